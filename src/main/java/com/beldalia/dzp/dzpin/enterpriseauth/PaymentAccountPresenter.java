/*
 * Backs the payment account screen: loadPaymentAccount fetches the account and caches its bank and
 * province lists, loadCities and loadBranchBanks fetch lists for a chosen province, bank and city
 * and cache them too, and the getters let the view read those caches later. submitAuthChange,
 * sendVerifyCode and verifyBankAccount each send one request and report success or an error. Each
 * request dismisses the loading indicator on both success and failure; loadCities is the only one
 * that does not show it first.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.BankBean;
import com.beldalia.dzp.dzpin.data.bean.BranchBankBean;
import com.beldalia.dzp.dzpin.data.bean.BranchBanksBean;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.CitiesBean;
import com.beldalia.dzp.dzpin.data.bean.CityBean;
import com.beldalia.dzp.dzpin.data.bean.PaymentAccountBean;
import com.beldalia.dzp.dzpin.data.bean.ProvinceBean;
import com.beldalia.dzp.dzpin.data.remote.BaseResponse;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.ArrayList;
import java.util.Map;

public class PaymentAccountPresenter {

    private final PaymentAccountView view;
    private final String userId;
    private final String token;
    private final BankService service;
    /**
     * Caches start null and stay null until the matching load succeeds; the getters return these
     * same list objects, not copies.
     */
    private ArrayList<BankBean> banks;
    private ArrayList<ProvinceBean> provinces;
    private ArrayList<CityBean> cities;
    private ArrayList<BranchBankBean> branchBanks;

    public PaymentAccountPresenter(PaymentAccountView view) {
        this.view = view;
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        service = ServiceProvider.getRemoteService();
        view.onResult(this);
    }

    public void submitAuthChange(Map<String, String> map) {
        // Shown before the request; both callbacks below dismiss it, so the indicator does not
        // stay up after an error.
        view.showLoading();
        service.updateAuthInfo(userId, token, map)
                .subscribe(new SimpleObserver<ChangeAuthInfoResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissLoading2();
                        view.showBankError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull ChangeAuthInfoResponse changeAuthInfoResponse) {
                        // Unlike the other requests here, success depends on state alone, not on
                        // the exp text.
                        if ("1".equals(changeAuthInfoResponse.getState())) {
                            view.showCodeSent();
                        } else {
                            view.showBankError(changeAuthInfoResponse.getExp());
                        }
                        view.dismissLoading2();
                    }
                });
    }

    public ArrayList<BankBean> getBanks() {
        return banks;
    }

    public ArrayList<BranchBankBean> getBranchBanks() {
        return branchBanks;
    }

    public void loadBranchBanks(String bankCode, String cityCode) {
        view.showLoading();
        service.getBranchBanks(userId, token, bankCode, cityCode)
                .subscribe(new SimpleObserver<BranchBanksBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissLoading2();
                        // Report the failure to the view
                        view.showBankError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BranchBanksBean branchBanksBean) {
                        if (branchBanksBean.getExp().equals("successful")) {
                            // The cast requires getList to return an ArrayList; the same list is
                            // cached and passed to the view.
                            branchBanks = (ArrayList<BranchBankBean>) branchBanksBean.getList();
                            view.showBranchBanks(branchBanksBean.getList());
                        } else if ("取数据失败".equals(branchBanksBean.getExp())) {
                            view.showBankEmpty();
                        } else {
                            view.showBankError(branchBanksBean.getExp());
                        }
                        view.dismissLoading2();
                    }
                });
    }

    public ArrayList<CityBean> getCities() {
        return cities;
    }

    public void loadCities(String province) {
        // No showLoading here, yet both paths dismiss it. A failure or a non-success exp is
        // silent: the view gets no error and cities keeps its previous value.
        service.getCities(userId, token, province)
                .subscribe(new SimpleObserver<CitiesBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissLoading2();
                    }

                    @Override
                    public void onNext(@NonNull CitiesBean citiesBean) {
                        if ("successful".equals(citiesBean.getExp())) {
                            cities = (ArrayList<CityBean>) citiesBean.getList();
                            view.showCities(cities);
                        }
                        view.dismissLoading2();
                    }
                });
    }

    public void loadPaymentAccount() {
        view.showLoading();
        service.getPaymentAccount(userId, token)
                .subscribe(new SimpleObserver<PaymentAccountBean>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissLoading2();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull PaymentAccountBean paymentAccountBean) {
                        // Both caches are filled without checking exp, so every reply that reaches
                        // onNext replaces them.
                        banks = (ArrayList<BankBean>) paymentAccountBean.getListItrusBankinfo();
                        provinces = (ArrayList<ProvinceBean>) paymentAccountBean.getListItrusProvinceinfo();
                        view.showPaymentAccount(paymentAccountBean);
                        view.dismissLoading2();
                    }
                });
    }

    public void sendVerifyCode() {
        view.showLoading();
        service.checkStatus(userId, token)
                .subscribe(new SimpleObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading2();
                        view.showCodeError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        // Dismissed before the result is shown, the reverse of the order in
                        // submitAuthChange and verifyBankAccount.
                        view.dismissLoading2();
                        // Success needs state "1" and an exp ending in "successful"; e.g. state
                        // "1" with exp "failed" sends "failed" to showCodeError.
                        if (baseResponse.getState().equals("1") && baseResponse.getExp().endsWith("successful")) {
                            view.showCodeSuccess(baseResponse.getMessage());
                        } else {
                            view.showCodeError(baseResponse.getExp());
                        }
                    }
                });
    }

    public ArrayList<ProvinceBean> getProvinces() {
        return provinces;
    }

    public void verifyBankAccount() {
        view.showLoading();
        // The request issued is cancelRequest; its reply decides whether the account is reported
        // as verified.
        service.cancelRequest(userId, token)
                .subscribe(new SimpleObserver<BaseResponse>() {
                    @Override
                    public void onError(@NonNull Throwable e) {
                        view.dismissLoading2();
                        view.showVerifyError(e.getMessage());
                    }

                    @Override
                    public void onNext(@NonNull BaseResponse baseResponse) {
                        // Same two-part test as sendVerifyCode; on failure the exp text goes to
                        // showVerifyError.
                        if ("1".equals(baseResponse.getState()) && baseResponse.getExp().endsWith("successful")) {
                            view.showAccountVerified();
                        } else {
                            view.showVerifyError(baseResponse.getExp());
                        }
                        view.dismissLoading2();
                    }
                });
    }

    /**
     * Replaces the list getBranchBanks returns; the next successful loadBranchBanks overwrites it
     * again.
     */
    public void setBranchBanks(ArrayList<BranchBankBean> branchBanks) {
        this.branchBanks = branchBanks;
    }
}
