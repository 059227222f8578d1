/*
 * Static device-state helpers: reading the lowercased device brand, checking whether a package
 * appears in the running task list, and checking whether the default display is on. Each method
 * takes what it needs as parameters and keeps no state, so they can be called in any order.
 */
package com.beldalia.dzp.dzpin;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.List;

public class SystemUtils {
    public static String getPhoneTpye() {
        // Lowercasing lets callers compare brands without caring about case, e.g. a brand reported
        // as "ABC" comes back as "abc".
        String model = Build.BRAND.toLowerCase();
        return model;
    }

    public static boolean isAPPALive(Context mContext, String packageName) {

        boolean isAPPRunning = false;
        ActivityManager activityManager = (ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // At most 100 tasks are returned, so a package whose task lies beyond them reports false.
        List<ActivityManager.RunningTaskInfo> appProcessList = activityManager
                .getRunningTasks(100);
        for (ActivityManager.RunningTaskInfo appInfo : appProcessList) {
            // A match on either the top or the base activity counts, so a task started by the
            // package still matches after another app's activity opens on top of it.
            if (appInfo.topActivity.getPackageName().equals(packageName)
                    || appInfo.baseActivity.getPackageName().equals(packageName)) {
                isAPPRunning = true;
                Log.i("ActivityService isRun()", appInfo.topActivity.getPackageName() + " info.baseActivity.getPackageName()=" + appInfo.baseActivity.getPackageName());
                break;
            }

        }
        Log.i("ActivityService isRun()", "com.ad 程序  ...isAppRunning......" + isAPPRunning);
        return isAPPRunning;

    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    public static boolean isScreenOn(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Only STATE_ON counts as on; off, dozing and other display states give false.
        // Display.getState needs API 20, which the annotation declares.
        return wm.getDefaultDisplay().getState() == Display.STATE_ON;
    }
}
