/*
 * Runs the full-screen camera screen for card capture, in preview or single-photo mode as the
 * launching intent chooses. onCreate applies the orientation from the MLGcrCapture singleton,
 * creates the CameraManager and adds a ViewfinderView over the preview container. The camera opens
 * only once a surface exists, either from onResume or from surfaceCreated, and initCamera then
 * creates or restarts the CaptureActivityHandler. When the preview size arrives, both views are
 * resized to cover the screen at that aspect ratio. onPause and onDestroy stop the preview and
 * release the camera.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Message;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.huawei.hms.mlplugin.card.gcr.camera.CameraManager;
import com.huawei.hms.mlplugin.card.gcr.camera.PreviewSizeCallback;
import com.huawei.hms.mlplugin.card.gcr.util.ScreenUtils;
import com.huawei.hms.mlplugin.card.gcr.view.ViewfinderView;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.io.IOException;

public final class CaptureActivity extends Activity implements SurfaceHolder.Callback, PreviewSizeCallback {
    private static final String TAG = "MLGcrPlugin";

    /**
     * Set when the preview surface is created and cleared when it is destroyed; it decides whether
     * onResume can open the camera at once or must wait for surfaceCreated.
     */
    private boolean hasSurface = false;

    /**
     * True for continuous preview analysis, false for single-photo capture; passed to both
     * CameraManager and ViewfinderView.
     */
    private boolean previewMode;

    private boolean landscape;

    MLGcrCapture capture;

    private FrameLayout container;

    private CameraManager cameraManager;

    /**
     * Package-visible and null until the camera opens; kept across onPause, so the next initCamera
     * restarts it instead of creating a new one.
     */
    CaptureActivityHandler handler;

    private ViewfinderView viewfinderView;

    /**
     * Handle back key event.
     */
    @Override
    public final void onBackPressed() {
        // The cancel callback fires before the default back handling closes the activity.
        capture.onCardDetectedCanceled();
        super.onBackPressed();
    }

    /**
     * OnCreate preview activity.
     *
     * @param savedInstanceState {@link Bundle}
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If reading the extra throws, the screen falls back to preview mode.
        try {
            previewMode = getIntent().getBooleanExtra(MLGcrCapture.PREVIEW_KEY, false);
        } catch (Exception e) {
            previewMode = true;
            SmartLog.w(TAG, "getBooleanExtra isPreview occur Exception");
        }
        // ORIENTATION_AUTO, like any value other than landscape or portrait, leaves the
        // orientation unspecified.
        int screenOrientation = MLGcrCapture.getInstance().getOrientation();

        if (screenOrientation == MLGcrCaptureUIConfig.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else if (screenOrientation == MLGcrCaptureUIConfig.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        landscape = ScreenUtils.isLandscape(this);

        // Window features must be requested before the setContentView call below, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // CameraManager is created before the viewfinder, which receives it in its constructor.
        cameraManager = new CameraManager(this, previewMode);
        capture = MLGcrCapture.getInstance();
        setContentView(R.layout.idcardpreview);
        container = findViewById(R.id.fl_id);

        viewfinderView = new ViewfinderView(this, cameraManager, previewMode, landscape);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
        viewfinderView.setLayoutParams(params);
        container.addView(viewfinderView);
    }

    /**
     * OnDestroy preview activity.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Stop preview and shut down the decode thread
            handler.state = CaptureActivityHandler.State.DONE;
            handler.cameraManager.stopPreview();
            // Asks the decode thread to quit and waits at most 500 ms for it; if the wait is
            // interrupted, it is logged and teardown goes on.
            Message.obtain(handler.decodeThread.getHandler(), R.id.quit).sendToTarget();
            try {
                handler.decodeThread.join(500L);
            } catch (InterruptedException e) {
                SmartLog.e(TAG, "CaptureActivityHandler::quitSynchronously InterruptedException occur");
            }
            // Drops decode results still queued so none are handled after the handler reference is
            // cleared.
            handler.removeMessages(R.id.decode_succeeded);
            handler.removeMessages(R.id.decode_failed);
            handler = null;
        }
        // Runs even when no handler exists, such as when the camera failed to open.
        cameraManager.release();
    }

    /**
     * OnPause preview activity.
     */
    @Override
    protected final void onPause() {
        super.onPause();
        // Unlike onDestroy, this leaves the decode thread running and keeps the handler, so
        // resuming goes through restartPreviewAndDecode.
        if (handler != null) {
            handler.state = CaptureActivityHandler.State.DONE;
            handler.cameraManager.stopPreview();
        }
        // The camera is released on each pause and reopened by initCamera on resume.
        cameraManager.release();
    }

    /**
     * OnResume preview activity.
     */
    @Override
    protected final void onResume() {
        super.onResume();

        SurfaceView surfaceView = findViewById(R.id.IDpreview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // A surface that outlived the pause can be used at once; otherwise the callback registered
        // here opens the camera in surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
    }

    /**
     * Handle touch event.
     *
     * @param event {@link MotionEvent}
     * @return boolean
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Lifting a finger sets the handler to PREVIEW and requests an autofocus that reports to
        // the handler with auto_focus; the event is consumed even when no handler exists yet.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (handler != null) {
                handler.state = CaptureActivityHandler.State.PREVIEW;
                handler.cameraManager.requestAutoFocus(handler, R.id.auto_focus);
            }
            return true;
        }
        return false;
    }

    /**
     * surfaceCreated of surface holder callback.
     *
     * @param surfaceHolder surface holder
     */
    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The flag keeps a repeated surfaceCreated from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    /**
     * surfaceChanged of surface holder callback.
     *
     * @param surfaceHolder surface holder
     * @param format format
     * @param width width
     * @param height height
     */
    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {}

    /**
     * surfaceDestroyed of surface holder callback.
     *
     * @param surfaceHolder surface holder
     */
    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // After this, onResume waits for a new surface before opening the camera.
        hasSurface = false;
    }

    /**
     * Called with the camera preview size once it is known.
     *
     * @param previewWidth preview width
     * @param previewHeight preview height
     */
    @Override
    public final void onPreviewSizeReady(final int previewWidth, final int previewHeight) {
        // Without both views there is nothing to resize, so the size is dropped after logging.
        if (viewfinderView == null || container == null) {
            SmartLog.e(TAG, "CaptureActivity::postPreviewSize view not ready");
            return;
        }

        // The resize is posted to the viewfinder's message queue so it runs on the UI thread,
        // whichever thread delivered the size.
        viewfinderView.post(new Runnable() {
            @Override
            public void run() {
                Point screenSize = ScreenUtils.getRealScreenSize(CaptureActivity.this);
                SmartLog.d(TAG, "ScreenSize = " + screenSize.x + " x " + screenSize.y);
                SmartLog.d(TAG, "PreviewSize = " + previewWidth + " x " + previewHeight);

                // Scale the layout to the preview aspect ratio so that it covers the screen
                int fixWidth;
                int fixHeight;
                // Worked example: a 1080x2340 screen gives 0.4615. A 1080x1920 preview
                // gives 0.5625, which is larger, so the height stays 2340 and the width becomes
                // 1316. The layout then overflows the screen horizontally rather than leaving
                // bars.
                float screenRatio = 1.0f * screenSize.x / screenSize.y;
                float previewRatio;
                // In portrait the preview dimensions are swapped, so the ratio is width over
                // height as displayed, matching screenRatio.
                if (ScreenUtils.isLandscape(CaptureActivity.this)) {
                    previewRatio = 1.0f * previewWidth / previewHeight;
                } else {
                    previewRatio = 1.0f * previewHeight / previewWidth;
                }
                // Another case: a 2340x1080 landscape screen has ratio 2.1667 and a 1920x1080
                // preview has 1.7778; the screen is wider, so the width stays 2340 and the height
                // becomes 1316, overflowing vertically.
                if (screenRatio > previewRatio) {
                    fixWidth = screenSize.x;
                    fixHeight = (int)(fixWidth / previewRatio);
                } else if (screenRatio < previewRatio) {
                    fixHeight = screenSize.y;
                    fixWidth = (int)(fixHeight * previewRatio);
                } else {
                    // Equal ratios use the screen size unchanged.
                    fixWidth = screenSize.x;
                    fixHeight = screenSize.y;
                }
                SmartLog.d(TAG, "postPreviewSize fixWidth: " + fixWidth);
                SmartLog.d(TAG, "postPreviewSize fixHeight: " + fixHeight);

                // Fix container layout size
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                // The container and the viewfinder receive the same computed size, so both keep
                // matching dimensions.
                layoutParams.width = fixWidth;
                layoutParams.height = fixHeight;
                container.setLayoutParams(layoutParams);

                // Fix viewfinderView layout size
                layoutParams = viewfinderView.getLayoutParams();
                layoutParams.width = fixWidth;
                layoutParams.height = fixHeight;
                viewfinderView.setLayoutParams(layoutParams);

                // Pass the fixed size to the camera configuration
                cameraManager.configManager.fixSize = new Point(fixWidth, fixHeight);
            }
        });
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // Passing this supplies the PreviewSizeCallback through which onPreviewSizeReady is
            // later called.
            cameraManager.open(surfaceHolder, this);
            cameraManager.setDisplayOrientation(this);
        } catch (IOException exception) {
            // On failure nothing else starts: no handler is created or restarted.
            SmartLog.e(TAG, "CaptureActivity::initCamera IOException occur");
            return;
        }
        // The first open builds the handler and starts preview and decoding; after a pause, the
        // kept handler restarts them.
        if (handler == null) {
            handler = new CaptureActivityHandler(cameraManager, this);
            handler.startPreviewAndDecode();
        } else {
            handler.restartPreviewAndDecode();
        }
    }
}
