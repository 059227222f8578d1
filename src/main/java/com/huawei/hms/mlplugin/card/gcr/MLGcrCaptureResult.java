package com.huawei.hms.mlplugin.card.gcr;

import android.graphics.Bitmap;

import com.huawei.hms.mlsdk.text.MLText;

/**
 * Recognition result handed to {@link MLGcrCapture.Callback#onResult}: the text read off the card
 * and the cropped card image it was read from.
 */
public class MLGcrCaptureResult {

    public final MLText text;

    public final Bitmap cardBitmap;

    public MLGcrCaptureResult(MLText text, Bitmap cardBitmap) {
        this.text = text;
        this.cardBitmap = cardBitmap;
    }
}
