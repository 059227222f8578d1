/*
 * Stand-in for the SenseTime SenseID OCR SDK (vendor AAR, not served): its image helper that saves
 * a result image to a JPEG file.
 */
package com.sensetime.senseid.sdk.ocr.common.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Returns false when the file cannot be written.
     */
    public static boolean saveBitmapToFile(Bitmap bitmap, String targetPath) {
        File target = new File(targetPath);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
