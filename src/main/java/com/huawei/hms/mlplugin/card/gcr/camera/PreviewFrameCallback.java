/*
 * Sends one preview frame's bytes to the handler given to setTarget under the given code. It then
 * clears the handler, so later frames are only logged until setTarget runs again.
 */
package com.huawei.hms.mlplugin.card.gcr.camera;

import android.hardware.Camera;
import android.os.Handler;

import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * PreviewFrameCallback
 *
 */
public final class PreviewFrameCallback implements Camera.PreviewCallback {

    private Handler handler;
    private int messageWhat;

    public final void setTarget(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        SmartLog.i("MLGcrPlugin", "onPreviewFrame");
        if (handler != null) {
            handler.obtainMessage(messageWhat, data).sendToTarget();
            handler = null;
        } else {
            SmartLog.w("MLGcrPlugin", "Got preview callback, but no handler or resolution available");
        }
    }
}
