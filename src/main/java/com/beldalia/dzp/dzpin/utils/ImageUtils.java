package com.beldalia.dzp.dzpin.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

/**
 * 功能： 图片的压缩和转码
 * 图片压缩到不超过 1M
 */
public class ImageUtils {
    /**
     * 压缩图片
     *
     * @param image 原图
     * @return 压缩后的图片
     */
    private static byte[] compressBitmap(@NonNull Bitmap image) {
        long beginTime = System.currentTimeMillis();
        Logger.log("compress", "compress: begintime = " + beginTime);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // The first pass is at quality 100. While the result is over 1MB (1048576 bytes), it is
        // recompressed from the bitmap at 80, 65, 50, 35, 20 and finally 5.
        int options = 80;
        while (baos.size() > 1024 * 1024 && options >= 0) { // 循环判断如果压缩后图片是否大于1M,大于继续压缩

            Logger.log("compress", "size: " + baos.size());
            baos.reset();// 重置baos即清空baos

            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 15;// 每次都减少15

        }
        long endTime = System.currentTimeMillis();
        Logger.log("compress", "compress: endtime = " + endTime);
        Logger.log("compress", "compress:  usetime=" + (endTime - beginTime));
        return baos.toByteArray();// 返回压缩后的数据

    }


    public static String encodeImageToBase64(String path) {
        try {
            // An unreadable file or any exception during compression ends with null.
            byte[] b = compressBitmap(BitmapFactory.decodeFile(path));
            Logger.log("compress", "size: " + b.length);
            // DEFAULT inserts line breaks into the output.
            return Base64.encodeToString(b, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
