/*
 * Callbacks for an enterprise info screen: user detail, enterprise record, status and load-error
 * messages, generic errors and dismissing a loading indicator; ResultCallback delivers its
 * presenter.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;

public interface EnterpriseInfoView extends ResultCallback<EnterpriseInfoPresenter> {
    void showUserDetail(ItrusignUserDetailBean detailBean);

    void showStatusMessage(String msg);

    void showEnterpriseInfo(EnterpriseViewBean bean);

    void showLoadError(String msg);

    void onError(String s);

    void dismissLoading();
}
