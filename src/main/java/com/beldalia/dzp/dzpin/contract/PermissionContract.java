/*
 * Requests runtime permissions once per permission set. createIntent counts requests in the app's
 * shared preferences and, after the first request, sends the user to the app's system settings
 * page instead. parseResult builds a map from each permission to whether it is granted. It uses
 * the returned grant arrays, or, when the result is not OK, checks each permission's current
 * state. createIntent must run before parseResult on the same instance, because it stores the
 * requested array in the permissions field.
 */
package com.beldalia.dzp.dzpin.contract;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.DzpinApp;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PermissionContract extends ActivityResultContract<String[], Map<String, Boolean>> {
    /**
     * Set by createIntent and read by parseResult when the result is not OK.
     */
    private String[] permissions;

    private Map<String, Boolean> buildResultMap(String[] permissions) {
        Map<String, Boolean> result = new HashMap<>();
        for (String permission : permissions) {
            result.put(permission, isGranted(permission));
        }
        return result;
    }

    /**
     * Below Android 6.0 permissions are granted at install time, so every permission counts as
     * granted.
     */
    private boolean isGranted(String permission) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                DzpinApp.getAppContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, @NonNull String[] input) {
        permissions = input;
        final int[] requestTimes = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            final String permission = permissions[i];
            // The preference key is the permission name itself; a permission never requested
            // before reads as 0.
            requestTimes[i] = DzpinApp.getPreferences().getInt(permission, 0);
        }
        // 以最后一个权限的请求次数为准
        boolean refuseEver = false;
        // Each pass overwrites refuseEver. With counts {3, 0} it ends false, and with {0, 1} it
        // ends true.
        for (int t : requestTimes) {
            refuseEver = t > 0;
        }
        if (!refuseEver) {
            for (int i = 0; i < permissions.length; i++) {
                // Counters go up only on this path. So a set whose last permission was asked for
                // once goes to the settings page on later calls.
                DzpinApp.getPreferences().edit().putInt(permissions[i], requestTimes[i] + 1).apply();
            }
            return new Intent(ActivityResultContracts.RequestMultiplePermissions.ACTION_REQUEST_PERMISSIONS)
                    .putExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS, permissions);
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The app details page is where the user can grant permissions refused earlier.
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            return intent;
        }
    }

    @Override
    public Map<String, Boolean> parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK) {
            // A result that is not OK (for example, coming back from the settings page) lands
            // here, and the map is rebuilt from the live permission state.
            return buildResultMap(permissions);
        }
        if (intent == null) {
            return Collections.emptyMap();
        }

        String[] permissions = intent.getStringArrayExtra(ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSIONS);
        int[] grantResults = intent.getIntArrayExtra(
                ActivityResultContracts.RequestMultiplePermissions.EXTRA_PERMISSION_GRANT_RESULTS);
        if (grantResults == null || permissions == null) {
            // An empty map reports no permission at all, neither granted nor denied.
            return Collections.emptyMap();
        }

        final Map<String, Boolean> result = new HashMap<>();
        for (int i = 0, size = permissions.length; i < size; i++) {
            // Uses the permission names echoed back in the intent rather than the field, so each
            // name pairs with grantResults at the same index.
            result.put(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
