package com.beldalia.dzp.dzpin.psesonauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.remote.BaseResponse;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

/**
 * Submits one base64 face image per call, using the account and token read at construction.
 */
public class FaceAuthPresenter {
    private PersonFaceAuthView view;
    private String userId;
    private String token;
    private BankService apiService;

    public FaceAuthPresenter(PersonFaceAuthView view) {
        this.view = view;
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        apiService = ServiceProvider.getRemoteService();
        this.view.setPresenter(this);
    }

    public void uploadFaceImage(String base64) {
        apiService.submitForm(userId, token, base64).subscribe(new SimpleObserver<BaseResponse>() {
            @Override
            public void onNext(@NonNull BaseResponse response) {
                // Only state "1" counts as accepted. Any other state passes the exp text to
                // showAuthError, where the view may send another frame.
                if(TextUtils.equals(response.getState(), "1")){
                    view.showAuthSuccess();

                } else {
                    view.showAuthError(response.getExp());
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {

            }
        });

    }
}
