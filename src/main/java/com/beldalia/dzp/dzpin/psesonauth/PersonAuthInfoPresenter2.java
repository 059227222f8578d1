package com.beldalia.dzp.dzpin.psesonauth;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.GetCaptchaResponse;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.data.bean.PersonBankAuthResponse;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.Map;

/**
 * Presenter for person auth info. Every request sends the account and token, and every outcome,
 * including transport errors, is passed to the view.
 */
public class PersonAuthInfoPresenter2 {
    private final BankService apiService;
    private final String userId;
    private final String token;
    private PersonAuthInfoView view;

    /**
     * Account and token are read once here, so later changes in DzpinApp are not seen by this
     * instance. The constructor also registers itself with the view.
     */
    public PersonAuthInfoPresenter2(PersonAuthInfoView view) {
        this.view = view;
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        apiService = ServiceProvider.getRemoteService();
        view.setPresenter(this);
    }

    public void updateAuthInfo(Map<String, String> params) {
        apiService.changeAuthInfo(userId, token, params).subscribe(new SimpleObserver<ChangeAuthInfoResponse>() {
            @Override
            public void onNext(@NonNull ChangeAuthInfoResponse modifyAuthResponse) {
                // State "1" means the change was accepted. Any other state passes the exp text to
                // showChangeFailed.
                if("1".equals(modifyAuthResponse.getState())) {
                    view.onChangeSuccess();
                } else {
                    view.showChangeFailed(modifyAuthResponse.getExp());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                view.onError(e.getMessage());
            }
        });
    }


    public void loadPersonAuth() {
        apiService.getPersonAuth(userId, token).subscribe(new SimpleObserver<PersonAuthBean>() {
            @Override
            public void onNext(@NonNull PersonAuthBean getPersonAuthResponse) {
                view.showPersonAuth(getPersonAuthResponse);
            }
            @Override
            public void onError(@NonNull Throwable e) {
                view.showLoadFailed(e.getMessage());
            }
        });
    }

    public void sendCaptcha(String mobile) {
        // "itrus_person_r17" is sent as-is as the captcha type, and the last two arguments are
        // null.
        apiService.getCaptcha(userId, token, mobile, "itrus_person_r17", null, null)
                .subscribe(new SimpleObserver<GetCaptchaResponse>() {
                    @Override
                    public void onNext(@NonNull GetCaptchaResponse getCaptchaResponse) {
                        if ("1".equals(getCaptchaResponse.getState())) {
                            view.onCaptchaSent();
                        }else {
                            view.onError(getCaptchaResponse.getExp());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e.getMessage());
                    }
                });
    }

    public void loadBankAuth() {
        apiService.getPersonBankAuth(userId, token)
                .subscribe(new SimpleObserver<PersonBankAuthResponse>() {
                    @Override
                    public void onNext(@NonNull PersonBankAuthResponse personBankAuthResponse) {
                        if("1".equals(personBankAuthResponse.getState())) {
                            view.onBankAuthSuccess();
                        } else {
                            // Bank auth failures report getMessage, not getExp as the other calls
                            // do.
                            view.showBankAuthFailed(personBankAuthResponse.getMessage());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.onError(e.getMessage());
                    }
                });
    }

    /**
     * Only the auth record is refreshed; bank auth is not reloaded.
     */
    public void reload() {
        loadPersonAuth();
    }
}
