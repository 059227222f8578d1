package com.beldalia.dzp.dzpin.itrusign_user;

import com.beldalia.dzp.dzpin.data.bean.GetContractDetailResponseBean;
import com.beldalia.dzp.dzpin.data.bean.GetContractListResponseBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.SignedContractBean;

import java.io.InputStream;

/**
 * No-op defaults for every ItrusignUserView callback except showError, which stays abstract.
 * ResultCallback's onResult is a default that hands on to setPresenter, so each screen implements
 * showError, keeps its presenter by overriding onResult or setPresenter, and overrides only the
 * other callbacks it uses.
 */
public abstract class ItrusignUserListenerAdapter implements ItrusignUserView {
    @Override
    public void onFileDownloaded(InputStream inputStream) {

    }


    @Override
    public void onContractListLoaded(GetContractListResponseBean result) {

    }

    @Override
    public void onContractSigned(SignedContractBean result) {

    }

    @Override
    public void onContractListFailed(String message) {

    }

    @Override
    public void onCodeSendFailed(String message) {

    }

    @Override
    public void onSignFailed(String message) {

    }

    @Override
    public void onUserDetailLoaded(ItrusignUserDetailBean result) {

    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onVerifyCodeFailed(String message) {

    }

    @Override
    public void onContractDetailLoaded(GetContractDetailResponseBean response) {

    }

    @Override
    public void onLoadFailed(String message) {

    }

    @Override
    public void onCodeSent() {

    }

    @Override
    public void onVerifyStepShown() {

    }

    @Override
    public void onStatusMessage(String statusMessage) {

    }
}
