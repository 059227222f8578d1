/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR, not served): the
 * listener the engine reports to.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;

import java.util.List;

public interface OnLivenessListener {

    void onInitialized();

    void onError(ResultCode resultCode);

    void onAligned();

    void onStatusUpdate(int statusType, FaceOcclusion faceOcclusion, int faceDistance, boolean faceBrightness);

    void onMotionSet(int index, int motion);

    void onOnlineCheckBegin();

    void onDetectOver(ResultCode resultCode, int resultConfidence, String resultVideoPath, byte[] resultData,
                      List<byte[]> bestFramesData);
}
