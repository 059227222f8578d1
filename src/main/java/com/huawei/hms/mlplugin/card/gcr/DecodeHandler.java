/*
 * Takes frames from the decode thread's queue, turns them into a bitmap cropped to the on-screen
 * scan box, and runs on-device text recognition on it. A preview frame is converted from NV21,
 * cropped, and checked for quality on a half-size copy; frames that fail conversion or the check
 * post decode_failed to resultHandler, which requests the next frame. A photo skips the quality
 * check. Recognition posts decode_succeeded with the text and bitmap, or rec_failed with the
 * bitmap. The quit message stops processing, closes both analyzers and ends this thread's looper.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.ml.common.utils.NV21ToBitmapConverter;
import com.huawei.hms.mlplugin.card.gcr.camera.CameraManager;
import com.huawei.hms.mlplugin.card.gcr.util.CameraUtils;
import com.huawei.hms.mlplugin.card.gcr.util.ScreenUtils;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

import java.io.IOException;

public final class DecodeHandler extends Handler {

  private final CameraManager cameraManager;

  private final Handler resultHandler;

  private NV21ToBitmapConverter converter;
  private MLTextAnalyzer textAnalyzer;

  private Context context;

  private Bitmap decodedBitmap;

  private Rect cropRect;

  private final GcrQualityAssessment qualityAssessment;

  /**
   * Cleared by quit, so any message still queued after it is ignored instead of touching closed
   * analyzers.
   */
  private boolean running = true;

  public DecodeHandler(Context context, CameraManager cameraManager, Handler resultHandler) {
    this.context = context;
    this.cameraManager = cameraManager;
    this.resultHandler = resultHandler;
    this.converter = new NV21ToBitmapConverter(context);
    this.qualityAssessment = new GcrQualityAssessment(context);

    // Computed once, in screen coordinates, from orientation, screen resolution and the capture's
    // ratios; cropBitmap scales it to each bitmap.
    this.cropRect =
        ScreenUtils.buildPreviewRect(
            ScreenUtils.isLandscape(context),
            this.cameraManager.configManager.screenResolution,
            MLGcrCapture.getInstance().getScreenRatio(),
            MLGcrCapture.getInstance().getAspectRatio());

    MLLocalTextSetting setting =
        new MLLocalTextSetting.Factory()
            .setLanguage(MLGcrCapture.getInstance().getLanguage())
            .setOCRMode(1)
            .create();
    textAnalyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
  }

  @Override
  public void handleMessage(Message message) {
    if (!running) {
      return;
    }
    if (message.what == R.id.decode_preview) {
      byte[] dataRotate = (byte[]) message.obj;
      Point resolution = cameraManager.configManager.previewResolution;
      SmartLog.d(
          "MLGcrPlugin", "decodePreview width " + resolution.x + " height " + resolution.y);

      // A null bitmap counts as a failed frame, so the loop simply asks for another.
      decodedBitmap = converter.convertYUVtoRGB(dataRotate, resolution.x, resolution.y);
      if (decodedBitmap == null) {
        notifyDecodeFailed();
        return;
      }

      decodedBitmap =
          cropBitmap(
              decodedBitmap, decodedBitmap.getWidth(), decodedBitmap.getHeight(), cropRect);
      SmartLog.d(
          "MLGcrPlugin",
          "bitmapDecode width "
              + decodedBitmap.getWidth()
              + " height "
              + decodedBitmap.getHeight());
      // The quality check runs on a half-size copy, e.g. 800x500 becomes 400x250, while
      // recognition still gets the full cropped bitmap.
      Bitmap scaledBitmap =
          Bitmap.createScaledBitmap(
              decodedBitmap, decodedBitmap.getWidth() / 2, decodedBitmap.getHeight() / 2, true);
      if (qualityAssessment.isQualityAssessmentPassed(
          scaledBitmap, scaledBitmap.getWidth(), scaledBitmap.getHeight())) {
        analyzeBitmap(decodedBitmap);
      } else {
        SmartLog.e("MLGcrPlugin", "DecodeHandler::decodePreview failed");
        notifyDecodeFailed();
      }
    } else if (message.what == R.id.decode_photo) {
      byte[] dataRotate = (byte[]) message.obj;
      // Photo bytes are an encoded image, so they go through BitmapFactory rather than the NV21
      // converter used for preview frames.
      Bitmap photo = BitmapFactory.decodeByteArray(dataRotate, 0, dataRotate.length);
      decodedBitmap =
          cropBitmap(photo, photo.getWidth(), photo.getHeight(), cropRect);
      SmartLog.d(
          "MLGcrPlugin",
          "bitmapDecode width "
              + decodedBitmap.getWidth()
              + " height "
              + decodedBitmap.getHeight());
      analyzeBitmap(decodedBitmap);
    } else if (message.what == R.id.quit) {
      // Set first so nothing queued behind quit runs after the analyzers are closed.
      running = false;
      try {
        textAnalyzer.close();
        qualityAssessment.close();
      } catch (IOException ie) {
        SmartLog.e("MLGcrPlugin", "DecodeHandler::close occur IOException");
      }
      // Ends Looper.loop in DecodeThread.run, letting the thread finish so stop's join can return.
      Looper.myLooper().quit();
    } else {
      SmartLog.w("MLGcrPlugin", "DecodeHandler::handleMessage unknown message");
    }
  }

  private void analyzeBitmap(Bitmap bitmap) {
    final MLFrame frame = MLFrame.fromBitmap(bitmap);
    Task<MLText> task = textAnalyzer.asyncAnalyseFrame(frame);
    task.addOnSuccessListener(
            new OnSuccessListener<MLText>() {
              @Override
              public void onSuccess(MLText text) {
                SmartLog.w("MLGcrPlugin", "DecodeHandler success");
                if (resultHandler != null) {
                  // The result pairs the text with decodedBitmap as it stands when this callback
                  // runs.
                  MLGcrCaptureResult result = new MLGcrCaptureResult(text, decodedBitmap);
                  Message message =
                      Message.obtain(resultHandler, R.id.decode_succeeded, result);
                  message.sendToTarget();
                }
              }
            })
        .addOnFailureListener(
            new OnFailureListener() {
              @Override
              public void onFailure(Exception e) {
                SmartLog.w("MLGcrPlugin", "DecodeHandler failed");
                if (resultHandler != null) {
                  Message message =
                      Message.obtain(resultHandler, R.id.rec_failed, decodedBitmap);
                  message.sendToTarget();
                }
              }
            });
  }


  /**
   * Maps the scan box from cameraResolution space into the bitmap by multiplying before dividing,
   * which keeps integer precision. Example: box left 200, top 300, 800x500, camera 1920x1080,
   * bitmap 960x540 gives x 100, y 150, size 400x250.
   */
  private Bitmap cropBitmap(Bitmap bitmap, int width, int height, Rect scanBox) {
    int left = scanBox.left;
    int top = scanBox.top;
    int scanWidth = scanBox.right - scanBox.left;
    int scanHeight = scanBox.bottom - scanBox.top;
    Point resolution = cameraManager.configManager.cameraResolution;
    int displayOrientation = CameraUtils.getCameraDisplayOrientation(context);
    // At 0 or 180 degrees the bitmap axes already line up with the box, so it is cropped directly.
    if (displayOrientation == 0 || displayOrientation == 180) {
      return Bitmap.createBitmap(bitmap, left * width / resolution.x,
          top * height / resolution.y, scanWidth * width / resolution.x,
          scanHeight * height / resolution.y);
    } else {
      // At 90 or 270 degrees the bitmap is rotated first, and the rotated width and height are
      // used for scaling.
      android.graphics.Matrix matrix = new android.graphics.Matrix();
      matrix.setRotate(displayOrientation);
      bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
          bitmap.getHeight(), matrix, true);

      // 根据裁剪框计算裁剪区域
      int newWidth = bitmap.getWidth();
      int newHeight = bitmap.getHeight();
      return Bitmap.createBitmap(bitmap, left * newWidth / resolution.x,
          top * newHeight / resolution.y, scanWidth * newWidth / resolution.x,
          scanHeight * newHeight / resolution.y);
    }
  }

  /**
   * Sent whenever a frame yields nothing usable; the result handler answers by returning to
   * preview and requesting another frame.
   */
  private void notifyDecodeFailed() {
    if (resultHandler != null) {
      Message message = Message.obtain(resultHandler, R.id.decode_failed);
      message.sendToTarget();
    }
  }
}
