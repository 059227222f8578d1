/*
 * Runs a two-step payment: loadPaymentOrder fetches an order number and sign and keeps them, and
 * submitPayment sends them with the amount to the transfer call. The load must succeed first;
 * before that both values are null and are sent as such. refresh simply repeats the load, which
 * replaces the stored pair on success.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.GetPaymentResponseBean;
import com.beldalia.dzp.dzpin.data.remote.BaseResponse;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

public class PaymentOrderPresenter {

    private PaymentOrderView view;
    private String userId;
    private String token;
    private BankService service;
    /**
     * Shared between the two steps; a failed load leaves the previous pair in place.
     */
    private String orderNumber;
    private String sign;

    public PaymentOrderPresenter(PaymentOrderView view) {
        this.view = view;
        userId = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        service = ServiceProvider.getRemoteService();
        view.onResult(this);
    }

    public void loadPaymentOrder() {
        service.getPayment(userId, token)
                .subscribe(new SimpleObserver<GetPaymentResponseBean>() {
                    @Override
                    public void onError(Throwable e) {
                        view.showPaymentError(e.getMessage());
                    }

                    @Override
                    public void onNext(GetPaymentResponseBean getPaymentResponseBean) {
                        if (getPaymentResponseBean.getExp().endsWith("successful")) {
                            orderNumber = getPaymentResponseBean.getOrderNumber();
                            sign = getPaymentResponseBean.getSign();
                            view.showPaymentReady();
                        } else {
                            view.showPaymentError(getPaymentResponseBean.getExp());
                        }
                    }
                });
    }

    public void submitPayment(float value) {
        view.showLoading();
        // The amount is passed as given; no check on zero or negative values is made here.
        service.transfer(userId, token, orderNumber, sign, value)
                .subscribe(new SimpleObserver<BaseResponse>() {
                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading2();
                        view.onError(e.getMessage());
                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        view.dismissLoading2();
                        // Success needs state "1" and an exp ending in "successful"; otherwise the
                        // view gets the message through showPayMessage and then the exp through
                        // onError.
                        if (baseResponse.getState().equals("1") && baseResponse.getExp().endsWith("successful")) {
                            view.showPaySuccess();
                        } else {
                            view.showPayMessage(baseResponse.getMessage());
                            view.onError(baseResponse.getExp());
                        }
                    }
                });
    }

    public void refresh() {
        loadPaymentOrder();
    }
}
