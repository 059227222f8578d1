package com.beldalia.dzp.dzpin.psesonauth;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;

/**
 * Callbacks for the person auth detail screen, driven by PersonAuthInfoPresenter.
 */
public interface PersonAuthDetailView extends ResultCallback<PersonAuthInfoPresenter> {
    void showPersonAuth(PersonAuthBean value);
    void showUserDetail(ItrusignUserDetailBean userDetail);
    void onError(String message);
    void showMessage(String message);
}
