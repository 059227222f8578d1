/*
 * Radio button that reads up to four compound drawables and one shared size from the MyRadioButto
 * styleable, and sizes all of them to a square of that size. The constructor visits only the
 * attributes present in XML and picks each one by its position in the styleable, then passes the
 * drawables to setDrawables. setDrawables is public, so other code can later replace the icons at
 * the same size.
 */
package com.beldalia.dzp.dzpin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.beldalia.dzp.dzpin.R;

/**
 * 功能： 统一设置 RadioButton 四周图标的大小
 */

public class MyRadioButton extends AppCompatRadioButton {

    /**
     * Stays 0 when the size attribute is absent, which gives every drawable empty bounds.
     */
    private int drawableSize;

    public MyRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    @SuppressLint("NonConstantResourceId")
    public MyRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyRadioButto);
        int indexCount = typedArray.getIndexCount();
        Drawable left = null;
        Drawable top = null;
        Drawable right = null;
        Drawable bottom = null;
        // getIndexCount counts only the attributes actually set, and getIndex maps each one to its
        // position in the styleable array.
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            Logger.log("MyRadioButton","attr:"+index);
            switch (index) {
                // These numbers are positions in the MyRadioButto styleable array, so they depend
                // on its attribute order.
                case 0:
                    right = typedArray.getDrawable(index);
                    break;
                case 1:
                    left = typedArray.getDrawable(index);
                    break;
                case 2:
                    bottom= typedArray.getDrawable(index);
                    break;
                case 3:
                    // The fallback of 50 pixels is used only when the attribute cannot be read as
                    // a dimension.
                    drawableSize = typedArray.getDimensionPixelSize(index, 50);
                    Logger.log("MyRadioButton","mDrawableSize:"+drawableSize);
                    break;
                case 4:
                    top = typedArray.getDrawable(index);
                    break;

            }
        }
        typedArray.recycle();

        // The size is applied after the loop, so the order of attributes in XML does not matter.
        setDrawables(left,top,right,bottom);
    }

    public void setDrawables(Drawable left, Drawable top, Drawable right, Drawable bottom){
        /**
         * 需要为drawable 指定 bounds 否则无效
         */
        if (left != null) {
            // Without bounds, setCompoundDrawables draws nothing for that drawable.
            left.setBounds(0, 0, drawableSize,
                    drawableSize);
        }
        if (right != null) {
            right.setBounds(0, 0, drawableSize,
                    drawableSize);
        }
        if (top != null) {
            top.setBounds(0, 0, drawableSize,
                    drawableSize);
        }
        if (bottom != null) {
            bottom.setBounds(0, 0, drawableSize,
                    drawableSize);
        }
        // Null arguments clear those slots, including any drawable the base style had set.
        setCompoundDrawables(left, top, right, bottom);
    }
}
