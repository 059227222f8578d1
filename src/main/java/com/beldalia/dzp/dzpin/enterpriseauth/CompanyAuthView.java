/*
 * Callbacks the company auth presenter reports results through; extending ResultCallback lets the
 * presenter hand itself to the view when it is constructed.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.CompanyItrusBean;

public interface CompanyAuthView extends ResultCallback<CompanyAuthPresenter> {
    void showCheckError(String s);

    void showCaptchaSent();

    void showCaptchaError(String message);

    void showCompanyInfo(CompanyItrusBean bean);

    void showCompanyError(String s);

    void showAuthSuccess();

    void showChangeError(String s);

    void showCaptchaOk();
}
