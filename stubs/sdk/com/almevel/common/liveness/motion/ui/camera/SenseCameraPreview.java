/*
 * Stand-in for the almevel liveness wrapper's camera preview (com.almevel.common.liveness.motion.ui.
 * camera.SenseCameraPreview, a device view not in this tree): a plain SurfaceView. There is no
 * camera here, so it shows nothing.
 */
package com.almevel.common.liveness.motion.ui.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SenseCameraPreview extends SurfaceView {

    public SenseCameraPreview(Context context) {
        super(context);
    }

    public SenseCameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
