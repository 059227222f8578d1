/*
 * An image view that sizes its height to the drawable's aspect ratio. After its first layout it
 * scales the drawable through the image matrix so that it fills the view width, centered.
 * onMeasure fixes the height, while onGlobalLayout, registered only while the view is attached,
 * computes the scale once and calls reset to apply it.
 */
package com.beldalia.dzp.dzpin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.appcompat.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

public class ResizableImageView extends AppCompatImageView implements ViewTreeObserver.OnGlobalLayoutListener {
	private boolean mOnce;
	private float mDrawableWidth;
	private float mDrawableHeight;
	private float initScale;
	private Matrix matrix = new Matrix();

	public ResizableImageView(Context context) {
		this(context, null);
	}

	public ResizableImageView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ResizableImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ImageView.ScaleType.MATRIX);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d != null) {
			Log.i("ResizableImageView", "onMeasure: ");
			int width = View.MeasureSpec.getSize(widthMeasureSpec);
			// Height follows the drawable's aspect ratio at the measured width, rounded up: width
			// 1080 with an 800x600 drawable gives 810. On API 16 and later it is capped by
			// getMaxHeight.
			int height = (int) Math
					.ceil(width * (float) d.getIntrinsicHeight() / d.getIntrinsicWidth());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
				height = Math.min(height, getMaxHeight());
			Log.i("ResizableImageView", "onMeasure: width = " + width + "  hight=" + height);
			setMeasuredDimension(width, height);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		getViewTreeObserver().addOnGlobalLayoutListener(this);
	}

	@SuppressLint("NewApi")
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// removeOnGlobalLayoutListener exists from API 16, hence the lint suppression; removing
		// here pairs with the add in onAttachedToWindow.
		getViewTreeObserver().removeOnGlobalLayoutListener(this);
	}

	@Override
	public void onGlobalLayout() {
		// mOnce为标志位，保证只初始化一次
		if (!mOnce) {
			Log.i("ResizableImageView", "onGlobalLayout: ");
			Drawable d = getDrawable();
			if (d == null)
				return;
			// 获取图片的宽和高
			mDrawableWidth = d.getIntrinsicWidth();
			mDrawableHeight = d.getIntrinsicHeight();

			int width = getWidth();
			getHeight();
			// 获取初始化缩放比例
			initScale = (float) width * 1.0f / mDrawableWidth;

			reset();

			mOnce = true;
		}
	}

	/** 重置图片 */
	public void reset() {
		int dx, dy, transitionX, transitionY;
		int viewWidth = getWidth();
		int viewHeight = getHeight();
		// Centers the drawable first, then scales about the view center. For a 1080x810 view and
		// an 800x600 drawable, dx=140 and dy=105, and the 1.35 scale moves the left edge from 140
		// to 0 and the right edge from 940 to 1080.
		dx = (int) (viewWidth / 2 - mDrawableWidth / 2f);
		dy = (int) (viewHeight / 2 - mDrawableHeight / 2f);
		matrix.reset();
		matrix.postTranslate(dx, dy);

		transitionX = (viewWidth / 2);
		transitionY = (viewHeight / 2);

		// 以控件中心为缩放中心
		matrix.postScale(initScale, initScale, transitionX, transitionY);
		setImageMatrix(matrix);
	}
}
