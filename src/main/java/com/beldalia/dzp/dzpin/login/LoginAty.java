/*
 * Shows the login form, checks that both fields are filled and hands the credentials to a
 * LoginPresenter. The presenter calls back with onLoginSuccess or onError, and both re-enable the
 * login button and dismiss the loading indicator. A keyboard-height listener moves the login
 * button while the soft keyboard is open and resets it when the keyboard hides. Saved account and
 * password are filled in on start. Two back presses within two seconds close every activity
 * through ActivityStack.
 */
package com.beldalia.dzp.dzpin.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.agreement.ServiceAgreementActivity;
import com.beldalia.dzp.dzpin.databinding.ActivityLoginBinding;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.privacy.PrivacyActivity;
import com.beldalia.dzp.dzpin.utils.ActivityStack;
import com.beldalia.dzp.dzpin.utils.KeyboardHeightHelper;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;

public class LoginAty extends BaseActivity<ActivityLoginBinding> implements View.OnClickListener, LoginView {
    /**
     * Set through onResult from the LoginPresenter constructor in onCreate; it stays null before
     * that.
     */
    private LoginPresenter presenter;
    /**
     * Time of the last back press that showed the exit toast; 0 means the first press always shows
     * the toast.
     */
    private long lastBackPressTime = 0;
    /**
     * Height of the login button, measured after layout; it stays 0 until the posted runnable in
     * onCreate has run.
     */
    private int bottomHeight;
    private KeyboardHeightHelper keyboardHeightHelper;
    private KeyboardHeightHelper.KeyboardListener keyboardListener = new KeyboardHeightHelper.KeyboardListener() {
        @Override
        public void onKeyboardShown(int keyboardHeight) {
            Log.i("---------", "keyBoardheight: " + keyboardHeight);
            Log.i("---------", "bottomHeight: " + bottomHeight);
            // Moves the button only when the keyboard is at least as tall as the button. With a
            // button height of 120 and a keyboard of 800, the top margin becomes 120 - 800 = -680.
            // A keyboard shorter than the button leaves the layout unchanged.
            if (bottomHeight <= keyboardHeight) {
                int moveUpHeight = bottomHeight - keyboardHeight;
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.btnLogin.getLayoutParams();
                layoutParams.topMargin = moveUpHeight;
                binding.btnLogin.setLayoutParams(layoutParams);
            }

        }

        @Override
        public void onKeyboardHidden(int keyboardHeight) {
            // Undoes the shown case: the button is made visible and its margin reset to 0. Layout
            // params are set again only when the margin actually changed.
            if (binding.btnLogin.getVisibility() != View.VISIBLE)
                binding.btnLogin.setVisibility(View.VISIBLE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.btnLogin.getLayoutParams();
            if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0;
                binding.btnLogin.setLayoutParams(layoutParams);
            }

        }
    };

    /**
     * Both checks use trimmed text, so input made only of spaces is rejected. The first empty
     * field stops the check with its own toast.
     */
    private boolean validateInput() {
        String name = String.valueOf(binding.account.getText()).trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(this, "请输入账号", Toast.LENGTH_LONG).show();
            return false;
        }
        String password = String.valueOf(binding.password.getText()).trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    /**
     * Only btnLogin gets this listener here; the tvPrivacy branch in onClick runs only if that
     * view gets the listener some other way.
     */
    private void bindClickListeners() {
        binding.btnLogin.setOnClickListener(this);
    }

    /**
     * 隐藏键盘
     */
    private void hideSoftInput() {
        // Both fields are covered because either one may hold focus when this is called.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(binding.account.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(binding.password.getWindowToken(), 0);

    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }

    @Override
    protected ActivityLoginBinding createBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    public void onResult(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * "1" opens the main screen with a slide animation; any other value opens the service
     * agreement screen. This activity is not finished either way.
     */
    @Override
    public void onLoginSuccess(String state) {
        binding.btnLogin.setClickable(true);
        dismissLoading();

        if (state.equals("1")) {
            startActivity(new Intent(this, MainActivity.class));
            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
        } else {
            startActivity(new Intent(this, ServiceAgreementActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 201 matches the request code used to open PrivacyActivity in onClick; only RESULT_OK
        // stores the Privacy preference.
        if (requestCode == 201) {
            if (resultCode == Activity.RESULT_OK) {
                DzpinApp.getPreferences().edit().putBoolean("Privacy", true).apply();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnLogin) {
            hideSoftInput();
            if (!validateInput())
                return;
            // Disabling the button blocks duplicate logins until onLoginSuccess or onError makes
            // it clickable again.
            v.setClickable(false);
            showLoading();
            // The untrimmed field text is sent, even though validateInput checked the trimmed
            // text.
            presenter.login(String.valueOf(binding.account.getText()), String.valueOf(binding.password.getText()));
        } else if (v.getId() == R.id.tvPrivacy) {
            startActivityForResult(new Intent(this, PrivacyActivity.class), 201);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindClickListeners();
        // the presenter hands itself back through onResult
        new LoginPresenter(ServiceProvider.getLoginRepository(), this);
        // The saved account and password are read with empty defaults, so a first launch shows
        // empty fields.
        binding.account.setText(DzpinApp.getPreferences().getString("ACCOUNT", ""));
        binding.password.setText(DzpinApp.getPreferences().getString("PASSWORD", ""));
        // Registered here and unregistered in onDestroy, so the listener works only while this
        // activity exists.
        keyboardHeightHelper = new KeyboardHeightHelper(this);
        keyboardHeightHelper.register();
        keyboardHeightHelper.setListener(keyboardListener);
        // Read once the button is laid out; in onCreate its height is still 0.
        binding.btnLogin.post(() -> bottomHeight = binding.btnLogin.getHeight());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keyboardHeightHelper.unregister();
    }

    @Override
    public void onError(String message) {
        binding.btnLogin.setClickable(true);
        dismissLoading();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A press more than 2000 ms after the last toast shows the toast again and resets the
            // timer. With the first press at t=0, a second at t=1500 closes all activities, while
            // a second at t=2500 only shows the toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000) {
                Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_LONG).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                hideKeyboard();
                ActivityStack.finishAll();
            }
            return true; // 处理返回键事件
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs for touches that reach the activity itself, so tapping empty space hides the keyboard.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hideSoftInput();
        return super.onTouchEvent(event);
    }
}
