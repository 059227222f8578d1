/*
 * Screen contract the guarantee presenter drives; onResult, from ResultCallback, receives the
 * presenter when it is built.
 */
package com.beldalia.dzp.dzpin.guaranteedetail;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;

public interface GuaranteeView extends ResultCallback<GuaranteePresenter> {

    void showDetail(GuaranteeBean guarantee);

    void showLoading();

    void dismissLoading();

    void showError();

}
