/*
 * Text field that shows a clear icon at its right end while it has focus and holds text, empties
 * itself when a touch is released over that icon, and reports keyboard visibility on each measure.
 * It registers itself as its own TextWatcher and forwards every callback to an optional outer
 * watcher, so outer code sees the same events. onFocusChanged keeps hasFocus up to date, and
 * afterTextChanged reads it to decide whether to show the icon and whether to fire the clear
 * listener.
 */
package com.beldalia.dzp.dzpin.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.widget.ConstrantLayoutWithKeybord;

/**
 * 带清除文本功能的输入框
 */

public class ClearEditText extends AppCompatEditText implements View.OnTouchListener, TextWatcher {

    /**
     * Taken from the right drawable set in XML if there is one, otherwise ic_close; sized to a
     * 24dp square in initView.
     */
    private Drawable clearIcon;
    /**
     * Written only in onFocusChanged and read by afterTextChanged.
     */
    private boolean hasFocus;
    private OnTextClearListener textClearListener;
    private TextWatcher textWatcher;
    /**
     * Called on every measure pass, so the listener can receive repeated shown or hidden calls.
     */
    ConstrantLayoutWithKeybord.OnKeyBoardListener keyBoardListener;  //软键盘监听器

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * 初始化
     */
    private void initView() {
        //设置清除按钮图片
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_close);
        }
        // Bounds must be set for setCompoundDrawables to draw the icon.
        clearIcon.setBounds(0, 0, (int) DisplayUtils.dpToPx(getContext(), 24f), (int) DisplayUtils.dpToPx(getContext(), 24f));
        //设置清除按钮隐藏
        setclearIconVisible(false);
        setOnTouchListener(this);
        //设置输入框里面内容发生改变的监听
        addTextChangedListener(this);
    }

    /**
     * 判断软键盘是否弹出
     */
    private boolean isKeyboardShown(View rootView) {
        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        // Visible frame shorter than the root by more than 100dp counts as a keyboard; at density
        // 3 the threshold is 300px, so a 900px gap returns true.
        int heightDiff = rootView.getBottom() - r.bottom;
        if (heightDiff > 100 * dm.density) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Text set while unfocused leaves the icon hidden and fires no clear callback.
        if (hasFocus) {
            setclearIconVisible(s.length() > 0);
            // Clearing through the icon calls setText(""), which reaches here, so the clear
            // listener fires in that case too.
            if (s.length() == 0) if (textClearListener != null)
                textClearListener.onTextClear(this);
        }
        if (textWatcher != null) {
            textWatcher.afterTextChanged(s);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        if (textWatcher != null) {
            textWatcher.beforeTextChanged(s, start, count, after);
        }
    }

    /**
     * 焦点变化时，根据里面字符串长度设置清除图标的显示与隐藏
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        this.hasFocus = focused;
        // A disabled field never shows the icon, even when it has focus.
        if (focused && isEnabled()) {
            boolean b = getText().length() > 0;
            setclearIconVisible(b);
        } else {
            setclearIconVisible(false);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (keyBoardListener != null && isKeyboardShown(getRootView())) {
            keyBoardListener.onKeyboardShown();
        } else if (keyBoardListener != null) {
            keyBoardListener.onKeyboardHidden();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (textWatcher != null) {
            textWatcher.onTextChanged(s, start, before, count);
        }
    }

    /**
     * 因为我们不能直接给清除图标设置点击事件，所以我们用抬起手指的位置来模拟点击事件：
     * 当位置在 EditText的宽度 - getTotalPaddingRight() 和
     * EditText的宽度 - getPaddingRight() 之间时，清空其内容
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The icon is removed while hidden, so this null check limits clearing to when it is
            // visible.
            if (getCompoundDrawables()[2] != null) {
                // The hit area lies between the start of the right padding block and the inner
                // padding: with width 600, paddingRight 20 and totalPaddingRight 92, a release at
                // x 509 to 579 clears the text.
                boolean isClean = (event.getX() > (getWidth() - getTotalPaddingRight())) && (event.getX() < (getWidth() - getPaddingRight()));
                if (isClean) {
                    setText("");
                }
            }
        }
        // The event always goes on to the base class, so caret placement and focus still happen on
        // that touch.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false lets every touch reach onTouchEvent.
        return false;
    }


    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible 是否显示清除图标
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    protected void setclearIconVisible(boolean visible) {
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_close);
        }
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the other three drawables are kept.
        setCompoundDrawables(getCompoundDrawables()[0],
                getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 设置软键盘监听
     */
    public void setOnKeyBoardListener(ConstrantLayoutWithKeybord.OnKeyBoardListener listener) {
        this.keyBoardListener = listener;
    }

    /**
     * 设置文字监听
     */
    public void setTextChangedListener(TextWatcher listener) {
        this.textWatcher = listener;
    }

    /**
     * Returns this view's own watcher, which passes events on to the outer one.
     */
    public TextWatcher getTextChangeListener() {
        return this;
    }

    /**
     * 设置清除监听
     */
    public void setTextClearListener(OnTextClearListener listener) {
        this.textClearListener = listener;
    }

    /**
     * 文字监听器，监听有没有文字清除
     */
    public interface OnTextClearListener {

        void onTextClear(View editText);
    }
}
