/*
 * Callbacks that SplashPresenter uses to drive the splash screen; setPresenter comes from
 * ResultCallback.
 */
package com.beldalia.dzp.dzpin.splash;

import com.beldalia.dzp.dzpin.ResultCallback;

public interface SplashView extends ResultCallback<SplashPresenter> {
    void navigateToLogin();

    void onAgreementChecked(String state);

    void showError(String errorMessage);
}
