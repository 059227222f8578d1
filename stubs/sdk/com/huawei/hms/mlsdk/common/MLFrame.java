/*
 * Stand-in for the HMS ML Kit's input frame (com.huawei.hms.mlsdk.common.MLFrame, ML SDK, not
 * served): wraps the bitmap an analyzer is given.
 */
package com.huawei.hms.mlsdk.common;

import android.graphics.Bitmap;

public class MLFrame {

    private final Bitmap bitmap;

    private MLFrame(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static MLFrame fromBitmap(Bitmap bitmap) {
        return new MLFrame(bitmap);
    }
}
