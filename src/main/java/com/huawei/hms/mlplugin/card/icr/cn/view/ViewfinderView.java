/*
 * Draws the card-capture overlay over the camera preview and handles taps on it. Each onDraw gets
 * the framing rectangle from the capture controller and animates a scan line inside it. It then
 * shades everything outside the frame, draws corner brackets, rebuilds the icon and locator
 * rectangles from the frame, and paints the locator, tip and icons. onTouchEvent hit-tests against
 * the rectangles from the last draw to toggle the flash or close the activity.
 */
package com.huawei.hms.mlplugin.card.icr.cn.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hms.mlplugin.card.icr.cn.MLCnIcrCapture;
import com.huawei.hms.mlplugin.card.icr.cn.R;
import com.huawei.hms.mlplugin.card.icr.cn.camera.CaptureController;
import com.huawei.hms.mlplugin.card.icr.cn.utils.RectHelper;
import com.huawei.hms.mlsdk.common.internal.client.SmartLog;

/**
 * 相机预览和界面实现；
 */
public class ViewfinderView extends View {
    private static final String tag = ViewfinderView.class.getSimpleName();

    private final Rect scanBounds;

    // View的颜色
    private final int maskColor;
    private final int frameColor;

    private final LocatorElement locatorElement;
    private final FlashElement flashElement;
    private final BackArrowElement backArrowElement;

    private final Paint paint;

    private int tipColor;
    private String tipText;

    private Rect locatorRect;
    /**
     * Only the centres of these rectangles place the icons when drawing. flashRect and
     * backArrowRect also serve as tap targets.
     */
    private Rect flashRect;
    private Rect backArrowRect;

    private Drawable scanLine;

    /**
     * Horizontal position of the scan line within the frame. It advances 16 px per draw and resets
     * to 0 before passing the right edge.
     */
    private int scanOffset = 0;

    private Context context;

    private CaptureController controller;

    /**
     * Display density divided by 1.5, so a 1.5-density screen gets 1.0. At density 3.0 it is 2.0,
     * and the front locator becomes 500 by 500 px.
     */
    private float scale = 1.0f;

    /**
     * <构造功能>.<br>
     * 构造功能：构造方法赋值. <br>
     *
     * @param context 上下文
     */
    public ViewfinderView(Context context, CaptureController controller) {
        super(context);

        this.context = context;

        this.controller = controller;

        this.scale = getResources().getDisplayMetrics().density / 1.5f;

        // The card side is read once here to pick the tip text and locator size. A later side
        // change does not resize the element or reset the tip.
        if (MLCnIcrCapture.getInstance().isFront()) {
            this.tipText = context.getResources().getString(R.string.mlkit_icr_card_front_tips);
            locatorElement = new LocatorElement(250 * this.scale, 250 * this.scale);
        } else {
            this.tipText = context.getResources().getString(R.string.mlkit_icr_card_back_tips);
            locatorElement = new LocatorElement(150 * this.scale, 150 * this.scale);
        }

        this.tipColor = getResources().getColor(R.color.mlkit_icr_tips_color);
        this.maskColor = getResources().getColor(R.color.mlkit_icr_viewfinder_mask);
        this.frameColor = getResources().getColor(R.color.mlkit_icr_emui_functional_blue);

        flashElement = new FlashElement(controller, 60 * this.scale, 60 * this.scale);
        backArrowElement = new BackArrowElement(60 * this.scale, 60 * this.scale);

        this.scanBounds = new Rect();
        this.scanLine = context.getResources().getDrawable(R.drawable.mlkit_icr_scan_line_portrait);

        paint = new Paint();
    }

