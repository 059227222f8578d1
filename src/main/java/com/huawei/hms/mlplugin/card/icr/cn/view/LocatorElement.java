/*
 * Draws the card locator guide centred on the canvas origin. Each draw chooses the front or back
 * guide image from the capture singleton's current side.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.R;

public class LocatorElement extends OverlayElement {
    public LocatorElement(float w, float h) {
        super(w, h);
    }

    public void draw(Canvas canvas, Context context) {
        canvas.save();
        Bitmap bitmap;

        // The side is read on every draw rather than stored, so the image follows the singleton
        // even though the element's size was fixed when it was built.
        if (MLCnIcrCapture.getInstance().isFront()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.mlkit_icr_bd_ocr_id_card_locator_front);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.mlkit_icr_bd_ocr_id_card_locator_back);
        }

        canvas.translate(-getWidth() / 2.0f, -getHeight() / 2.0f);
        drawBitmapRect(canvas, bitmap, 0, 0, (int) getWidth(), (int) getHeight(), 0, 0);
        canvas.restore();
    }
}
