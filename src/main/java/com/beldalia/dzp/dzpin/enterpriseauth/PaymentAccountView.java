/*
 * Callbacks PaymentAccountPresenter drives: showLoading and dismissLoading2 bracket its requests,
 * and results arrive as account data, city or branch lists, an empty-branch state, success
 * notices, or one of several error callbacks split by request.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.BranchBankBean;
import com.beldalia.dzp.dzpin.data.bean.CityBean;
import com.beldalia.dzp.dzpin.data.bean.PaymentAccountBean;

import java.util.List;

public interface PaymentAccountView extends ResultCallback<PaymentAccountPresenter> {
    void showPaymentAccount(PaymentAccountBean bean);

    void showBankError(String message);

    void showCodeError(String msg);

    void showCodeSent();

    void showCodeSuccess(String msg);

    void showLoading();

    void dismissLoading2();

    void showAccountVerified();

    void showBranchBanks(List<BranchBankBean> list);

    void showBankEmpty();

    void onError(String s);

    void showVerifyError(String s);

    void showCities(List<CityBean> cityList);
}
