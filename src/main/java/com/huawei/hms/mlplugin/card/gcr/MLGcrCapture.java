package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.mlplugin.card.gcr.util.CameraUtils;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * Manager for card capture.
 *
 */
public class MLGcrCapture {

    /**
     * Callback interface of detection result.
     */
    public interface Callback {
        /**
         * Detect and extract card information success.
         *
         * @param result see {@link MLGcrCaptureResult}
         * @param userField object specified by users in start function
         */
        int onResult(MLGcrCaptureResult result, Object userField);

        /**
         * Camera permission is not available.
         */
        void onDenied();

        /**
         * Detection was canceled by the user.
         */
        void onCanceled();

        /**
         * Detect and extract card information failed.
         *
         * @param errorCode user defined error definition.
         *                  Return -1 when no available information can be extracted
         *                  from the card. Return specific error code otherwise.
         * @param cardBitmap cropped card bitmap located by text detection
         * @see MLGcrCaptureResult
         */
        void onFailure(int errorCode, Bitmap cardBitmap);
    }

    /** Error code when no available information can be extracted from the card. */
    private static final int DEFAULT_ERROR_CODE = -1;

    /**
     * The Key string indicates whether preview module or picture capture module would be applied.
     */
    public static final String PREVIEW_KEY = "isPreviewMode";

    private static final String TAG = "MLGcrPlugin";

    private Callback detectorCallback;

    private Object userField;

    private MLGcrCaptureConfig cardConfig = (new MLGcrCaptureConfig.Factory()).create();

    private MLGcrCaptureUIConfig uiConfig = (new MLGcrCaptureUIConfig.Factory()).create();

    private MLGcrCapture() {}

    /**
     * Holds the single instance. It is built on the first getInstance call.
     */
    static class LazyHolder {
        private static MLGcrCapture INSTANCE = new MLGcrCapture();

        private LazyHolder() {}
    }

    /**
     * Get the singleton instance.
     *
     * @return instance
     */
    public static synchronized MLGcrCapture getInstance() {
        return LazyHolder.INSTANCE;
    }

    private void onCameraDenied() {
        if (detectorCallback != null) {
            detectorCallback.onDenied();
        }
    }

    /**
     * Recognize a card in a static image.
     *
     * @param photoBitmap The bitmap of the image which needs to be scanned
     * @param userField object specified by users in start function
     * @param callback callback
     */
    public void captureImage(Bitmap photoBitmap, Object userField, Callback callback) {
        if (photoBitmap == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::captureImage illegal arguments");
        }
        this.detectorCallback = callback;
        this.userField = userField;

        StaticImageProcessor imageDetector = new StaticImageProcessor();
        MLFrame mlFrame = MLFrame.fromBitmap(photoBitmap);
        imageDetector.textAnalyzer.asyncAnalyseFrame(mlFrame)
                .addOnSuccessListener(new StaticImageProcessor.SuccessListener(photoBitmap))
                .addOnFailureListener(new StaticImageProcessor.FailureListener(photoBitmap));
    }

    /**
     * Begin one shot of photo module with default UI.
     * Result photo will be provided in the callback.
     *
     * @param context context
     * @param userField object specified by users in start function
     * @param callback result callback
     */
    public void capturePhoto(Context context, Object userField, Callback callback) {
        // Throws IllegalArgumentException if context or callback is null. The callback is stored
        // before the camera check so that onDenied can reach it.
        if (context == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::capturePhoto illegal arguments");
        }

        this.detectorCallback = callback;
        this.userField = userField;

        // Without a usable camera, onDenied is called synchronously and no activity is started.
        if (!CameraUtils.isCameraUsable()) {
            SmartLog.e(TAG, "MLGcrCapture::capturePhoto no camera permission");
            onCameraDenied();
            return;
        }

        Intent intent = new Intent(context, CaptureActivity.class);
        // false selects photo mode in CaptureActivity.
        intent.putExtra(PREVIEW_KEY, false);
        context.startActivity(intent);
    }

