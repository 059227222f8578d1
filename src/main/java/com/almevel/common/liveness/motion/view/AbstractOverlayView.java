package com.almevel.common.liveness.motion.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The ring the face is placed in, drawn over the camera preview. Its colour shows whether the face
 * is aligned.
 */
public class AbstractOverlayView extends View {

    private final Paint mMaskPathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AbstractOverlayView(Context context) {
        this(context, null);
    }

    public AbstractOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMaskPathPaint.setStyle(Paint.Style.STROKE);
        mMaskPathPaint.setStrokeWidth(4 * context.getResources().getDisplayMetrics().density);
        mMaskPathPaint.setColor(Color.LTGRAY);
    }

    public void setMaskPathColor(int color) {
        mMaskPathPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = Math.min(getWidth(), getHeight()) * 0.4f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, mMaskPathPaint);
    }
}
