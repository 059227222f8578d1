/*
 * Startup screen that either asks for privacy consent or tries an automatic login with stored
 * credentials, then opens the login, main or service agreement screen. onCreate builds a
 * SplashPresenter, whose constructor passes itself back through setPresenter, so presenter is set
 * before onStart calls presenter.login(). While the "Privacy" preference is false or missing, a
 * PrivacyDialog is shown instead, and its listener opens the login screen. The presenter reports
 * back through navigateToLogin, onAgreementChecked and showError.
 */
package com.beldalia.dzp.dzpin.splash;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.agreement.ServiceAgreementActivity;
import com.beldalia.dzp.dzpin.databinding.ActivitySplashAtyBinding;
import com.beldalia.dzp.dzpin.dialog.PrivacyDialog;
import com.beldalia.dzp.dzpin.login.LoginAty;
import com.beldalia.dzp.dzpin.main.MainActivity;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

public class SplashAty extends BaseActivity<ActivitySplashAtyBinding> implements SplashView {

    private SplashPresenter presenter;

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginAty.class);
        startActivity(intent);
    }

    @Override
    protected ActivitySplashAtyBinding createBinding() {
        return ActivitySplashAtyBinding.inflate(getLayoutInflater());
    }

    @Override
    public void setPresenter(SplashPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAgreementChecked(String state) {
        // Only the exact string "1" opens MainActivity; every other agreement state opens the
        // service agreement screen.
        if (state.equals("1")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, ServiceAgreementActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 已有任务被带到前台时关闭启动页
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        }
        // The instance is not kept here: its constructor calls setPresenter, which stores it in
        // presenter before onStart runs.
        new SplashPresenter(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, so the dialog is shown again each time
        // until consent is stored, and afterwards the auto-login is repeated each time.
        if (!DzpinApp.getPreferences().getBoolean("Privacy", false)) {
            PrivacyDialog privacyDialog = new PrivacyDialog(new DebouncedClickListener() {
                @Override
                protected void onSafeClick(View v) {
                    // This class does not write the Privacy preference; it only opens the login
                    // screen when the dialog's listener fires.
                    startActivity(new Intent(SplashAty.this, LoginAty.class));
                }
            });
            privacyDialog.show(getSupportFragmentManager(), "Privacy");
        } else {
            presenter.login();
        }

    }

    @Override
    public void showError(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return true;
    }
}