    /**
     * Begin preview module of card capture with default UI.
     * Preview frames are analyzed and the result is provided in the callback.
     *
     * @param context context
     * @param userField object specified by users in start function
     * @param callback result callback
     */
    public void capturePreview(Context context, Object userField, Callback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("MLGcrCapture::capturePreview illegal arguments");
        }

        this.detectorCallback = callback;
        this.userField = userField;

        if (!CameraUtils.isCameraUsable()) {
            SmartLog.e(TAG, "MLGcrCapture::capturePreview no camera permission");
            onCameraDenied();
            return;
        }

        Intent intent = new Intent(context, CaptureActivity.class);
        // true selects preview-frame analysis in CaptureActivity.
        intent.putExtra(PREVIEW_KEY, true);
        context.startActivity(intent);
    }

    /**
     * Get Aspect ratio of identity card (height/width) in picture preview module.
     *
     * @return Aspect ratio of identity card (height/width)
     */
    public float getAspectRatio() {
        return uiConfig.getScanBoxAspectRatio();
    }

    public int getBackButtonResId() {
        return uiConfig.getBackButtonResId();
    }

    /**
     * Get the language code. E.g. "zh" represents Chinese.
     *
     * @return language code
     */
    public String getLanguage() {
        return cardConfig.getLanguage();
    }

    /**
     * Get screen orientation.
     *
     * @return {@link MLGcrCaptureUIConfig#ORIENTATION_AUTO},
     * {@link MLGcrCaptureUIConfig#ORIENTATION_LANDSCAPE},
     * {@link MLGcrCaptureUIConfig#ORIENTATION_PORTRAIT}
     */
    public int getOrientation() {
        return uiConfig.getOrientation();
    }

    public int getPhotoButtonResId() {
        return uiConfig.getPhotoButtonResId();
    }

    public int getScanBoxCornerColor() {
        return uiConfig.getScanBoxCornerColor();
    }

    /**
     * Get the ratio of the width of scan box to that of the screen.
     *
     * @return ratio of width
     */
    public float getScreenRatio() {
        return uiConfig.getScanBoxScreenRatio();
    }

    public String getTipText() {
        return uiConfig.getTipText();
    }

    public int getTipTextColor() {
        return uiConfig.getTipTextColor();
    }

    public int getTorchOffResId() {
        return uiConfig.getTorchOffResId();
    }

    public int getTorchOnResId() {
        return uiConfig.getTorchOnResId();
    }

    /**
     * Detection was canceled.
     */
    public void onCardDetectedCanceled() {
        if (detectorCallback != null) {
            detectorCallback.onCanceled();
        }
    }

    /**
     * Detection was failed.
     *
     * @param cardBitmap cropped card bitmap located by text detection
     */
    void onCardDetectedFailed(Bitmap cardBitmap) {
        if (detectorCallback != null) {
            detectorCallback.onFailure(DEFAULT_ERROR_CODE, cardBitmap);
        }
    }

    /**
     * Detection was success.
     *
     * @param result detection result
     */
    int onCardDetectedSuccess(MLGcrCaptureResult result) {
        // Returns -1 when no callback was registered. Otherwise the callback's own return value is
        // passed back.
        if (detectorCallback == null) {
            return DEFAULT_ERROR_CODE;
        }

        // An incomplete result is only logged and is still handed to the callback, so callbacks
        // must handle a null bitmap or null text.
        if (result.cardBitmap == null || result.text == null) {
            SmartLog.w(TAG, "MLGcrCapture::onCardDetectedSuccess result invalid");
        }

        return detectorCallback.onResult(result, userField);
    }

    /**
     * The configs are replaced as a whole. Only later captures see the change; an activity that
     * has already read a value keeps it.
     */
    void setGcrCaptureConfig(MLGcrCaptureConfig config) {
        cardConfig = config;
    }

    void setGcrCaptureUIConfig(MLGcrCaptureUIConfig config) {
        uiConfig = config;
    }
}
