/*
 * A ConstraintLayout that, after each measure pass, guesses whether the soft keyboard is open and
 * tells a registered listener. It compares the layout's own bottom edge with the bottom of the
 * window's visible display frame. A gap wider than 100 dp counts as shown. The listener is called
 * on every measure, not only when the state changes, so the same callback can arrive many times.
 */
package com.beldalia.dzp.dzpin.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.beldalia.dzp.dzpin.utils.Logger;

public class ConstrantLayoutWithKeybord extends ConstraintLayout {
    /**
     * Null until set; while null, onMeasure skips the check.
     */
    OnKeyBoardListener listener;
    public ConstrantLayoutWithKeybord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 定义键盘监听器
     */
    public interface OnKeyBoardListener {
        /**
         * 键盘隐藏
         */
        void onKeyboardHidden();
        /**
         * 键盘显示
         */
        void onKeyboardShown();
    }

    /**
     * 判断键盘是显示还是隐藏
     */
    private boolean isKeyboardShown(View rootView) {
        // Threshold in dp, scaled by density below; at density 3 the gap must exceed 300 px.
        final int softKeyboardHeight = 100;
        Rect r = new Rect();
// 获取当前页面窗口的显示范围
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
// 获取屏幕的高度
        int screenHeight = rootView.getBottom();
// 计算键盘的高度
        int heightDifference = screenHeight - r.bottom;
        Logger.log("onKey", String.format("heightDiff=%d, softKeyboardHeight=%d", heightDifference, softKeyboardHeight));
        boolean isKeyboardShown = heightDifference > softKeyboardHeight * dm.density;
        return isKeyboardShown;
    }
    /**
     * 设置键盘监听器
     */
    public void setOnKeyBoardListener(OnKeyBoardListener listener){
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(listener!=null){
            if (isKeyboardShown(this)) {
                listener.onKeyboardShown();
            } else {
                listener.onKeyboardHidden();
            }
        }
    }
}
