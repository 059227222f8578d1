/*
 * Stand-in for the SenseTime SenseID bank-card OCR SDK (vendor AAR, not served): the scan listener.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnBankCardScanListener {
    void onError(String message, ResultCode resultCode);

    void onOnlineCheckBegin();

    void onSuccess(String resultCode, BankCardInfo bankCardInfo);
}
