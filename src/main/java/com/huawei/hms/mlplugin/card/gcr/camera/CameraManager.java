package com.huawei.hms.mlplugin.card.gcr.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlplugin.card.gcr.util.CameraUtils;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.io.IOException;
import java.lang.ref.WeakReference;

/**
 * This object wraps the Camera service object. It delivers either preview
 * frames or photos to a handler, depending on the preview mode.
 *
 */
public final class CameraManager {

    private static final String MODULE_NAME = "MLGcrPlugin";
    public Camera camera;
    private final WeakReference<Context> contextRef;
    private final AutoFocusHandler autoFocusCallback;
    /** Used in preview mode */
    private PreviewFrameCallback previewCallback;
    /** Used when not in preview mode */
    public PhotoCallback photoCallback;
    /** Whether the preview is running */
    public boolean previewing;
    public final CameraConfigManager configManager;
    private boolean previewMode;
    public boolean torchOn;

    /**
     * constructor
     *
     * @param context context
     * @param previewMode previewMode boolean.
     */
    public CameraManager(Context context, boolean previewMode) {
        this.previewCallback = null;
        this.photoCallback = null;
        this.torchOn = false;
        this.previewMode = previewMode;
        contextRef = new WeakReference<>(context);
        // The config manager keeps its own reference to the context, taken once here.
        configManager = new CameraConfigManager(contextRef.get());
        // Only the callback for the chosen mode is created and the other stays null.
        // requestPreviewFrame relies on previewMode to pick the matching one.
        if (previewMode) {
            previewCallback = new PreviewFrameCallback();
        } else {
            photoCallback = new PhotoCallback();
        }
        autoFocusCallback = new AutoFocusHandler();
    }

    /**
     * Open the camera
     *
     * @param holder Surface holder
     * @param callback Preview size listener.
     * @throws IOException IO exception
     */
    public final void open(SurfaceHolder holder, PreviewSizeCallback callback) throws IOException {
        // Opening again while a camera is held does nothing, so configure runs once per
        // open/release cycle.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back-facing camera available");
            }
            camera.setPreviewDisplay(holder);
            configManager.configure(camera, callback);
        }
    }

    /**
     * start Preview
     */
    public final void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /**
     * stop Preview
     */
    public final void stopPreview() {
        if (camera != null && previewing) {
            // Resetting the focus target means a focus result arriving after the stop posts
            // nothing. A message already posted still arrives.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            autoFocusCallback.setTarget(null, 0);
            previewing = false;
        }
    }

    /**
     * release
     */
    public final void release() {
        if (camera != null) {
            camera.release();
            // set to null,so that open can open again
            camera = null;
            previewing = false;
        }
    }

    /**
     * requestAutoFocus
     *
     * @param handler handler
     * @param autoFocusMessage Auto focus message.
     */
    public final void requestAutoFocus(Handler handler, int autoFocusMessage) {
        // Focus is only requested while previewing; other calls are dropped without notice.
        if (camera != null && previewing) {
            autoFocusCallback.setTarget(handler, autoFocusMessage);
            camera.autoFocus(autoFocusCallback);
        }
    }

    /**
     * requestPreviewFrame
     *
     * @param handler handler
     */
    public final void requestPreviewFrame(Handler handler) {
        SmartLog.e(MODULE_NAME, "requestPreviewFrame");
        if (camera == null) {
            SmartLog.e(MODULE_NAME, "CameraManager::requestPreviewFrame camera is null");
            return;
        }
        if (previewMode) {
            if (previewing) {
                // The one-shot callback delivers a single frame, so the caller must request again
                // for each further frame.
                previewCallback.setTarget(handler, R.id.decode_preview);
                camera.setOneShotPreviewCallback(previewCallback);
            }
        } else {
            // Photo mode only arms the callback and starts the preview; this method does not take
            // a picture.
            photoCallback.setTarget(handler, R.id.decode_photo);
            if (!previewing) {
                startPreview();
            }
        }
    }

    /**
     * setDisplayOrientation
     *
     * @param activity context used to compute the orientation.
     */
    public final void setDisplayOrientation(Context activity) {
        int result = CameraUtils.getCameraDisplayOrientation(activity);
        if (camera != null) {
            camera.setDisplayOrientation(result);
        }
    }
}
