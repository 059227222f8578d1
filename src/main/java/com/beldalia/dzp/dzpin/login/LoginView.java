/*
 * Callbacks a login screen receives from LoginPresenter once a login attempt finishes.
 */
package com.beldalia.dzp.dzpin.login;

import com.beldalia.dzp.dzpin.ResultCallback;

public interface LoginView extends ResultCallback<LoginPresenter> {
    /**
     * @param step 为1时跳转至主页；否则跳转至协议页
     */
    void onLoginSuccess(String step);

    void onError(String msg);
}
