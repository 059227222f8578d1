/*
 * Passes the bytes of a taken picture to the handler set by setTarget, as a message with the given
 * code. It then drops the handler, so each setTarget yields at most one delivered picture.
 */
package com.huawei.hms.mlplugin.card.gcr.camera;

import android.hardware.Camera;
import android.os.Handler;

import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * Photo Callback
 *
 */
public final class PhotoCallback implements Camera.PictureCallback {

    /** handler object*/
    private Handler handler;
    private int messageWhat;

    public final void setTarget(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    /**
     * onPictureTaken
     *
     * @param data data
     * @param camera camera
     */
    @Override
    public final void onPictureTaken(byte[] data, Camera camera) {
        SmartLog.d("MLGcrPlugin", "PhotoCallback::onPictureTaken data: " + data.length);
        if (handler != null) {
            handler.obtainMessage(messageWhat, data).sendToTarget();
            // Until setTarget is called again, later pictures are only logged.
            handler = null;
        } else {
            SmartLog.w("MLGcrPlugin", "PhotoCallback::onPictureTaken, photoHandler is null");
        }
    }
}
