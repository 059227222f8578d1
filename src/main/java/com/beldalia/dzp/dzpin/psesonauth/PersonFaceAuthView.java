package com.beldalia.dzp.dzpin.psesonauth;

import com.beldalia.dzp.dzpin.ResultCallback;

/**
 * Outcome of one face image upload, reported by FaceAuthPresenter.
 */
public interface PersonFaceAuthView extends ResultCallback<FaceAuthPresenter> {

    void showAuthSuccess();

    void showAuthError(String exp);
}
