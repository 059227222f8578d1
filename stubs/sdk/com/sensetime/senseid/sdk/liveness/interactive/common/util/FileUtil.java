/*
 * Stand-in for the SenseTime SenseID interactive liveness SDK (vendor AAR, not served): its file
 * helpers (copy an asset out to a file, save bytes to a file, empty a result directory).
 */
package com.sensetime.senseid.sdk.liveness.interactive.common.util;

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

    public static boolean saveDataToFile(byte[] data, String targetPath) {
        File target = new File(targetPath);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Deletes the directory and everything in it.
     */
    public static void deleteResultDir(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
