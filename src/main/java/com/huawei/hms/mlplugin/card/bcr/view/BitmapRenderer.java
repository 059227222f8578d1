/*
 * Holds a target width and height for subclasses and draws bitmaps scaled into a destination
 * rectangle on a canvas.
 */
package com.huawei.hms.mlplugin.card.bcr.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapRenderer {
    private int width;

    private int height;

    public BitmapRenderer(int width, int height){
        this.width = width;
        this.height = height;
    }

    /**
     * The width and height parameters shadow the fields and size only this draw. With null as the
     * source rectangle, the whole bitmap is stretched, anti-aliased, into the area of that size
     * starting at (x, y).
     */
    protected void drawScaled(Canvas canvas, Bitmap map, int x, int y, int width, int height,
        int roiX, int roiY) {
        Rect sourceRect = new Rect();
        Rect destRect = new Rect();

        sourceRect.left = roiX;
        sourceRect.top = roiY;
        sourceRect.right = sourceRect.left + width;
        sourceRect.bottom = sourceRect.top + height;
        destRect.left = x;
        destRect.top = y;
        destRect.right = x + width;
        destRect.bottom = y + height;
        canvas.drawBitmap(map, null, destRect, new Paint(Paint.ANTI_ALIAS_FLAG));
    }

    protected int getWidth() {
        return width;
    }

    protected int getHeight() {
        return height;
    }
}
