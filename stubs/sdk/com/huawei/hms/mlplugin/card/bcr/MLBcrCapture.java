/*
 * Stand-in for the HMS ML Kit bank-card capture plug-in (com.huawei.hms:ml-computer-card-bcr-plugin):
 * the camera screen and its recogniser. There is no camera here: what the "camera" sees is the
 * system property hms.bcr.number, read when the capture starts. When it is set, the card number
 * in it is recognised; when it is not, the user backed out of the camera. The callback runs on
 * the main thread, as the plug-in's does.
 */
package com.huawei.hms.mlplugin.card.bcr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

public class MLBcrCapture {

    private static final String PROPERTY_NUMBER = "hms.bcr.number";

    MLBcrCapture(MLBcrCaptureConfig config) {
    }

    public void captureFrame(Context context, final Callback callback) {
        final String number = System.getProperty(PROPERTY_NUMBER);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (number != null) {
                    callback.onSuccess(new MLBcrCaptureResult(number));
                } else {
                    callback.onCanceled();
                }
            }
        });
    }

    public interface Callback {
        void onSuccess(MLBcrCaptureResult result);

        void onCanceled();

        void onFailure(int retCode, Bitmap bitmap);

        void onDenied();
    }
}
