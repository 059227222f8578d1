/*
 * Runs the automatic login for the splash screen. The constructor reads the stored account and
 * password once, gets the login service and registers itself with the view. login() then either
 * sends the view straight to the login screen or subscribes to the login call. An "active" exp
 * value saves the returned session data in DzpinApp and passes the agreement state to the view;
 * any other value, or an error, shows a message and returns to login.
 */
package com.beldalia.dzp.dzpin.splash;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.LoginResultBean;
import com.beldalia.dzp.dzpin.guarantee.LoginService;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

public class SplashPresenter {
    private SplashView view;
    private String username;
    private String password;
    LoginService loginRepository;

    public SplashPresenter(SplashView view) {
        this.view = view;
        // Credentials are read once here, so later changes to the stored values are not seen by
        // this instance.
        this.username = DzpinApp.getAccount();
        this.password = DzpinApp.getPassword();
        this.loginRepository = ServiceProvider.getLoginRepository();
        view.setPresenter(this);
    }

    public void login() {
        // A null or empty account or password skips the network call entirely.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
            view.navigateToLogin();
            return;
        }
        loginRepository.login(username, password)
                .subscribe(new SimpleObserver<LoginResultBean>() {

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.showError(e.getMessage());
                        view.navigateToLogin();
                    }

                    @Override
                    public void onNext(LoginResultBean resultBean) {
                        // The constant comes first, so a null exp takes the else branch instead of
                        // throwing.
                        if ("active".equals(resultBean.getExp())) {
                            /** 登录成功 保存账号密码uuid 和 品种列表 */
                            DzpinApp.setAccount(username);
                            DzpinApp.setPassword(password);
                            DzpinApp.setToken(resultBean.getToken());
                            DzpinApp.setCategory(resultBean.getItrusCategory());
                            DzpinApp.setCompany(resultBean.getCompany());
                            DzpinApp.setPersonal(resultBean.getFirstname());
                            DzpinApp.setCompany(resultBean.getCompany());

                            // SplashAty opens the main screen only when this state is "1".
                            view.onAgreementChecked(resultBean.getState_agreement());
                        } else {
                            view.showError(resultBean.getExpInterpretation());
                            view.navigateToLogin();
                        }
                    }
                });
    }
}
