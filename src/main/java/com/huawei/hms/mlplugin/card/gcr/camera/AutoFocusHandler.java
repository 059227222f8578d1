package com.huawei.hms.mlplugin.card.gcr.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

/**
 * AutoFocusCallback that forwards the focus result to a handler once.
 *
 */
public final class AutoFocusHandler implements Camera.AutoFocusCallback {

    /** Handler that receives the focus result */
    private Handler handler;
    /** Message code sent to the handler */
    private int messageWhat;

    /**
     * setTarget
     *
     * @param handler handler
     * @param messageWhat messageWhat
     */
    final void setTarget(Handler handler, int messageWhat) {
        this.handler = handler;
        this.messageWhat = messageWhat;
    }

    @Override
    public final void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageWhat, success);
            // The result is posted one second after focus completes. Clearing the handler means a
            // repeated callback sends nothing until setTarget is called again.
            handler.sendMessageDelayed(message, 1000L);
            handler = null;
        }
    }
}
