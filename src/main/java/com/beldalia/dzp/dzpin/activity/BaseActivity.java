package com.beldalia.dzp.dzpin.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.res.ResourcesCompat;

import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.StatusBarCompat;


/**
 * Subclasses pick full-screen or a status bar tinted with action_bar_color; this runs after
 * super.onCreate and before the subclass sets its layout.
 */
public abstract class BaseActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFullScreen()) {
            StatusBarCompat.fullScreenCompat(this);
        } else {
            StatusBarCompat.compat(this, ResourcesCompat.getColor(getResources(), R.color.action_bar_color, null));
        }
    }

    abstract boolean isFullScreen();
}
