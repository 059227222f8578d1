/*
 * Stand-in for the almevel liveness wrapper's camera (com.almevel.common.liveness.motion.ui.camera.
 * SenseCamera, a device class not in this tree): it only keeps the camera choice and the requested
 * preview size. There is no camera here and the liveness engine stand-in takes no frames, so it
 * delivers none.
 */
package com.almevel.common.liveness.motion.ui.camera;

import android.content.Context;

public class SenseCamera {

    private final int facing;

    private final int previewWidth;

    private final int previewHeight;

    private SenseCamera(int facing, int previewWidth, int previewHeight) {
        this.facing = facing;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public static class Builder {

        private int facing;

        private int previewWidth;

        private int previewHeight;

        public Builder(Context context) {
        }

        public Builder setFacing(int facing) {
            this.facing = facing;
            return this;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(facing, previewWidth, previewHeight);
        }
    }
}
