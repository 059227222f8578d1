/*
 * Runs a looper thread that hosts the DecodeHandler. The handler is created inside run, after
 * Looper.prepare, so it binds to this thread's looper. getHandler blocks on a one-shot latch until
 * run has created it, so callers on other threads never see it unset; if that wait is interrupted,
 * it returns null.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.mlplugin.card.gcr.camera.CameraManager;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

import java.util.concurrent.CountDownLatch;

public final class DecodeThread extends Thread {

  private final CameraManager cameraManager;

  private final Handler resultHandler;

  private Handler handler;

  private final CountDownLatch handlerLatch;

  private final Context context;

  public DecodeThread(Context context, CameraManager cameraManager, Handler resultHandler) {
    this.cameraManager = cameraManager;
    this.resultHandler = resultHandler;
    this.context = context;
    this.handlerLatch = new CountDownLatch(1);
  }

  public Handler getHandler() {
    try {
      handlerLatch.await();
    } catch (InterruptedException ie) {
      SmartLog.e("MLGcrPlugin", "DecodeThread::getHandler InterruptedException occur");
      return null;
    }
    return handler;
  }

  @Override
  public void run() {
    Looper.prepare();
    handler = new DecodeHandler(context, cameraManager, resultHandler);
    handlerLatch.countDown();
    Looper.loop();
  }
}
