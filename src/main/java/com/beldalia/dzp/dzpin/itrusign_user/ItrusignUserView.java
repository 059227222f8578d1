/*
 * Defines the callbacks the presenter reports to a screen: loaded data, failures, code-sending
 * steps and status. Extending ResultCallback typed to the presenter is how both screens receive
 * their presenter, through onResult.
 */
package com.beldalia.dzp.dzpin.itrusign_user;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.GetContractDetailResponseBean;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.SignedContractBean;

import java.io.InputStream;

public interface ItrusignUserView extends ResultCallback<ItrusignUserPresenter> {
    void onFileDownloaded(InputStream inputStream);


    void onContractListLoaded(GetContractListResponseBean response);

    void onContractSigned(SignedContractBean response);

    void onContractListFailed(String message);

    void onCodeSendFailed(String message);

    void onSignFailed(String message);

    void onUserDetailLoaded(ItrusignUserDetailBean result);

    void onCancelled();

    void onVerifyCodeFailed(String message);

    void onContractDetailLoaded(GetContractDetailResponseBean response);

    /**
     * Abstract in ItrusignUserListenerAdapter, so every screen must supply it; the activity shows
     * a long toast and the fragment a retryable error view.
     */
    void showError(String error);

    void onLoadFailed(String error);

    void onCodeSent();

    void onVerifyStepShown();

    void onStatusMessage(String statusMessage);
}
