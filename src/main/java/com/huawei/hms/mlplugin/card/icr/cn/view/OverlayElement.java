/*
 * Base class for the viewfinder's icon elements. It stores a fixed width and height and offers a
 * helper that stretches a bitmap into a rectangle of that size.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class OverlayElement {
    private float width;
    private float height;

    public OverlayElement(float w, float h) {
        this.width = w;
        this.height = h;
    }

    protected float getWidth() {
        return width;
    }

    protected float getHeight() {
        return height;
    }

    // The whole bitmap is scaled into the destination rectangle; the source rectangle is not used.
    protected void drawBitmapRect(
            Canvas canvas, Bitmap bitmap, int dstX, int dstY,
            int dstWidth, int dstHeight, int srcX, int srcY) {
        // Example: an 80 by 80 element translated by (-40, -40) gets dst (0, 0, 80, 80), centred
        // on the caller's origin. Callers cast the float sizes to int, so fractional sizes are
        // truncated.
        Rect src = new Rect();
        Rect dst = new Rect();
        src.left = srcX;
        src.top = srcY;
        src.right = srcX + dstWidth;
        src.bottom = srcY + dstHeight;
        dst.left = dstX;
        dst.top = dstY;
        dst.right = dstX + dstWidth;
        dst.bottom = dstY + dstHeight;
        canvas.drawBitmap(bitmap, null, dst, null);
    }
}
