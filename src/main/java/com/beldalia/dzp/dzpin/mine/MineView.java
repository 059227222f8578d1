/*
 * Callback contract between MinePresenter and the screen: show methods receive the loaded beans,
 * the error methods receive text to display, onError reports failed requests, and the inherited
 * ResultCallback hands the view its presenter.
 */
package com.beldalia.dzp.dzpin.mine;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;

public interface MineView extends ResultCallback<MinePresenter> {
    void showPersonalInfo(PersonAuthBean bean);
    void showPersonalInfoError(String toast);

    void showEnterpriseError(String error);

    void onError(String err);

    void showUserDetail(ItrusignUserDetailBean bean);

    void navigateToLogin();

    void showLogoutError(String exp);

    void showEnterpriseInfo(EnterpriseViewBean enterpriseViewBean);

    void showUserDetailError(String exp);
}
