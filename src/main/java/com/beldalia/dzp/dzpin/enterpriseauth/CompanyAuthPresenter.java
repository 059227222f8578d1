/*
 * Drives the company authentication screen: the constructor captures the account, token and remote
 * service, then hands itself to the view, and each request method issues one service call and
 * reports back through a view callback. When a call fails, the throwable's message goes to an
 * error callback, while server replies are judged by their exp text. checkCompanyAuth and
 * changeAuthInfo accept any exp ending in "successful", whereas loadCompanyInfo and requestCaptcha
 * need it to equal "successful" exactly. No field changes after construction, so the calls can run
 * in any order.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.CompanyItrusBean;
import com.beldalia.dzp.dzpin.data.bean.GetCaptchaResponse;
import com.beldalia.dzp.dzpin.data.remote.BaseResponse;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.Map;

public class CompanyAuthPresenter {

    private CompanyAuthView view;
    private BankService service;
    /**
     * Read once at construction, so a later change of account or token in the app is not seen by
     * this presenter.
     */
    private String userId;
    private String token;

    public CompanyAuthPresenter(CompanyAuthView view) {
        this.view = view;
        service = ServiceProvider.getRemoteService();
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        // Runs last, so the view receives a presenter whose fields are already set.
        view.onResult(this);
    }

    public void checkCompanyAuth() {
        service.submitPayment(userId, token)
                .subscribe(new SimpleObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showCheckError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        // Suffix test: "successful" or any text ending in it counts as success,
                        // but "successfully" does not.
                        if (baseResponse.getExp().endsWith("successful")) {
                            view.showAuthSuccess();
                        } else {
                            // Joins exp and message with a comma into one error text.
                            view.showCheckError(baseResponse.getExp() + "," + baseResponse.getMessage());
                        }
                    }
                });
    }


    public void changeAuthInfo(Map<String, String> map) {
        service.modifyAuthInfo(userId, token, map)
                .subscribe(new SimpleObserver<ChangeAuthInfoResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showChangeError(e.getMessage());
                    }

                    @Override
                    public void onNext(ChangeAuthInfoResponse changeAuthInfoResponse) {
                        if (changeAuthInfoResponse.getExp().endsWith("successful")) {
                            // A successful change is reported to the view as a sent captcha, not
                            // as a finished change.
                            view.showCaptchaSent();
                        } else {
                            view.showChangeError(changeAuthInfoResponse.getExp());
                        }
                    }
                });
    }

    public void loadCompanyInfo() {
        service.getCompanyItrus(userId, token)
                .subscribe(new SimpleObserver<CompanyItrusBean>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showCompanyError(e.getMessage());
                    }

                    @Override
                    public void onNext(CompanyItrusBean companyItrusBean) {
                        // Exact match, unlike the suffix test above: text that only ends in
                        // "successful" goes to showCompanyError.
                        if (companyItrusBean.getExp().equals("successful")) {
                            view.showCompanyInfo(companyItrusBean);
                        } else {
                            view.showCompanyError(companyItrusBean.getExp());
                        }
                    }
                });
    }

    public void requestCaptcha(String captchaParam) {
        // The fixed literal and the two null trailing arguments are the same on every request;
        // only captchaParam varies.
        service.getCaptcha(userId, token, captchaParam, "itrus_company_r17", null, null)
                .subscribe(new SimpleObserver<GetCaptchaResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showCaptchaError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetCaptchaResponse getCaptchaResponse) {
                        if (getCaptchaResponse.getExp().equals("successful")) {
                            view.showCaptchaOk();
                        } else {
                            view.showCaptchaError(getCaptchaResponse.getExp());
                        }
                    }
                });
    }

    /**
     * Only reloads company info; it does not repeat the authentication check.
     */
    public void refresh() {
        loadCompanyInfo();
    }
}
