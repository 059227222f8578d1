/*
 * Loads the enterprise verification record for the stored account and picks one section of the
 * screen from its three state flags, where "1" marks a step as done. The status notices and the
 * close and retry calls do no work of their own and forward straight to the view. Account and
 * token are captured once in the constructor.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.remote.BankRemoteDataSource;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

public class EnterprisePresenter implements EnterpriseStatusPresenter {
    private BankRemoteDataSource apiService;
    private EnterpriseAuthView view;
    private String userId;
    private String token;

    public EnterprisePresenter(EnterpriseAuthView view) {
        this.view = view;
        apiService = ServiceProvider.getRemoteService();
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        view.onResult(this);
    }


    public void release() {

    }

    @Override
    public void showPendingNotice() {
        // Each notice maps to a single view call, and every boolean passed here is false.
        view.showPersonPending(false);
    }

    @Override
    public void showCompletedNotice() {
        view.showEnterpriseForm();
    }

    @Override
    public void showRejectedNotice() {
        view.showSubmitButton(false);
    }

    public void loadEnterpriseInfo() {
        apiService.getEnterpriseView(userId, token)
                .subscribe(new SimpleObserver<EnterpriseViewBean>() {
                    @Override
                    public void onError(Throwable e) {
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(EnterpriseViewBean enterpriseViewBean) {
                        // All three flags done means the record is verified, and the return skips
                        // the step checks below; "1".equals also treats a null flag as not done.
                        if ("1".equals(enterpriseViewBean.getState())
                                && "1".equals(enterpriseViewBean.getApplyState())
                                && "1".equals(enterpriseViewBean.getPersonState())) {
                            view.showVerifiedInfo(enterpriseViewBean);
                            return;
                        }

                        // Checks run in order person, apply, overall state, and only the first
                        // unfinished one is shown; e.g. person "1" and apply "0" gives
                        // showApplyPending. Because the block above returned when all were "1",
                        // one branch always fires.
                        if (!"1".equals(enterpriseViewBean.getPersonState())) {
                            view.showPersonForm(false);
                        } else if (!"1".equals(enterpriseViewBean.getApplyState())) {
                            view.showApplyPending(false);
                        } else if (!"1".equals(enterpriseViewBean.getState())) {
                            // Only when the overall state alone is unfinished does the bank
                            // account apply state choose between the pending notice and the submit
                            // button.
                            if (!"300002".equals(enterpriseViewBean.getBankaccountApplyState())) {
                                view.showSubmitButton(false);
                            } else {
                                view.showPersonPending(false);
                            }
                        }
                    }
                });
    }

    @Override
    public void close() {
        view.close();
    }

    @Override
    public void retry() {
        view.restart();
    }
}
