/*
 * Draws the back-arrow icon centred on the canvas origin at the size given at construction. The
 * caller first translates the origin to where the icon belongs.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.icr.cn.R;

public class BackArrowElement extends OverlayElement {
    public BackArrowElement(float w, float h) {
        super(w, h);
    }

    /**
     * The icon is decoded again on every call, and save/restore keeps the half-size shift from
     * reaching the caller's canvas.
     */
    public void draw(Canvas canvas, Context context) {
        canvas.save();
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mlkit_icr_back_arrow);
        canvas.translate(-getWidth() / 2.0f, -getHeight() / 2.0f);
        drawBitmapRect(canvas, bitmap, 0, 0, (int) getWidth(), (int) getHeight(), 0, 0);
        canvas.restore();
    }
}
