/*
 * Stand-in for the HMS ML Kit's log helper (com.huawei.hms.mlsdk.common.internal.client.SmartLog,
 * part of the ML SDK, not served): hands each line on to android.util.Log.
 */
package com.huawei.hms.mlsdk.common.internal.client;

import android.util.Log;

public final class SmartLog {

    private SmartLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
