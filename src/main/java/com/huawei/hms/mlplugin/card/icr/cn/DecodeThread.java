/*
 * Hosts the decoding looper: run prepares a looper on this thread, builds a DecodeHandler bound to
 * it and loops until that handler quits it. A one-count latch lets other threads wait in
 * getHandler until the handler exists.
 */
package com.huawei.hms.mlplugin.card.icr.cn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.mlplugin.card.icr.cn.camera.CaptureController;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.util.concurrent.CountDownLatch;

public class DecodeThread extends Thread {
    private static final String TAG = "DecodeThread";

    private final Handler resultHandler;

    private Handler handler;

    private final CountDownLatch latch;

    private final CaptureController controller;

    private final Context context;

    public DecodeThread(CaptureController controller, Handler resultHandler, Context context) {
        this.controller = controller;
        this.resultHandler = resultHandler;
        this.context = context;
        latch = new CountDownLatch(1);
    }

    public Handler getHandler() {
        try {
            // Blocks until run has created the handler; if interrupted while waiting, it logs and
            // returns the field as it is, which may still be null.
            latch.await();
        } catch (InterruptedException e) {
            SmartLog.e(TAG, "failed to get handler:" + e.getMessage());
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        // The handler is created after prepare so it attaches to this thread's looper, and
        // countDown follows creation so that waiters never see null.
        handler = new DecodeHandler(controller, resultHandler, context);
        latch.countDown();
        Looper.loop();
    }
}
