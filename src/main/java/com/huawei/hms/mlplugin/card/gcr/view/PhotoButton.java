package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * Photo button for handling click event.
 *
 */
public final class PhotoButton extends BaseButton {

    /**
     * This constructor is used to initialize the photo button
     *
     * @param width The photo button width
     * @param height The photo button height
     */
    public PhotoButton(float width, float height) {
        super(width, height);
    }

    /**
     * This method is used to draw the photo button
     *
     * @param canvas  The canvas to be drawn
     * @param context The android context
     * @param resId   The resource identifier for front end component
     */
    public final void drawPhotoButton(Canvas canvas, Context context, int resId) {
        canvas.save();
        Bitmap scanPhotoBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        if (scanPhotoBitmap == null) {
            SmartLog.w("MLGcrPlugin", "photoResId is illegal, use default value instead");
            scanPhotoBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.gcr_photo);
        }
        canvas.translate(this.width * -1 / 2, this.height * -1 / 2);
        drawBitmapScaled(canvas, scanPhotoBitmap, (int) this.width, (int) this.height);
        canvas.restore();
    }
}
