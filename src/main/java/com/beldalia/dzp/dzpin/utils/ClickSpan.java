/*
 * URLSpan with an empty URL that runs a given click listener instead of opening a link, and draws
 * its text in a fixed color with no underline.
 */
package com.beldalia.dzp.dzpin.utils;

import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

public class ClickSpan extends URLSpan {


    private View.OnClickListener clickListener;
    int color;

    //在构造方法里传入点击事件回调
    public ClickSpan(int color, View.OnClickListener l) {
        // onClick is overridden, so the empty URL is never opened.
        super("");
        this.color = color;
        clickListener = l;

    }

    @Override
    public void onClick(View widget) {
        //如果设置了点击事件回调，则执行点击回调
        if (null != clickListener) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The base class sets the link color and underline first; the two calls after it override
        // both.
        super.updateDrawState(ds);
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