    /**
     * 绘制动态扫描线。
     *
     * @param canvas 画布
     * @param frame  扫描区域
     */
    private void drawScanLine(Canvas canvas, Rect frame) {
        // Example with a 100 px wide frame: the limit is 80, and the offset runs 16, 32, … 96, the
        // last drawing a 4 px strip at frame.left+96 to +100. The next call finds 96 > 80, resets
        // to 0 and draws nothing, so the line restarts at the left edge.
        if (scanOffset <= frame.right - frame.left - 4 - 16) {
            scanOffset = scanOffset + 16;
        } else {
            scanOffset = 0;
            return;
        }

        canvas.save();
        scanBounds.set(
                frame.left + scanOffset, frame.top, frame.left + 4 + scanOffset, frame.bottom);
        scanLine.setBounds(scanBounds);
        scanLine.draw(canvas);
        canvas.restore();
    }

    /**
     * 绘制扫描区域外部阴影。
     *
     * @param canvas 画布
     * @param frame  扫描区域
     */
    private void drawMask(Canvas canvas, Rect frame) {
        canvas.save();
        // The four bands shade above, left of, right of and below the frame without covering it.
        // The +1 treats frame.right and frame.bottom as inside the frame, matching the corner
        // brackets.
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(maskColor);

        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);
    }

    /**
     * 绘制扫描区域四角。
     *
     * @param canvas 画布
     * @param frame  扫描区域
     */
    private void drawCorners(Canvas canvas, Rect frame) {
        // CornerWidth: 扫描区域角边线长度；
        int cornerWidth = (frame.right - frame.left) / 8;
        // CornerLength: 扫描区域角边线宽度
        int cornerLength = 20;

        // Touch targets are rebuilt on every draw from the current frame. Before the first draw
        // they are null and touches are ignored. The flash sits 30 px below the point halfway
        // between the view's top-left corner and the frame's corner.
        flashRect = RectHelper.fromCenter(
                new Point(frame.left / 2, frame.top / 2 + 30), (int) (60 * scale), (int) (60 * scale));

        // The back arrow's target is a fixed, unscaled 60 by 60 px square at the flash's x. Its
        // centre sits below the frame by half the frame's top margin.
        backArrowRect = RectHelper.fromCenter(
                new Point(frame.left / 2, frame.bottom + frame.top / 2), 60, 60);

        // These use unscaled 250 or 150 px sizes, but only the centre is used, to place the scaled
        // LocatorElement. The front guide is centred 78% across and half-way down the frame; the
        // back guide 16% across and 30% down.
        if (MLCnIcrCapture.getInstance().isFront()) {
            locatorRect = RectHelper.fromCenter(
                    new Point(frame.left + (int) (frame.width() * 0.78),
                            frame.top + frame.height() / 2), 250, 250);
        } else {
            locatorRect = RectHelper.fromCenter(
                    new Point(frame.left + (int) (frame.width() * 0.16),
                            (int) (frame.top + frame.height() * 0.30)), 150, 150);
        }

        // 绘制四角的线。
        paint.setColor(frameColor);
        // 左上角。
        canvas.drawRect(frame.left, frame.top, frame.left + cornerWidth + 1, frame.top + cornerLength + 1, paint);
        // With the bar above, each corner forms an L of two 20 px thick bars, each cornerWidth
        // long. An 800 px wide frame gives 100 px arms.
        canvas.drawRect(frame.left, frame.top, frame.left + cornerLength + 1, frame.top + cornerWidth + 1, paint);

        // 右上角。
        canvas.drawRect(frame.right - cornerWidth, frame.top, frame.right + 1, frame.top + cornerLength + 1, paint);
        canvas.drawRect(frame.right - cornerLength, frame.top, frame.right + 1, frame.top + cornerWidth + 1, paint);

        // 左下角。
        canvas.drawRect(frame.left, frame.bottom - cornerLength, frame.left + cornerWidth + 1, frame.bottom + 1,
                paint);
        canvas.drawRect(
                frame.left, frame.bottom - cornerWidth, frame.left + cornerLength + 1, frame.bottom + 1, paint);

        // Bottom right corner
        canvas.drawRect(frame.right - cornerWidth, frame.bottom - cornerLength, frame.right + 1, frame.bottom + 1,
                paint);
        canvas.drawRect(
                frame.right - cornerLength, frame.bottom - cornerWidth, frame.right + 1, frame.bottom + 1, paint);
    }

    private void drawOverlays(Canvas canvas, Rect frame) {
        /**绘制提示。*/
        if (tipText != null) {
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setColor(tipColor);
            paint.setTextSize(24 * scale);
            // The tip is centred horizontally on the frame with its baseline one third of the way
            // down. This translate is undone by the restore below, not here.
            canvas.translate(frame.left + frame.width() / 2, frame.top + frame.height() / 3);
            canvas.drawText(tipText, 0, 0, paint);
        }

        /**绘制灯。*/
        if (flashElement != null) {
            // This restore pops the save that drawMask left open, which removes the tip's
            // translation before the icons are placed. Moving drawMask or the tip drawing changes
            // which canvas state is restored here.
            canvas.restore();
            canvas.save();
            // The icon is drawn at its touch rectangle's centre; the back arrow is drawn 30 px
            // above its centre.
            canvas.translate(flashRect.exactCenterX(), flashRect.exactCenterY());
            flashElement.draw(canvas, context);
            canvas.restore();
        }

        /**绘制箭头。*/
        if (backArrowElement != null) {
            canvas.save();
            canvas.translate(backArrowRect.exactCenterX(), backArrowRect.exactCenterY() - 30);
            backArrowElement.draw(canvas, context);
            canvas.restore();
        }
    }

    private void drawLocator(Canvas canvas, Rect frame) {
        /**绘制定位框。*/
        if (locatorElement != null) {
            canvas.save();
            canvas.translate(locatorRect.exactCenterX(), locatorRect.exactCenterY() - 30);
            locatorElement.draw(canvas, context);
            canvas.restore();
        }
    }

    /**
     * Each draw schedules the next one about 10 ms later for the frame area only, which drives the
     * scan-line animation.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (controller == null) {
            return;
        }

        /**获取显示矩形。*/
        Rect frame = controller.getFramingRect();

        // A null frame is logged and no further redraw is scheduled, so the animation stops until
        // something else invalidates the view.
        if (frame == null) {
            SmartLog.e(tag, "onDraw getFramingRect failed");
            return;
        }

        /**绘制扫描动画。*/
        drawScanLine(canvas, frame);

        /**绘制矩形框之外的阴影层。*/
        drawMask(canvas, frame);

        /**绘制矩形框四个角。*/
        drawCorners(canvas, frame);

        /**绘制定位框。*/
        drawLocator(canvas, frame);

        /**绘制其他。*/
        drawOverlays(canvas, frame);

        /**增加方框区域为onDraw调用区域。*/
        postInvalidateDelayed(10L, frame.left, frame.top, frame.right, frame.bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only the press is handled. Because false is returned, the view does not receive the rest
        // of the gesture.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // A 20 by 20 px square around the touch point is tested, so a tap up to 10 px outside
            // an icon still counts. The flash is tested first and wins where the two targets
            // overlap.
            Rect rect = RectHelper.fromCenter(
                    new Point((int) (motionEvent.getX()), (int) (motionEvent.getY())), 20, 20);

            if (flashRect != null && Rect.intersects(flashRect, rect)) {
                if (controller != null) {
                    if (controller.isFlashOn()) {
                        controller.turnOffFlash();
                    } else {
                        controller.turnOnFlash();
                    }
                }
                // Redraws the whole view, because the flash icon lies left of the frame, outside
                // the area onDraw's own redraw covers.
                postInvalidate();
            } else if (backArrowRect != null && Rect.intersects(backArrowRect, rect)) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    // The status is set before onCardDectected so the notification carries it.
                    // With a non-Activity context the tap does nothing.
                    MLCnIcrCapture.getInstance().setStatus(-2);
                    MLCnIcrCapture.getInstance().onCardDectected();
                    activity.finish();
                }
            } else {
                SmartLog.d(tag, "invalid touch event");
            }
        }
        return false;
    }

    public void setTipColor(int color) {
        tipColor = color;
    }

    public void setTipText(String text) {
        tipText = text;
    }
}
