/*
 * Callbacks that TWBankCardApi forwards to a screen: errors, the start of an online check, and a
 * server-accepted success.
 */
package com.almevel.common.bankcard;

import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.bank.BankCardInfo;
import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;

public interface TWOnBankCardScanListener {


    void twOnError(@Nullable String message, ResultCode resultCode);


    void twOnOnlineCheckBegin();


    void twOnSuccess(String json, BankCardInfo bankCardInfo);

}
