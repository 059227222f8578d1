/*
 * Checks runtime permissions and starts requests through a caller's ActivityResultLauncher.
 * requestPermissions keeps a counter per permission in DzpinApp's preferences of how many times it
 * launched the system request directly. Once that counter is positive, it first shows an
 * explanatory dialog whose confirm button launches the request. Below API 23, every permission
 * counts as granted.
 */
package com.beldalia.dzp.dzpin.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AlertDialog;

import com.beldalia.dzp.dzpin.DzpinApp;

public class PermissionUtils {

    /**
     * Builds the explanation from the permissions. One permission gives a single sentence, and
     * several get numbered lines "1、", "2、"; a permission not in the switch adds only its number.
     * Cancel closes without requesting, and back or outside taps cannot close the dialog. This
     * path does not increment the stored counters.
     */
    private static void showRationaleDialog(Context context, String[] permissions, ActivityResultLauncher<String[]> myRequestPermissions) {//向用户解释为什么需要
        if (permissions.length == 0) {
            return;
        }

        StringBuilder message = new StringBuilder();
        message.append("我们需要申请");

        for (int i = 0; i < permissions.length; i++) {
            if (permissions.length > 1) {
                message.append("\n")
                        .append(i + 1)
                        .append("、");
            }
            switch (permissions[i]) {
                case Manifest.permission.CAMERA:
                    message.append("相机权限以调用相机拍照，");
                    break;
                case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                    message.append("存储权限以用于保存照片或文件，");
                    break;
                case Manifest.permission.MANAGE_EXTERNAL_STORAGE:
                    message.append("媒体与文件，");
                    break;
            }
        }

        if (permissions.length > 1) {
            message.append("\n");
        }

        message.append("可以去应用信息的权限里开启");

        new AlertDialog.Builder(context)
                .setMessage(message.toString())
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", (dialog, which) -> {
                    dialog.dismiss();
                    myRequestPermissions.launch(permissions);
                })
                .setCancelable(false)
                .show();
    }

    public static boolean isPermissionGranted(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        return DzpinApp.getAppContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean arePermissionsGranted(String[] permissions) {
        boolean result = true;
        for (String permission : permissions) {
            // isPermissionGranted is called before the && so every permission is checked even
            // after a false; an empty array returns true.
            result = isPermissionGranted(permission) && result;
        }
        return result;
    }

    /**
     * Returns true when every permission is already held, or below API 23, and then nothing is
     * shown. False means a request or the explanation dialog has been started, and the outcome
     * arrives through the launcher.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, ActivityResultLauncher<String[]> myRequestPermissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }

        boolean result = arePermissionsGranted(permissions);
        int[] permSats = new int[permissions.length];

        for (int i = 0; i < permissions.length; i++) {
            // The counter's key is the permission string itself; it reads 0 for a permission never
            // requested here.
            permSats[i] = DzpinApp.getPreferences().getInt(permissions[i], 0);
        }

        if (!result) {
            boolean showRationale = false;
            // Each pass overwrites showRationale, so the choice follows the last permission's
            // counter. Example: the first call for [CAMERA, WRITE_EXTERNAL_STORAGE] reads 0 and 0,
            // launches directly and stores 1 and 1. A later call while still denied reads 1 for
            // the last entry and shows the dialog.
            for (int permSat : permSats) {
                showRationale = permSat > 0;
            }

            if (showRationale) {
                showRationaleDialog(activity, permissions, myRequestPermissions);
            } else {
                myRequestPermissions.launch(permissions);
                for (int i = 0; i < permissions.length; i++) {
                    // Counters grow only on this direct-launch path, each from the value read
                    // before launching.
                    DzpinApp.getPreferences().edit().putInt(permissions[i], permSats[i] + 1).apply();
                }
            }
        }

        return result;
    }

}
