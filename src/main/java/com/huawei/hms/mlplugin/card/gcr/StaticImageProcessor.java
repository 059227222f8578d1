/*
 * Recognizes text in a still image outside the preview loop, using a local analyzer with the
 * capture singleton's language and the same OCR mode as DecodeHandler. The nested listeners report
 * the outcome to the capture singleton.
 */
package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;
import com.huawei.hms.mlsdk.text.MLLocalTextSetting;
import com.huawei.hms.mlsdk.text.MLText;
import com.huawei.hms.mlsdk.text.MLTextAnalyzer;

public final class StaticImageProcessor {

  MLTextAnalyzer textAnalyzer;

  public StaticImageProcessor() {
    MLLocalTextSetting setting =
        new MLLocalTextSetting.Factory()
            .setLanguage(MLGcrCapture.getInstance().getLanguage())
            .setOCRMode(1)
            .create();
    textAnalyzer = MLAnalyzerFactory.getInstance().getLocalTextAnalyzer(setting);
  }

  /**
   * Keeps the bitmap given at construction, so the reported result always pairs the recognized
   * text with the image that was analyzed.
   */
  static final class SuccessListener implements OnSuccessListener<MLText> {

    private Bitmap bitmap;

    public SuccessListener(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @Override
    public void onSuccess(MLText mLText) {
      SmartLog.d("MLGcrPlugin", "StaticImageProcessor::detectImage success");
      MLGcrCaptureResult result = new MLGcrCaptureResult(mLText, bitmap);
      MLGcrCapture.getInstance().onCardDetectedSuccess(result);
    }
  }

  /**
   * Reports failure to the capture singleton with the same bitmap, so the caller still receives
   * the image that was analyzed.
   */
  static final class FailureListener implements OnFailureListener {

    private Bitmap bitmap;

    public FailureListener(Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @Override
    public void onFailure(Exception e) {
      SmartLog.e("MLGcrPlugin", "StaticImageProcessor::detectImage failed");
      MLGcrCapture.getInstance().onCardDetectedFailed(bitmap);
    }
  }
}
