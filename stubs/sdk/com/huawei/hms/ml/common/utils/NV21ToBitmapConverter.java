/*
 * Stand-in for the HMS ML Kit's camera frame converter (com.huawei.hms.ml.common.utils.
 * NV21ToBitmapConverter, ML SDK, not served): turns an NV21 preview frame into a bitmap through
 * android.graphics.YuvImage. Returns null when the frame cannot be decoded.
 */
package com.huawei.hms.ml.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;

import java.io.ByteArrayOutputStream;

public class NV21ToBitmapConverter {

    public NV21ToBitmapConverter(Context context) {
    }

    public Bitmap convertYUVtoRGB(byte[] nv21, int width, int height) {
        YuvImage image = new YuvImage(nv21, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (!image.compressToJpeg(new Rect(0, 0, width, height), 100, out)) {
            return null;
        }
        byte[] jpeg = out.toByteArray();
        return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
    }
}
