/*
 * Stand-in for the SenseTime SenseID bank-card OCR SDK (vendor AAR with native libraries, not
 * served): the engine API. There is no engine or licence here. init checks what it is given as the
 * engine would (licence file, API key, model file) and then reports through the listener that the
 * licence is not valid, since no licence can be checked here: the engine never starts and never
 * reads a card. Frames handed to inputScanImage are dropped. Listener calls run on the main thread.
 */
package com.sensetime.senseid.sdk.ocr.bank;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;

import com.sensetime.senseid.sdk.ocr.common.type.ResultCode;
import com.sensetime.senseid.sdk.ocr.common.type.Size;

import java.io.File;

public final class BankCardApi {

    private static final String VERSION = "stand-in";

    private static OnBankCardScanListener sListener;

    private static int sMaxLossPercentage;

    private static long sScanTimeout;

    private BankCardApi() {
    }

    public static void init(String licensePath, String modelPath, String apiKey, String apiSecret,
                            OnBankCardScanListener listener) {
        sListener = listener;
        ResultCode code;
        if (!new File(licensePath).isFile()) {
            code = ResultCode.STID_E_LICENSE_FILE_NOT_FOUND;
        } else if (apiKey == null || apiSecret == null) {
            code = ResultCode.STID_E_API_KEY_INVALID;
        } else if (!new File(modelPath).isFile()) {
            code = ResultCode.STID_E_MODEL_FILE_NOT_FOUND;
        } else {
            code = ResultCode.STID_E_LICENSE_INVALID;
        }
        reportError(code);
    }

    /**
     * The engine never got initialised, so starting is a call in the wrong state.
     */
    public static void start() {
        reportError(ResultCode.STID_E_CALL_API_IN_WRONG_STATE);
    }

    public static void stop() {
        // No scan ever runs, so there is nothing to stop.
    }

    public static void release() {
        sListener = null;
    }

    public static void inputScanImage(Context context, byte[] data, Size size, Rect cropRect, int orientation) {
    }

    public static void setMaxLossPercentage(int percentage) {
        sMaxLossPercentage = percentage;
    }

    public static void setScanTimeout(long milliseconds) {
        sScanTimeout = milliseconds;
    }

    public static String getVersion() {
        return VERSION;
    }

    private static void reportError(final ResultCode code) {
        final OnBankCardScanListener listener = sListener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(null, code);
            }
        });
    }
}
