/*
 * Stand-in for the almevel bank-card wrapper's camera (com.almevel.common.bankcard.ui.camera.
 * SenseCamera, a device class not in this tree): it keeps the requested preview size and the frame
 * callback. There is no camera here and the bank-card engine stand-in takes no frames, so it
 * delivers none. Its rotation is that of the display, there being no camera sensor to add.
 */
package com.almevel.common.bankcard.ui.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.WindowManager;

import com.sensetime.senseid.sdk.ocr.common.type.Size;

public class SenseCamera {

    private final Context context;

    final int previewWidth;

    final int previewHeight;

    private Camera.PreviewCallback previewCallback;

    private SenseCamera(Context context, int previewWidth, int previewHeight) {
        this.context = context;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    public void setOnPreviewFrameCallback(Camera.PreviewCallback callback) {
        this.previewCallback = callback;
    }

    public Size getPreviewSize() {
        return new Size(previewWidth, previewHeight);
    }

    public int getRotationDegrees() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getRotation() * 90;
    }

    public static class Builder {

        private final Context context;

        private int previewWidth;

        private int previewHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setRequestedPreviewSize(int width, int height) {
            this.previewWidth = width;
            this.previewHeight = height;
            return this;
        }

        public SenseCamera build() {
            return new SenseCamera(context, previewWidth, previewHeight);
        }
    }
}
