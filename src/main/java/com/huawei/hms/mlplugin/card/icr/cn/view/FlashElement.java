/*
 * Draws the flash toggle icon centred on the canvas origin. Each draw chooses the lit or unlit
 * image from the capture controller's current flash state, so a toggle shows up on the next
 * redraw.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.icr.cn.R;
import com.huawei.hms.mlplugin.card.icr.cn.camera.CaptureController;

public class FlashElement extends OverlayElement {
    private CaptureController controller;

    public FlashElement(CaptureController ctlr, float w, float h) {
        super(w, h);
        this.controller = ctlr;
    }

    public void draw(Canvas canvas, Context context) {
        // Without a controller there is no flash state to show, so nothing is drawn and the canvas
        // is left untouched.
        if (controller == null) {
            return;
        }
        canvas.save();
        Bitmap bitmap;
        if (controller.isFlashOn()) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mlkit_icr_flashon);
        } else {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.mlkit_icr_flash);
        }

        // Shifting back by half the size puts the icon's centre on the origin the caller
        // translated to.
        canvas.translate(-getWidth() / 2.0f, -getHeight() / 2.0f);
        drawBitmapRect(canvas, bitmap, 0, 0, (int) getWidth(), (int) getHeight(), 0, 0);
        canvas.restore();
    }
}
