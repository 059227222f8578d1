/*
 * Shows a popup with two wheels and reports the picked year and month to an
 * OnDateSelectedListener. The year wheel lists the current year and the five years before it, and
 * the month wheel lists twelve zero-padded months. The constructor inflates the layout, initWheels
 * fills both wheels and preselects them from the given strings, and initListeners then wires the
 * buttons. buildYears also refreshes the shared current year and month fields, which the confirm
 * handler reads to reject a month later than today in the current year.
 */
package com.beldalia.dzp.dzpin.filling;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;
import com.wx.wheelview.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DatePopupWindow extends PopupWindow {
    WheelView yearWheel, monthWheel;
    private Activity activity;
    private View contentView;
    private Button cancelButton;
    private Button confirmButton;
    private String baseYear, initialMonth;
    private int yearIndex;
    private int monthIndex;
    private int currentYear;
    private OnDateSelectedListener listener;
    private int currentMonth;

    /**
     * year is parsed as a whole year and month as 1 to 12; either may be null or empty, which
     * preselects the current year or January.
     */
    public DatePopupWindow(Activity activity, String year, String month) {
        this.activity = activity;
        baseYear = year;
        initialMonth = month;
        contentView = LayoutInflater.from(activity).inflate(R.layout.popup_date, null);
        setContentView(contentView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.popStyle);
        initWheels();
        initListeners();
    }

    /**
     * The first nine labels are padded to two digits: index 0 gives "01月" and index 9 gives "10月",
     * so after the suffix is stripped callers receive "01" to "12".
     */
    private List<String> buildMonths() {
        List<String> months = new ArrayList<>();
        for (int i = 0; i < 12; i++) {
            if (i < 9) {
                months.add("0" + (i + 1) + "月");
            } else {
                months.add((i + 1) + "月");
            }
        }
        return months;
    }

    /**
     * 构建数据源
     */
    private List<String> buildYears() {
        // Newest year first, so position 0 is always the current year; each call re-reads the
        // clock and overwrites currentYear, currentMonth and yearIndex.
        Calendar calendar = Calendar.getInstance();
        currentYear = calendar.get(Calendar.YEAR);
        currentMonth = calendar.get(Calendar.MONTH) + 1;
        Log.i("------", "getYear: " + currentYear);
        List<String> years = new ArrayList<>();

        for (int i = 0; i < 6; i++) {
            years.add((currentYear - i) + "年");
        }
        Log.i("------", "getYear: " + currentYear + "--" + baseYear);
        if (baseYear == null || baseYear.equals("")) {
            yearIndex = 0;
        } else {
            // Counts back from the current year: a base year two below the current one gives index
            // 2.
            yearIndex = currentYear - Integer.parseInt(baseYear);
        }
        return years;
    }

    /**
     * 初始化滚轮
     */
    private void initWheels() {
        // 找到控件
        cancelButton = contentView.findViewById(R.id.btn_cancel);
        confirmButton = contentView.findViewById(R.id.btn_confirm);
        yearWheel = contentView.findViewById(R.id.year_wheelview);
        monthWheel = contentView.findViewById(R.id.month_wheelview);

        // 设置样式
        yearWheel.setWheelAdapter(new WheelTextAdapter(activity));
        yearWheel.setWheelSize(5);
        yearWheel.setSkin(WheelView.Skin.None);
        yearWheel.setWheelData(buildYears());
        yearWheel.setSelection(yearIndex);//初始选中（当前）
        WheelView.WheelViewStyle style1 = new WheelView.WheelViewStyle();

        style1.textColor = Color.parseColor("#B8B8B8");
        style1.selectedTextColor = Color.parseColor("#404B4F");
        yearWheel.setStyle(style1);


        //设置月份
        if (initialMonth == null || initialMonth.equals("")) {
            monthIndex = 0;
        } else {
            // Month strings are 1-based and wheel positions 0-based: "3" selects position 2, which
            // shows "03月".
            monthIndex = Integer.parseInt(initialMonth) - 1;
        }

        monthWheel.setWheelAdapter(new WheelTextAdapter(activity));
        monthWheel.setWheelSize(5);
        monthWheel.setSkin(WheelView.Skin.None);
        monthWheel.setWheelData(buildMonths());
        monthWheel.setSelection(monthIndex);//初始选中（当前）
        WheelView.WheelViewStyle style2 = new WheelView.WheelViewStyle();
        style2.textColor = Color.parseColor("#B8B8B8");
        style2.selectedTextColor = Color.parseColor("#404B4F");
        monthWheel.setStyle(style2);
    }

    /**
     * 添加监听器
     */
    private void initListeners() {
        confirmButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                boolean legal = true;
                // Only in the current year (position 0) can a month lie in the future; with
                // currentMonth 5, positions 0 to 4 pass and position 5 ("06月") fails.
                if (yearWheel.getCurrentPosition() == 0) {
                    if (monthWheel.getCurrentPosition() > currentMonth - 1) {
                        Log.i("-------", "onNoDoubleClick: " + monthWheel.getCurrentPosition() + "---" + (currentMonth - 1));
                        legal = false;
                    }
                }
                if (legal) {
                    // Rebuilding the lists maps wheel positions back to labels, and also refreshes
                    // the current year and month fields.
                    String year = buildYears().get(yearWheel.getCurrentPosition());
                    String month = buildMonths().get(monthWheel.getCurrentPosition());
                    Log.i("-----", "onNoDoubleClick: year:" + year.replace("年", ""));
                    Log.i("-----", "onNoDoubleClick: month:" + month.replace("月", ""));
                    // setListener must have been called before any confirm click, since the
                    // listener is called without a check.
                    listener.onDateSelected(year.replace("年", ""), month.replace("月", ""));
                    dismiss();
                } else {
                    Log.i("-----", "onNoDoubleClick: :" + null);
                    // A rejected pick reports two empty strings and leaves the popup open so the
                    // user can choose again.
                    listener.onDateSelected("", "");
                }
            }
        });
        cancelButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onSafeClick(View v) {
                dismiss();
            }
        });

    }

    public void setListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(String year, String month);
    }
}
