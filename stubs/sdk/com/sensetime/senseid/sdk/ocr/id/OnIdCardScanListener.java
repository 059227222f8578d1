/*
 * Stand-in for the SenseTime SenseID ID-card OCR SDK (vendor AAR, not served): the scan listener.
 */
package com.sensetime.senseid.sdk.ocr.id;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface OnIdCardScanListener {
    void onSuccess(String resultImagePath, IdCardInfo idCardInfo);

    void onOneSideSuccess(IdCardInfo idCardInfo);

    void onOnlineCheckBegin();

    void onError(String message, ResultCode resultCode);
}
