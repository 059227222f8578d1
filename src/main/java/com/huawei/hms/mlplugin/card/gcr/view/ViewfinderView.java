package com.huawei.hms.mlplugin.card.gcr.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;
import com.huawei.hms.mlplugin.card.gcr.R;
import com.huawei.hms.mlplugin.card.gcr.camera.CameraManager;
import com.huawei.hms.mlplugin.card.gcr.camera.PhotoCallback;
import com.huawei.hms.mlplugin.card.gcr.util.ScreenUtils;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * This class is extended from view to define the actual management and drawing for detection function.
 *
 */
public class ViewfinderView extends View {
    /**
     * Tip text drawn inside the scan frame
     */
    private String tipText;

    /**
     * tip text font color
     */
    private int tipTextColor;

    /**
     * The click frame of the photo button
     */
    private Rect photoRect;

    /**
     * Button to take a photo
     */
    private final PhotoButton photoButton;

    /**
     * Button to switch the torch
     */
    private final TorchButton torchButton;

    /**
     * Button to cancel detection
     */
    private final BackButton backButton;

    /**
     * The color of the area outside the scan frame
     */
    private final int maskColor;

    /**
     * The color definition of four corners
     */
    private final int cornerColor;

    /**
     * The bounds of the scan line
     */
    private final Rect scanLineRect;

    /**
     * The paint for mask, corners and tip text
     */
    private final Paint maskPaint;

    /**
     * Whether the scan line is drawn
     */
    private final boolean showScanLine;

    /**
     * The screen mode
     */
    private final boolean landscape;

    private final Context context;

    /**
     * The camera used for scanning
     */
    private CameraManager cameraManager;

    /**
     * The scan line drawable
     */
    private Drawable scanLine;

    /**
     * The offset of scan line.
     */
    private int scanLineOffset = 0;

    /**
     * Display density relative to 1.5
     */
    private float density;

    /**
     * The scan frame
     */
    private Rect frameRect;

    /**
     * The control button click frame for back button
     */
    private Rect backRect;

    /**
     * The torch button click frame
     */
    private Rect torchRect;

