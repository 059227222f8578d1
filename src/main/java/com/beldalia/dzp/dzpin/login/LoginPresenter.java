/*
 * Logs in through LoginService and, when the account is active, saves the session values in
 * DzpinApp before notifying the view. Saving comes first because later screens read them from
 * there: ItrusignUserPresenter reads the account and token, and the stored category chooses its
 * certification load. Any other reply or an error is passed to LoginView.onError.
 */
package com.beldalia.dzp.dzpin.login;

import android.util.Log;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.LoginResultBean;
import com.beldalia.dzp.dzpin.guarantee.LoginService;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

public class LoginPresenter {

    private LoginService api;
    private LoginView view;

    public LoginPresenter(LoginService service, LoginView view) {
        this.api = service;
        this.view = view;
        // Hands itself back to the view, which keeps it for later login calls.
        view.onResult(this);
    }

    public void login(String account, String password) {
        api.login(account, password)
                .subscribe(new SimpleObserver<LoginResultBean>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onResult(LoginResultBean loginResultBean) {
                        // Only an exp of "active" logs in; any other value shows the server's
                        // explanation text.
                        if (loginResultBean.getExp().equals("active")) {
                            DzpinApp.setAccount(account);
                            DzpinApp.setPassword(password);
                            DzpinApp.setToken(loginResultBean.getToken());
                            DzpinApp.setCategory(loginResultBean.getItrusCategory());
                            DzpinApp.setCompany(loginResultBean.getCompany());
                            DzpinApp.setPersonal(loginResultBean.getFirstname());
                            Log.i("http_login", "onNext: " + loginResultBean.getState_agreement());
                            // The agreement state passed on decides the next screen; "1" opens the
                            // main page.
                            view.onLoginSuccess(loginResultBean.getState_agreement());
                        } else {
                            view.onError(loginResultBean.getExpInterpretation());
                        }
                    }
                });
    }
}
