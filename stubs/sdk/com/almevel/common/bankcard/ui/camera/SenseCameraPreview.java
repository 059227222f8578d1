/*
 * Stand-in for the almevel bank-card wrapper's camera preview (com.almevel.common.bankcard.ui.camera.
 * SenseCameraPreview, a device view not in this tree): a plain SurfaceView that holds the camera it
 * was started with. There is no camera here, so it shows nothing. A rectangle on the view maps to
 * the camera's preview frame by the ratio of their sizes.
 */
package com.almevel.common.bankcard.ui.camera;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceView;

import java.io.IOException;

public class SenseCameraPreview extends SurfaceView {

    private SenseCamera camera;

    public SenseCameraPreview(Context context) {
        super(context);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Starting never fails here, so the listener is never called.
     */
    public void setStartListener(StartListener listener) {
    }

    public void start(SenseCamera camera) throws IOException {
        this.camera = camera;
    }

    public void stop() {
        camera = null;
    }

    public void release() {
        camera = null;
    }

    public Rect convertViewRectToCameraPreview(Rect viewRect) {
        float scaleX = (float) camera.previewWidth / getWidth();
        float scaleY = (float) camera.previewHeight / getHeight();
        return new Rect((int) (viewRect.left * scaleX), (int) (viewRect.top * scaleY),
                (int) (viewRect.right * scaleX), (int) (viewRect.bottom * scaleY));
    }

    public interface StartListener {
        void onFail();
    }
}
