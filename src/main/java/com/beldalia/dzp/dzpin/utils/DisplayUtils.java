/*
 * Static helpers that read DisplayMetrics to convert dp to pixels and to report the screen width
 * and density.
 */
package com.beldalia.dzp.dzpin.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.beldalia.dzp.dzpin.DzpinApp;

public class DisplayUtils {

    public static float dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The added 0.5 rounds to nearest when a caller casts to int. Example: 3 dp at density
        // 2.625 gives 7.875 + 0.5 = 8.375, which truncates to 8.
        float px = dp * (metrics.density) + 0.5f;
        return px;
    }

    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * Uses the application context, so no caller context is needed; the dpi values go to
     * Logger.log, whose body is empty.
     */
    public static float getDensity() {
        WindowManager wm = (WindowManager) DzpinApp.getAppContext().getSystemService(DzpinApp.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        Logger.log("TAG", "getDensity: xdpi=" + metrics.xdpi + "  ydpi=" + metrics.ydpi);
        return metrics.density;
    }

}
