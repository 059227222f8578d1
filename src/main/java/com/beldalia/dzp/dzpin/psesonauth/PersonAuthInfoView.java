package com.beldalia.dzp.dzpin.psesonauth;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;

/**
 * Callbacks that PersonAuthInfoPresenter2 uses to report auth info, captcha, change and bank auth
 * results.
 */
public interface PersonAuthInfoView extends ResultCallback<PersonAuthInfoPresenter2> {
    void showChangeFailed(String exp);

    void showLoadFailed(String message);

    void showPersonAuth(PersonAuthBean value);

    void onChangeSuccess();

    void showBankAuthFailed(String message);

    void onError(String message);

    void onCaptchaSent();

    void onBankAuthSuccess();

}
