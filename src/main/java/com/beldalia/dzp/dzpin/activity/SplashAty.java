/*
 * Splash screen that, once write-storage permission is held, waits one second and then either logs
 * in with the account and password saved in shared preferences or opens LoginAty. onStart asks
 * SplashAtyPermissionsDispatcher to check the permission. The dispatcher calls back requestM when
 * it is granted, showWritePermission when a rationale is due, and onWriteDenied or
 * onWriteNeverAskAgain on refusal. requestM schedules the login on mhandler, and onStop clears
 * that handler so a stopped splash does not navigate. When the login response is accepted, the
 * session values are copied into MyApplacation and MainActivity is opened.
 */
package com.beldalia.dzp.dzpin.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.huawei.android.hms.agent.HMSAgent;
import com.huawei.android.hms.agent.common.handler.ConnectHandler;
import com.huawei.android.hms.agent.push.handler.GetTokenHandler;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SplashAty extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the launch only brings an existing task to the front, this splash is finished;
        // finish() only schedules the close, so the rest of onCreate still runs.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }

        setContentView(R.layout.activity_splash_aty);

        // MyApplacation.reRegisterPush is called on each creation, while the HMS connect and token
        // request run only when Build.BRAND, lower-cased, equals one of the two checked brand
        // strings.
        MyApplacation.reRegisterPush(this);
        if (Build.BRAND.toLowerCase().equals("huawei") || Build.BRAND.toLowerCase().equals("honor")) {
            HMSAgent.connect(this, new ConnectHandler() {
                @Override
                public void onConnect(int rst) {
                    Log.i("com.beldalia.dzp.dzpin","connect result : "+rst);
                    // The token is requested only after the connect callback fires, and both
                    // callbacks just log their result codes, so neither one gates the login flow.
                    HMSAgent.Push.getToken(new GetTokenHandler() {
                        @Override
                        public void onResult(int rtnCode) {
                            Log.i("com.beldalia.dzp.dzpin","token result : "+rtnCode);

                        }
                    });
                }
            });
        }

        // Logs the launching intent's scheme, action and data string; for a plain launcher start
        // these may print as null.
        Log.i("com.beldalia.dzp.dzpin","Data is : " + getIntent().getScheme()+" "+getIntent().getAction()+" "+getIntent().getDataString());
    }

    @Override
    boolean isFullScreen() {
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The permission check runs on every onStart, not once, so returning from the settings
        // screen checks again and, if the permission is now granted, starts the delayed login.
        SplashAtyPermissionsDispatcher.requestMWithCheck(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removing all callbacks cancels a pending delayed login posted by requestM; mhandler
        // stays null until the permission has been granted once, hence the check.
        if (mhandler != null) {
            mhandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Created in requestM and used only to post the one-second delayed start, so onStop can cancel
     * it.
     */
    private Handler mhandler;

    /**
     * Posts the saved credentials through JFIntentHttpUtils and chooses the next screen in the
     * callback. MainActivity opens only when the response's exp field equals "active" and the
     * Privacy preference is true; then account, password, company and token go into MyApplacation
     * and the account becomes the MiPush alias. Any other exp value, or a false or missing Privacy
     * flag, opens LoginAty instead, and the splash finishes in both branches.
     */
    private void login(final String acc, final String pass) {
        Map<String, Object> map = new HashMap<>();
        map.put("login", acc);
        map.put("passwd", pass);
        JFIntentHttpUtils.httpPost("https://app.company.example/index.php", "login", map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject info) {
                if (TextUtils.equals(info.getString("exp"), "active") && MyApplacation.getSp().getBoolean("Privacy", false)) {
                    MyApplacation.setAccount(acc);
                    MyApplacation.setPassword(pass);
                    MyApplacation.setCompany(info.getString("company"));
                    MyApplacation.setToken(info.getString("token"));
                    MiPushClient.setAlias(getApplicationContext(), MyApplacation.getAccount(), null);
                    Intent intent = new Intent(SplashAty.this, MainActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(SplashAty.this, LoginAty.class);
                    startActivity(intent);
                }
                finish();
            }
        });
    }

    /**
     * Loaded from preferences in requestM; both default to empty, which the delayed check treats
     * as not logged in.
     */
    private String account, password;

    /**
     * Called by the dispatcher only once write-storage permission is held. It reads the saved
     * credentials and, after 1000 ms, logs in when both are non-empty or otherwise opens LoginAty
     * and finishes. Each call creates a new Handler in mhandler.
     */
    @NeedsPermission({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void requestM() {
        account = MyApplacation.getSp().getString("ACCOUNT", "");
        password = MyApplacation.getSp().getString("PASSWORD", "");
        mhandler = new Handler();
        mhandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both values must be non-empty, so a saved account with an empty password still
                // goes to LoginAty.
                if (account.length() > 0 && password.length() > 0)
                    login(account, password);
                else {
                    Intent intent = new Intent(SplashAty.this, LoginAty.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher, which turns it into requestM, onWriteDenied or
        // onWriteNeverAskAgain.
        SplashAtyPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnShowRationale({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showWritePermission(final PermissionRequest request) {
        // The dialog's buttons call request.proceed() to ask the system again, or
        // request.cancel(), which ends in onWriteDenied.
        showRationaleDialog("使用APP需要此权限", request);
    }

    @OnPermissionDenied({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onWriteDenied() {
        // Denial and never-ask-again both lead to the same settings dialog.
        AskForPermission();
    }

    @OnNeverAskAgain({Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void onWriteNeverAskAgain() {
        AskForPermission();
    }

    /**
     * Non-cancellable dialog: the negative button finishes the splash and the positive one opens
     * the general system settings screen. Back and outside touches do nothing, so one of the two
     * must be chosen; after returning from settings, onStart runs the permission check again.
     */
    private void AskForPermission() {
        new AlertDialog.Builder(this)
                .setTitle("当前应用需要读写权限,可以去设置开启")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SplashAty.this.finish();
                    }
                })
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        SplashAty.this.startActivity(intent);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Shows message s with confirm and cancel buttons bound to request; it is non-cancellable, so
     * the user has to pick proceed or cancel.
     */
    private void showRationaleDialog(String s, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(s)
                .show();
    }
}
