/*
 * Infers the soft keyboard's height from layout changes. The constructor switches the window to
 * adjustResize, locks portrait and records the screen height. register attaches a global layout
 * listener to the content view. On each layout pass that listener compares the visible frame's
 * bottom with the recorded height and reports changes to the KeyboardListener. unregister removes
 * the listener from the same view.
 */
package com.beldalia.dzp.dzpin.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

public class KeyboardHeightHelper {

    private Activity activity;

    private int screenHeight;

    /**
     * Last measured height, with 0 meaning no keyboard; starting at 0 makes the first non-zero
     * measurement report a show.
     */
    private int lastHeight = 0;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();

            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int bottom = r.bottom;

            // Example: screenHeight 2000 and a visible frame ending at 1200 give 800, reported
            // through onKeyboardShown(800). When the bottom returns to 2000, the height is 0 and
            // onKeyboardHidden receives the previous 800.
            int height = screenHeight - bottom;

            if (height != lastHeight) {
                if (height == 0) {
                    if (listener != null) {
                        listener.onKeyboardHidden(lastHeight);
                    }
                } else {
                    if (listener != null) {
                        listener.onKeyboardShown(height);
                    }
                }
            }

            // This is updated even when no listener is set, so a listener attached later only
            // hears about changes from that point on.
            lastHeight = height;
        }
    };

    private KeyboardListener listener;

    public KeyboardHeightHelper(Activity activity) {
        this.activity = activity;
        this.screenHeight = activity.getResources().getDisplayMetrics().heightPixels;

        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Locking portrait keeps the screenHeight captured above valid for later measurements.
        if (activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    public void register() {
        activity.findViewById(android.R.id.content).getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void unregister() {
        activity.findViewById(android.R.id.content).getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }

    public void setListener(KeyboardListener listener) {
        this.listener = listener;
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
