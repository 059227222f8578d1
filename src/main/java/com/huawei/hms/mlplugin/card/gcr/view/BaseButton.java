package com.huawei.hms.mlplugin.card.gcr.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * This class defines the common basic method for scan buttons.
 *
 */
public class BaseButton {

    /**
     * This width is used to draw the button.
     */
    float width;

    /**
     * This height is used to draw the button.
     */
    float height;

    /**
     * This constructor is used to build the scan button.
     *
     * @param width The width of the button
     * @param height The height of the button
     */
    public BaseButton(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Draw scaled bitmap.
     *
     * @param canvas The canvas used to build the bitmap.
     * @param bitmap The bitmap to be drawn.
     * @param width The width of the destination rectangle.
     * @param height The height of the destination rectangle.
     */
    protected static void drawBitmapScaled(Canvas canvas, Bitmap bitmap, int width, int height) {
        Rect src = new Rect();
        src.left = 0;
        src.top = 0;
        src.right = src.left + width;
        src.bottom = src.top + height;
        Rect dst = new Rect();
        dst.left = 0;
        dst.top = 0;
        dst.right = width;
        dst.bottom = height;
        canvas.drawBitmap(bitmap, null, dst, null);
    }
}
