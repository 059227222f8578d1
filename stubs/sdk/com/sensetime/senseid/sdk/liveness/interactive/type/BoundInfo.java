/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR, not served): the face
 * circle on screen (centre and radius) handed to inputData with each frame.
 */
package com.sensetime.senseid.sdk.liveness.interactive.type;

public class BoundInfo {

    private final int x;

    private final int y;

    private final int radius;

    public BoundInfo(int x, int y, int radius) {
        this.x = x;
        this.y = y;
        this.radius = radius;
    }
}