    /**
     * This constructor is used to initialize scan frame rectangle, detection
     *
     * @param context The context of HW scan view.
     * @param cameraManager The camera used for scanning
     * @param showScanLine Whether to show the scan line; the photo button is drawn only when false
     * @param landscape Whether is landscape or not
     */
    public ViewfinderView(Context context, CameraManager cameraManager, boolean showScanLine,
                          boolean landscape) {
        super(context);
        this.context = context;
        this.showScanLine = showScanLine;
        this.landscape = landscape;
        this.cameraManager = cameraManager;

        this.density = getResources().getDisplayMetrics().density / 1.5f;
        tipText = MLGcrCapture.getInstance().getTipText();
        tipTextColor = MLGcrCapture.getInstance().getTipTextColor();
        maskColor = getResources().getColor(R.color.viewfinder_mask);
        cornerColor = MLGcrCapture.getInstance().getScanBoxCornerColor();
        //when the screen density is different, make the button showing in the same size
        torchButton = new TorchButton(cameraManager, (int) (60 * density * 0.75), (int) (60 * density * 0.75));
        backButton = new BackButton(60 * density, 60 * density);
        photoButton = new PhotoButton(60 * density, 60 * density);

        scanLineRect = new Rect();
        scanLine = context.getResources().getDrawable(R.drawable.gcr_scan_line_portrait);
        maskPaint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (frameRect == null) {
            Point screenResolution = cameraManager.configManager.screenResolution;
            frameRect = ScreenUtils.buildPreviewRect(landscape, screenResolution,
                    MLGcrCapture.getInstance().getScreenRatio(),
                    MLGcrCapture.getInstance().getAspectRatio());
            if (frameRect == null) {
                return;
            }
        }

        // Draw scan line only for ml gcr scan view
        if (showScanLine) {
            if (scanLineOffset > (frameRect.right - frameRect.left - 16 - 4)) {
                scanLineOffset = 0;
            } else {
                scanLineOffset += 16;

                canvas.save();
                scanLineRect.set(frameRect.left + scanLineOffset, frameRect.top,
                        frameRect.left + scanLineOffset + 4, frameRect.bottom);
                scanLine.setBounds(scanLineRect);
                scanLine.draw(canvas);
                canvas.restore();
            }
        }
        Rect canvasRect = frameRect;
        canvas.save();
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int drawHeightParam = 1;
        maskPaint.setColor(maskColor);
        canvas.drawRect(0, 0, width, canvasRect.top, maskPaint);
        canvas.drawRect(0, canvasRect.top, canvasRect.left, canvasRect.bottom + drawHeightParam,
                maskPaint);
        canvas.drawRect(canvasRect.right + drawHeightParam, canvasRect.top, width,
                canvasRect.bottom + drawHeightParam, maskPaint);
        canvas.drawRect(0, canvasRect.bottom + drawHeightParam, width, height, maskPaint);

        int pxCornerLenth = (canvasRect.right - canvasRect.left) / 8;
        maskPaint.setColor(cornerColor);

        canvas.drawRect(canvasRect.left, canvasRect.top,
                canvasRect.left + pxCornerLenth + drawHeightParam, canvasRect.top + 20 + drawHeightParam,
                maskPaint);// 左上角水平方向
        canvas.drawRect(canvasRect.left, canvasRect.top, canvasRect.left + 20 + drawHeightParam,
                canvasRect.top + pxCornerLenth + drawHeightParam, maskPaint);// 左上角垂直方向
        canvas.drawRect(canvasRect.right - pxCornerLenth, canvasRect.top, canvasRect.right + drawHeightParam,
                canvasRect.top + 20 + drawHeightParam, maskPaint);// 右上角水平方向
        canvas.drawRect(canvasRect.right - 20, canvasRect.top, canvasRect.right + drawHeightParam,
                canvasRect.top + pxCornerLenth + drawHeightParam, maskPaint);// 右上角垂直方向
        canvas.drawRect(canvasRect.left, canvasRect.bottom - 20,
                canvasRect.left + pxCornerLenth + drawHeightParam, canvasRect.bottom + drawHeightParam,
                maskPaint);// 左下角水平方向
        canvas.drawRect(canvasRect.left, canvasRect.bottom - pxCornerLenth,
                canvasRect.left + 20 + drawHeightParam, canvasRect.bottom + drawHeightParam, maskPaint);// 左下角垂直方向
        canvas.drawRect(canvasRect.right - pxCornerLenth, canvasRect.bottom - 20,
                canvasRect.right + drawHeightParam, canvasRect.bottom + drawHeightParam, maskPaint);// 右下角水平方向
        canvas.drawRect(canvasRect.right - 20, canvasRect.bottom - pxCornerLenth,
                canvasRect.right + drawHeightParam, canvasRect.bottom + drawHeightParam, maskPaint);// 右下角垂直方向

        Rect rect = frameRect;

        if (landscape) {
            torchRect = ScreenUtils.buildFocusRect(new Point(rect.left / 2, rect.top), 60,
                    60);
            backRect = ScreenUtils.buildFocusRect(new Point(rect.left / 2, rect.bottom),
                    60, 60);
            photoRect = ScreenUtils.buildFocusRect(new Point(rect.left / 2, (rect.bottom + rect.top) / 2), 60, 60);
        } else {
            backRect = ScreenUtils.buildFocusRect(new Point(rect.left, (int) (rect.bottom * 1.1)),
                    60, 60);
            torchRect = ScreenUtils.buildFocusRect(new Point(rect.right, (int) (rect.bottom * 1.1)),
                    60, 60);
            photoRect = ScreenUtils.buildFocusRect(
                    new Point((rect.left + rect.right) / 2, (int) (rect.bottom * 1.1)), 60, 60);
        }

        if (tipText != null) {
            maskPaint.setTextAlign(Paint.Align.CENTER);
            maskPaint.setColor(tipTextColor);
            maskPaint.setTextSize(24 * density);
            canvas.translate(rect.left + rect.width() / 2, rect.top + rect.height() / 3);
            canvas.drawText(tipText, 0, 0, maskPaint);
        }
        if (torchButton != null) {
            canvas.restore();
            canvas.save();

            if (landscape) {
                int torchOffset = 30;
                canvas.translate(torchRect.exactCenterX(), torchRect.exactCenterY() + torchOffset);
            } else {
                // Adjust button, make it drawn in the center of the frame.
                int torchOffset = 30;
                canvas.translate(torchRect.exactCenterX() - torchOffset, torchRect.exactCenterY());
            }

            torchButton.drawTorchButton(canvas, context,
                    MLGcrCapture.getInstance().getTorchOffResId(),
                    MLGcrCapture.getInstance().getTorchOnResId());
            canvas.restore();
        }
        if (backButton != null) {
            canvas.save();
            if (landscape) {
                // Adjust button, make it drawn in the center of the frame.
                int backOffset = 30;
                canvas.translate(backRect.exactCenterX(), backRect.exactCenterY() - backOffset);
            } else {
                // Adjust button, make it drawn in the center of the frame.
                int backOffset = 30;
                canvas.translate(backRect.exactCenterX() + backOffset, backRect.exactCenterY());
            }

            backButton.drawBackButton(canvas, context,
                    MLGcrCapture.getInstance().getBackButtonResId());
            canvas.restore();
        }
        if (!showScanLine && photoButton != null) {
            canvas.save();
            canvas.translate(photoRect.exactCenterX(), photoRect.exactCenterY());
            photoButton.drawPhotoButton(canvas, context,
                    MLGcrCapture.getInstance().getPhotoButtonResId());
            canvas.restore();
        }

        // Only redraw the preview area in the smallest rectangle.
        postInvalidateDelayed(10, frameRect.left, frameRect.top, frameRect.right, frameRect.bottom);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Point clickPoint = new Point((int) event.getX(), (int) event.getY());

            Rect clickRect = ScreenUtils.buildFocusRect(clickPoint, 20, 20);
            if (torchRect != null && Rect.intersects(torchRect, clickRect)) {
                if (cameraManager != null) {
                    if (cameraManager.torchOn) {
                        // Close the flash lamp
                        Camera camera = cameraManager.camera;
                        if (camera != null) {
                            Camera.Parameters parameter = camera.getParameters();
                            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                            cameraManager.camera.setParameters(parameter);
                            cameraManager.torchOn = false;
                        }
                    } else {
                        // Open flash LED
                        Camera camera = cameraManager.camera;
                        if (camera != null) {
                            Camera.Parameters parameter = camera.getParameters();
                            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            cameraManager.camera.setParameters(parameter);
                            cameraManager.torchOn = true;
                        }
                    }
                }
                postInvalidate();
            } else if (backRect != null && Rect.intersects(backRect, clickRect)) {
                // Cancel detection and close the activity
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    MLGcrCapture.getInstance().onCardDetectedCanceled();
                    activity.finish();
                }
            } else if (photoRect != null && Rect.intersects(photoRect, clickRect)) {
                if (!showScanLine) {
                    if (cameraManager != null) {
                        Camera camera = cameraManager.camera;
                        if (camera != null) {
                            PhotoCallback photoCallback = cameraManager.photoCallback;
                            if (photoCallback == null || !cameraManager.previewing) {
                                return false;
                            }
                            camera.takePicture(null, null, photoCallback);
                            cameraManager.previewing = false;
                        }
                    }
                }
            } else {
                SmartLog.d("MLGcrPlugin", "invalid touch event");
            }
        }
        return false;
    }

    /**
     * set tip text color.
     *
     * @param textColor tip text color
     */
    public void setTipColor(int textColor) {
        tipTextColor = textColor;
    }

    /**
     * set tip text in view finder.
     *
     * @param text tip
     */
    public void setTipText(String text) {
        tipText = text;
    }
}
