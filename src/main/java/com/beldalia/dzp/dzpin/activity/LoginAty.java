/*
 * Login screen. It restores the saved account, password and privacy consent from shared
 * preferences. It refuses to post the credentials until the privacy box is checked, and on an
 * "active" reply it stores the credentials, token and company in preferences and in MyApplacation
 * before opening MainActivity. A KeyBoardHelper reports when the soft keyboard opens or closes, so
 * the login button's top margin can be shifted and then restored. Consent returns from
 * PrivacyActivity through onActivityResult with request code 0xc9.
 */
package com.beldalia.dzp.dzpin.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.beldalia.dzp.dzpin.utils.KeyBoardHelper;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.HashMap;
import java.util.Map;

public class LoginAty extends Activity implements View.OnClickListener {

    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always shows the hint.
     */
    private long currentTime = 0;

    private TextView tvPrivacy;
    private CheckBox cbPrivacy;
    private EditText account, password;/*账号，密码*/
    private Button btnLogin;//登录按钮
    /**
     * Stays 0 until the posted runnable in onCreate runs after the first layout pass.
     */
    private int bottomHeight;/*软键盘收起时登陆按钮的高度*/
    private KeyBoardHelper boardHelper;
    private ConstraintLayout layoutScroll;
    private LinearLayout ll_setMarginTop, ll_progress;/*LinearLayout布局*/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initData();
        // Prefilled with the values saved by the last "active" login, or with empty strings when
        // none were saved.
        account.setText(MyApplacation.getSp().getString("ACCOUNT", ""));
        password.setText(MyApplacation.getSp().getString("PASSWORD", ""));
        boardHelper = new KeyBoardHelper(this);
        // The helper is started before its listener is set, and it is released in onDestroy.
        boardHelper.onCreate();
        boardHelper.setOnKeyBoardStatusChangeListener(onKeyBoardStatusChangeListener);
        // Read once the button is laid out; in onCreate its height is still 0.
        btnLogin.post(() -> bottomHeight = btnLogin.getHeight());
    }

    private void initData() {
        tvPrivacy = findViewById(R.id.tvPrivacy);
        cbPrivacy = findViewById(R.id.cbPrivacy);
        account = findViewById(R.id.account);
        password = findViewById(R.id.password);
        btnLogin = findViewById(R.id.btnLogin);
        layoutScroll = findViewById(R.id.layoutScroll);
        ll_setMarginTop = findViewById(R.id.ll_setMarginTop);
        ll_progress = findViewById(R.id.ll_progress);
        btnLogin.setOnClickListener(this);
        tvPrivacy.setOnClickListener(this);
        // The box defaults to unchecked; in this class the stored "Privacy" flag is only written
        // by onActivityResult.
        cbPrivacy.setChecked(MyApplacation.getSp().getBoolean("Privacy", false));
    }

    /**
     * 点击空白处收起软键盘
     **/
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only touches that no child view consumes reach this method, so tapping blank space hides
        // the keyboard.
        lostSoft();
        return super.onTouchEvent(event);
    }

    /**
     * 监听按下在退出应用
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: with currentTime at 10000 ms, a press at 11500 ms is within 2000 ms and
            // finishes the screen, while a press at 12500 ms shows the hint again and restarts the
            // window.
            if (System.currentTimeMillis() - currentTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG).show();
                currentTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 系统键盘弹出收回时的控件变化监听事件
     **/
    private KeyBoardHelper.OnKeyBoardStatusChangeListener onKeyBoardStatusChangeListener = new KeyBoardHelper.OnKeyBoardStatusChangeListener() {
        @Override
        public void OnKeyBoardPop(int keyBoardheight) {
            // When the keyboard is at least as tall as the button, add is zero or negative. For
            // example, a 120 px button and an 800 px keyboard give a top margin of -680, which
            // pulls the button upward.
            if (bottomHeight <= keyBoardheight) {/*软键盘弹出时遮住登陆按钮*/
                int add = bottomHeight - keyBoardheight;
                ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) btnLogin.getLayoutParams();
                margin.topMargin = add;
                btnLogin.setLayoutParams(margin);
            }
        }

        @Override
        public void OnKeyBoardClose(int oldKeyBoardheight) {
            btnLogin.getVisibility();
            ViewGroup.MarginLayoutParams margin = (ViewGroup.MarginLayoutParams) btnLogin.getLayoutParams();
            // Layout params are set only when a shift is in effect, so closing the keyboard with
            // no shift does not request a new layout.
            if (margin.topMargin != 0) {
                margin.topMargin = 0;
                btnLogin.setLayoutParams(margin);
            }
        }
    };

    /**登录界面的点击事件*/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnLogin:
                // Without consent the login is blocked. Confirming the dialog opens
                // PrivacyActivity with the same request code as the privacy link, so agreeing
                // there checks the box.
                if (!cbPrivacy.isChecked()) {
                    new AlertDialog.Builder(this).setMessage("请确认您已阅读并同意《隐私政策》").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(LoginAty.this, PrivacyActivity.class);
                            startActivityForResult(intent, 0xc9);
                        }
                    }).show();
                    return;
                }
                // Hides the keyboard before the request so the progress overlay is not covered.
                lostSoft();
                loginToServer();
                break;
            case R.id.tvPrivacy:
                startActivityForResult(new Intent(this, PrivacyActivity.class), 0xc9);
                break;
        }
    }

    /*登陆操作*/
    private void loginToServer() {
        // Both fields are checked after trimming, so input made only of spaces counts as empty and
        // no request is sent.
        if (TextUtils.isEmpty(account.getText().toString().trim())) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG).show();
            return;
        }

        if (TextUtils.isEmpty(password.getText().toString().trim())) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            return;
        }

        // The overlay stays visible until the callback, which hides it first for every status.
        ll_progress.setVisibility(View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("login", account.getText().toString().trim());
        map.put("passwd", password.getText().toString().trim());
        JFIntentHttpUtils.httpPost("https://app.portal.example/index.php", "login", map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject object) {
                ll_progress.setVisibility(View.GONE);
                // A status not listed here matches no case and shows no message, but the overlay
                // has already been hidden.
                switch (object.getString("exp")) {
                    case "active":
                        // Saved to preferences so the fields are prefilled next time; the same
                        // values also go into MyApplacation, where other screens read the account
                        // and token for their requests.
                        SharedPreferences.Editor editor = MyApplacation.getSp().edit();
                        editor.putString("ACCOUNT", account.getText().toString().trim());
                        editor.putString("PASSWORD", password.getText().toString().trim());
                        editor.putString("COMPANY", object.getString("company"));
                        editor.apply();
                        MyApplacation.setAccount(account.getText().toString().trim());
                        MyApplacation.setPassword(password.getText().toString().trim());
                        MyApplacation.setToken(object.getString("token"));
                        MyApplacation.setCompany(object.getString("company"));

                        // Registers the logged-in account as this device's MiPush alias.
                        MiPushClient.setAlias(getApplicationContext(), MyApplacation.getAccount(), null);//*给mi-服务器端发送我登陆的账号*//

                        Intent intent = new Intent(LoginAty.this, MainActivity.class);
                        // LoginAty is not finished here, so it remains beneath MainActivity in the
                        // task.
                        startActivity(intent);
                        overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                        break;
                    case "incorrect":
                        Toast.makeText(LoginAty.this, "用户名或密码错误", Toast.LENGTH_LONG).show();
                        break;
                    case "login_null":
                        Toast.makeText(LoginAty.this, "账号为空", Toast.LENGTH_LONG).show();
                        break;
                    case "inactive":
                        Toast.makeText(LoginAty.this, "灭活", Toast.LENGTH_LONG).show();
                        break;
                    case "freeze":
                        Toast.makeText(LoginAty.this, "冻结", Toast.LENGTH_LONG).show();
                        break;
                    case "login_failed":
                        Toast.makeText(LoginAty.this, "登录失败次数限制", Toast.LENGTH_LONG).show();
                        break;
                    case "create_failed":
                        Toast.makeText(LoginAty.this, "添加失败", Toast.LENGTH_LONG).show();
                        break;
                    case "regist":
                        Toast.makeText(LoginAty.this, "新注册", Toast.LENGTH_LONG).show();
                        break;
                    case "role_error":
                        Toast.makeText(LoginAty.this, "角色错误", Toast.LENGTH_LONG).show();
                        break;
                    case "added":
                        Toast.makeText(LoginAty.this, "新添加", Toast.LENGTH_LONG).show();
                        break;
                    case "网络连接失败":
                        Toast.makeText(LoginAty.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                        break;
                }
            }
        });
    }

    /**
     * 收起软键盘
     */
    private void lostSoft() {
        // The keyboard is hidden against each field's window token; flag 0 means no extra hide
        // conditions.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(account.getWindowToken(), 0); //隐藏键盘
        imm.hideSoftInputFromWindow(password.getWindowToken(), 0);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the helper that was started in onCreate.
        boardHelper.onDestory();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a RESULT_OK return for request 0xc9 records consent; a cancel leaves both the box
        // and the stored flag unchanged.
        if (requestCode == 0xc9 && resultCode == Activity.RESULT_OK) {
            cbPrivacy.setChecked(true);
            MyApplacation.getSp().edit().putBoolean("Privacy", true).apply();
        }
    }
}
