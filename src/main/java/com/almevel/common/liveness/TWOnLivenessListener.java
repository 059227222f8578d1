package com.almevel.common.liveness;

import com.sensetime.senseid.sdk.liveness.interactive.FaceOcclusion;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

/**
 * What TWInteractiveLivenessApi reports to its caller: the SDK's liveness events, with the
 * server's message added to errors (null when the error comes from the SDK itself).
 */
public interface TWOnLivenessListener {

    void twOnInitialized();

    void twOnError(ResultCode resultCode, String msg);

    void twOnAligned();

    void twOnStatusUpdate(int statusType, FaceOcclusion faceOcclusion, int distance, boolean faceBrightness);

    void twOnMotionSet(int index, int motion);

    void twOnOnlineCheckBegin();

    void twOnDetectOver(ResultCode resultCode, int confidence, String resultVideoPath, byte[] bestFrame,
                        List<byte[]> bestFrames);
}
