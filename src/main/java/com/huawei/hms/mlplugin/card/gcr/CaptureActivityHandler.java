package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.huawei.hms.mlplugin.card.gcr.camera.CameraManager;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * Runs on the activity's thread and drives the preview and decode loop. Results go to
 * activity.capture. The state field records whether a frame request is already outstanding.
 */
public final class CaptureActivityHandler extends Handler {

  private final CaptureActivity activity;

  final CameraManager cameraManager;

  DecodeThread decodeThread = null;

  static final class State {
    public static final int PREVIEW = 1;

    public static final int SUCCESS = 2;

    public static final int DONE = 3;

    private State() {}
  }

  int state;

  public CaptureActivityHandler(CameraManager cameraManager, Context context) {
    this.cameraManager = cameraManager;
    activity = (CaptureActivity) context;
    // Starting in SUCCESS lets the first restartPreviewAndDecode pass its guard and issue the
    // first frame request.
    state = State.SUCCESS;
  }

  @Override
  public void handleMessage(Message message) {
    if (message.what == R.id.auto_focus) {
      // Auto-focus re-arms itself only while a frame is awaited. Once a result arrives (SUCCESS),
      // the focus loop stops.
      if (state == State.PREVIEW) {
        cameraManager.requestAutoFocus(this, R.id.auto_focus);
      }
      return;
    }
    if (message.what == R.id.decode_succeeded) {
      state = State.SUCCESS;
      // -1 ends the capture, 0 asks for another attempt
      int resultCode = activity.capture.onCardDetectedSuccess((MLGcrCaptureResult) message.obj);
      if (resultCode == -1) {
        SmartLog.i("MLGcrPlugin", "CaptureActivity::handleDecode will finish");
        activity.finish();
      } else if (resultCode == 0) {
        SmartLog.w("MLGcrPlugin", "CaptureActivity::handleDecode failed, try again");
        if (activity.handler != null) {
          Message.obtain(activity.handler, R.id.decode_failed).sendToTarget();
        }
      } else {
        SmartLog.w("MLGcrPlugin", "CaptureActivity::handleDecode unknown return code");
      }
    } else if (message.what == R.id.decode_failed) {
      // Returning to PREVIEW and asking for another frame is how every failed or retried decode
      // loops. decodeThread must already exist, which startPreviewAndDecode ensures.
      state = State.PREVIEW;
      cameraManager.requestPreviewFrame(decodeThread.getHandler());
    } else if (message.what == R.id.rec_failed) {
      activity.capture.onCardDetectedFailed((Bitmap) message.obj);
      activity.finish();
    } else {
      SmartLog.w("MLGcrPlugin", "CaptureActivityHandler::handleMessage unknown message");
    }
  }

  public void startPreviewAndDecode() {
    decodeThread = new DecodeThread(activity, cameraManager, this);
    decodeThread.start();
    cameraManager.startPreview();
    restartPreviewAndDecode();
  }

  public void stop() {
    // DONE keeps restartPreviewAndDecode and the focus loop from issuing new requests. The decode
    // thread quits (closing its analyzers), and results still queued are dropped.
    state = State.DONE;
    cameraManager.stopPreview();
    Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
    try {
      decodeThread.join(500L);
    } catch (InterruptedException e) {
      SmartLog.e("MLGcrPlugin", "CaptureActivityHandler::stop InterruptedException occur");
    }
    removeMessages(R.id.decode_succeeded);
    removeMessages(R.id.decode_failed);
  }

  void restartPreviewAndDecode() {
    // This guard keeps a second frame and focus request from being queued while one is still
    // pending.
    if (state == State.SUCCESS) {
      state = State.PREVIEW;
      cameraManager.requestPreviewFrame(decodeThread.getHandler());
      cameraManager.requestAutoFocus(this, R.id.auto_focus);
    }
  }
}
