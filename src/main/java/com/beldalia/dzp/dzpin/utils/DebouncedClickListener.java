/*
 * Drops rapid repeat clicks: onClick forwards to onSafeClick only when more than 1000 ms have
 * passed since the last forwarded click. Dropped clicks do not reset the timer, and the initial 0
 * lets the first click through.
 */
package com.beldalia.dzp.dzpin.utils;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long curTime = Calendar.getInstance().getTimeInMillis();
        if (curTime - lastClickTime > 1000) {
            lastClickTime = curTime;
            onSafeClick(v);
        }
    }

    protected abstract void onSafeClick(View v);
}
