package com.beldalia.dzp.dzpin.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.beldalia.dzp.dzpin.DzpinApp;

/**
 * Network state from ConnectivityManager. No active network info counts as not connected.
 */
public class NetworkUtil2 {

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /**
     * Uses DzpinApp's context, so it also works where no context is at hand (OkHttp interceptors).
     */
    public static boolean isConnected() {
        return isConnected(DzpinApp.getAppContext());
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
