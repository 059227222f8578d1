/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR, not served): the size of
 * a camera frame handed to inputData.
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.type;

public class Size {

    private final int width;

    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
