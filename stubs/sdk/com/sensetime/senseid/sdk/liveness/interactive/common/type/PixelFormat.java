/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR, not served): the pixel
 * format of a camera frame handed to inputData.
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public enum PixelFormat {
    NV21
}
