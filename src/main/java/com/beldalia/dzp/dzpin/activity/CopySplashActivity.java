/*
 * Splash screen that waits one second, then either sends the user to the login screen or logs in
 * silently with the account and password stored in preferences. A successful login stores account,
 * password, company and token in the app object, sets the account as the push alias, and opens the
 * main screen, passing the launch intent's action and id extras as URI query parameters. Any other
 * server reply sends the user to the login screen instead.
 */
package com.beldalia.dzp.dzpin.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.databinding.ActivitySplashAtyBinding;
import com.beldalia.dzp.dzpin.login.LoginAty;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.utils.ApiClient;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class CopySplashActivity extends BaseActivity<ActivitySplashAtyBinding> {
    /**
     * Read fresh in each onStart; empty strings mean no saved login.
     */
    private String account, password;
    /**
     * Shared by onStart and onStop so a pending delayed run can be cancelled from either.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This flag means an existing task was only brought forward, so the splash closes itself;
        // finish() in onCreate skips onStart, so no login is attempted.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
    }

    @Override
    protected ActivitySplashAtyBinding createBinding() {
        return ActivitySplashAtyBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onStart() {
        super.onStart();
        account = DzpinApp.getPreferences().getString("ACCOUNT", "");
        password = DzpinApp.getPreferences().getString("PASSWORD", "");
        // Clearing first keeps a stop and restart from queuing a second delayed login.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both stored values must be non-empty; if either is missing the user goes to the
                // login screen.
                if (account.length() > 0 && password.length() > 0) {
                    login(account, password);
                } else {
                    final Intent intent = new Intent(CopySplashActivity.this, LoginAty.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, 1000);
    }

    /**
     * Posts the credentials as "login" and "passwd" under the "login" action; the reply's "exp"
     * field decides where the user goes next.
     */
    private void login(final String acc, final String pass) {
        Map<String, Object> map = new HashMap<>();
        map.put("login", acc);
        map.put("passwd", pass);
        ApiClient.postJson("https://app.server.example/index.php", "login", map, new ApiClient.JsonCallback() {
            @Override
            public void onResult(JSONObject res) {
                // Only an "exp" of "active" counts as success; any other value, including a
                // missing field, leads to the login screen.
                if (TextUtils.equals(res.getString("exp"), "active")) {
                    DzpinApp.setAccount(acc);
                    DzpinApp.setPassword(pass);
                    DzpinApp.setCompany(res.getString("company"));
                    DzpinApp.setToken(res.getString("token"));
                    // Runs after setAccount, so the getter returns the account that was just
                    // stored and it becomes the push alias.
                    MiPushClient.setAlias(getApplicationContext(), DzpinApp.getAccount(), null);
                    Toast.makeText(CopySplashActivity.this, "action is " + getIntent().getStringExtra("action"), Toast.LENGTH_SHORT).show();
                    if (getIntent() != null) {
                        Intent intent = new Intent(CopySplashActivity.this, MainActivity.class);
                        // Builds a URI made only of query parameters, e.g. action "open" and id
                        // "5" give "?action=open&id=5".
                        Uri uri = new Uri.Builder().appendQueryParameter("action", getIntent().getStringExtra("action"))
                                .appendQueryParameter("id", getIntent().getStringExtra("id")).build();
                        intent.setData(uri);
                        startActivity(intent);
                    }

                    // The slide transition applies to the switch into MainActivity.
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                } else {
                    Intent intent = new Intent(CopySplashActivity.this, LoginAty.class);
                    startActivity(intent);
                }
                // Both branches finish, so pressing back on the next screen does not return to the
                // splash.
                finish();
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Cancels a pending delayed run, so leaving within the one-second wait does not trigger
        // login or navigation in the background.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
