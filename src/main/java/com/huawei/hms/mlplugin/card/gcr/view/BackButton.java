package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * Back button for handling click event.
 *
 */
public final class BackButton extends BaseButton {

    /**
     * This constructor is used to initialize the back button
     *
     * @param width The width of back button
     * @param height The height of back button
     */
    public BackButton(float width, float height) {
        super(width, height);
    }

    /**
     * This method is used to draw back button
     *
     * @param canvas  The canvas to be drawn
     * @param context The android context
     * @param resId   The resource identifier for front end component
     */
    public final void drawBackButton(Canvas canvas, Context context, int resId) {
        canvas.save();
        Bitmap scanBackBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (scanBackBitmap == null) {
            SmartLog.w("MLGcrPlugin", "backResId is illegal, use default value instead");
            scanBackBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.gcr_back_arrow);
        }
        canvas.translate(this.width * -1 / 2, this.height * -1 / 2);
        drawBitmapScaled(canvas, scanBackBitmap, (int) this.width, (int) this.height);
        canvas.restore();
    }
}
