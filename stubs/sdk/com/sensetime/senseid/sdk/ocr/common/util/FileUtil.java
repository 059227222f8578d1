/*
 * Stand-in for the SenseTime SenseID OCR SDK (vendor AAR, not served): its file helper that copies
 * an asset (model, licence) out to a file.
 */
package com.sensetime.senseid.sdk.ocr.common.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileUtil {

    private FileUtil() {
    }

    /**
     * Returns false when the asset is missing or the file cannot be written.
     */
    public static boolean copyAssetsToFile(Context context, String assetName, String targetPath) {
        try (InputStream in = context.getAssets().open(assetName)) {
            File target = new File(targetPath);
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                }
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
