/*
 * Callbacks PaymentOrderPresenter drives: order readiness or error, loading indicator control, and
 * the payment's success, message or error.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.ResultCallback;

public interface PaymentOrderView extends ResultCallback<PaymentOrderPresenter> {
    void showPaymentError(String s);

    void showPayMessage(String message);

    void showLoading();

    void dismissLoading2();

    void showPaySuccess();

    void onError(String s);

    void showPaymentReady();
}
