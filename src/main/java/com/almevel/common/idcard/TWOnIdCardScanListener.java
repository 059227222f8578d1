package com.almevel.common.idcard;

import androidx.annotation.Nullable;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.id.IdCardInfo;

/**
 * Receives ID-card scan results; twOnSuccess fires only after the server has confirmed the side
 * that was read.
 */
public interface TWOnIdCardScanListener {

    void twOnSuccess(String resultImagePath, IdCardInfo idCardInfo);

    void twOnError(@Nullable String message, ResultCode resultCode);

    void twOnOneSideSuccess(IdCardInfo idCardInfo);

    void twOnOnlineCheckBegin();
}
