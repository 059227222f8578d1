package com.huawei.hms.mlplugin.card.gcr.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlplugin.card.gcr.camera.CameraManager;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * Torch button for handling click event.
 *
 */
public final class TorchButton extends BaseButton {

    /**
     * The camera used for scanning
     */
    private CameraManager cameraManager;

    /**
     * This constructor is used to initialize a torch button
     *
     * @param cameraManager The camera used for scanning
     * @param width The torch button width
     * @param height The torch button height
     */
    public TorchButton(CameraManager cameraManager, float width, float height) {
        super(width, height);
        this.cameraManager = cameraManager;
    }

    /**
     * This method is used to draw the torch button
     *
     * @param canvas  The canvas to be drawn
     * @param context The android context
     * @param offId   The resource identifier drawn while the torch is off
     * @param onId    The resource identifier drawn while the torch is on
     */
    public final void drawTorchButton(Canvas canvas, Context context, int offId, int onId) {
        if (cameraManager == null) {
            return;
        }

        canvas.save();
        Bitmap scanTorchBitmap;
        if (cameraManager.torchOn) {
            scanTorchBitmap = BitmapFactory.decodeResource(context.getResources(), onId);
            if (scanTorchBitmap == null) {
                SmartLog.w("MLGcrPlugin", "torchOnResId is illegal, use default value instead");
                scanTorchBitmap =
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.gcr_torch_on);
            }
        } else {
            scanTorchBitmap = BitmapFactory.decodeResource(context.getResources(), offId);
            if (scanTorchBitmap == null) {
                SmartLog.w("MLGcrPlugin", "torchOffResId is illegal, use default value instead");
                scanTorchBitmap =
                        BitmapFactory.decodeResource(context.getResources(), R.drawable.gcr_torch_off);
            }
        }
        canvas.translate(this.width * -1 / 2, this.height * -1 / 2);
        drawBitmapScaled(canvas, scanTorchBitmap, (int) this.width, (int) this.height);
        canvas.restore();
    }
}
