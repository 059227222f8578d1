// Stand-in for WheelView's com.wx.wheelview.widget.WheelView: a picker list showing wheelSize rows;
// the selected row (set by setSelection or by tapping a row) is drawn in the style's
// selectedTextColor, the others in textColor.
package com.wx.wheelview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    public enum Skin {
        None
    }

    public static class WheelViewStyle {
        /**
         * -1 keeps the row's own color.
         */
        public int textColor = -1;
        public int selectedTextColor = -1;
    }

    private BaseWheelAdapter<T> mWheelAdapter;
    private int mWheelSize = 3;
    private WheelViewStyle mStyle = new WheelViewStyle();
    private int mCurrentPosition;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        setOnItemClickListener((parent, view, position, id) -> setSelection(position));
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        setAdapter(adapter);
    }

    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        requestLayout();
    }

    /**
     * Skin.None draws no separators between the rows.
     */
    public void setSkin(Skin skin) {
        setDivider(null);
        setDividerHeight(0);
    }

    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        requestLayout();
    }

    /**
     * Selects the row and scrolls it to the middle of the wheel where the list allows.
     */
    @Override
    public void setSelection(int selection) {
        mCurrentPosition = selection;
        super.setSelection(Math.max(0, selection - mWheelSize / 2));
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    /**
     * The height is wheelSize rows.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ListAdapter adapter = getAdapter();
        if (adapter != null && adapter.getCount() > 0) {
            View row = adapter.getView(0, null, this);
            row.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(row.getMeasuredHeight() * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        for (int i = 0; i < getChildCount(); i++) {
            TextView text = findText(getChildAt(i));
            int color = getFirstVisiblePosition() + i == mCurrentPosition ? mStyle.selectedTextColor : mStyle.textColor;
            if (text != null && color != -1) {
                text.setTextColor(color);
            }
        }
    }

    private static TextView findText(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView text = findText(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
