/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR with native libraries,
 * not served): the engine API. There is no engine, camera or licence here. init checks what it is
 * given as the engine would (licence file, API key, model files) and then reports through the
 * listener that the licence is not valid, since no licence can be checked here: it never reports
 * onInitialized and never detects a face. Frames handed to inputData are dropped. Listener calls
 * run on the main thread.
 */
package com.sensetime.senseid.sdk.liveness.interactive;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.liveness.interactive.common.type.PixelFormat;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.ResultCode;
import com.sensetime.senseid.sdk.liveness.interactive.common.type.Size;
import com.sensetime.senseid.sdk.liveness.interactive.type.BoundInfo;

import java.io.File;

public final class InteractiveLivenessApi {

    private static final String VERSION = "stand-in";

    private static OnLivenessListener sListener;

    private static int sDetectTimeout;

    private static float sThreshold;

    private static boolean sBrowOcclusion;

    private static float sNearRate;

    private static float sFarRate;

    private InteractiveLivenessApi() {
    }

    public static void init(Context context, String apiKey, String apiSecret, String licensePath,
                            String detectionModelPath, String alignmentModelPath, String qualityModelPath,
                            String frameSelectorModelPath, OnLivenessListener listener) {
        sListener = listener;
        ResultCode code;
        if (!new File(licensePath).isFile()) {
            code = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else if (apiKey == null || apiSecret == null) {
            code = ResultCode.STID_E_API_KEY_INVALID;
        } else if (!new File(detectionModelPath).isFile()) {
            code = ResultCode.STID_E_DETECTION_MODEL_FILE_NOT_FOUND;
        } else if (!new File(alignmentModelPath).isFile()) {
            code = ResultCode.STID_E_ALIGNMENT_MODEL_FILE_NOT_FOUND;
        } else if (!new File(qualityModelPath).isFile()) {
            code = ResultCode.STID_E_FACE_QUALITY_MODEL_FILE_NOT_FOUND;
        } else if (!new File(frameSelectorModelPath).isFile()) {
            code = ResultCode.STID_E_FRAME_SELECTOR_MODEL_FILE_NOT_FOUND;
        } else {
            code = ResultCode.STID_E_LICENSE_INVALID;
        }
        reportError(code);
    }

    /**
     * The engine never got initialised, so starting is a call in the wrong state.
     */
    public static void start(int[] motionSequences, int difficultyLevel) {
        reportError(ResultCode.STID_E_CALL_API_IN_WRONG_STATE);
    }

    public static void cancel() {
        // No detection ever runs, so there is nothing to stop.
    }

    public static void inputData(byte[] data, PixelFormat pixelFormat, Size previewSize, Rect maskRect,
                                 boolean isPortrait, int orientation, BoundInfo screenBoundInfo) {
    }

    public static void release() {
        sListener = null;
    }

    public static long getDetectTimeLimit() {
        return sDetectTimeout;
    }

    public static void setDetectTimeout(int timeout) {
        sDetectTimeout = timeout;
    }

    public static float getThreshold() {
        return sThreshold;
    }

    public static void setThreshold(float threshold) {
        sThreshold = threshold;
    }

    public static boolean getBrowOcclusion() {
        return sBrowOcclusion;
    }

    public static void setBrowOcclusion(boolean enable) {
        sBrowOcclusion = enable;
    }

    public static void setFaceDistanceRate(float nearRate, float farRate) {
        sNearRate = nearRate;
        sFarRate = farRate;
    }

    public static String getLibraryVersion() {
        return VERSION;
    }

    public static String getVersion() {
        return VERSION;
    }

    private static void reportError(final ResultCode code) {
        final OnLivenessListener listener = sListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(code);
            }
        });
    }
}
