/*
 * Collects a payment amount, parses it and passes it to the presenter. It then shows the
 * presenter's status messages in red, or hands over to the navigation listener once payment
 * succeeds. initData wires the submit button and then asks the presenter to refresh. Both the
 * presenter and the listener are set from outside, through setPresenter and setNavigationListener.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.beldalia.dzp.dzpin.BaseFragment;
import com.beldalia.dzp.dzpin.databinding.FragmentPaymentBinding;
import com.beldalia.dzp.dzpin.utils.DebouncedClickListener;

/**
 * 企业打款页面
 */
public class PaymentFragment extends BaseFragment<FragmentPaymentBinding> implements PaymentOrderView {

  /**
   * Assigned only in setPresenter; initData calls refresh on it right away.
   */
  private PaymentOrderPresenter presenter;
  private EnterpriseStatusPresenter listener;

  public static PaymentFragment newInstance() {
    final Bundle args = new Bundle();
    final PaymentFragment fragment = new PaymentFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The incoming message is dropped, and a fixed failure text is shown instead.
   */
  @Override
  public void showPaymentError(String s) {
    onError("获取订单失败");
  }

  @Override
  protected FragmentPaymentBinding inflateBinding(LayoutInflater inflater, ViewGroup container) {
    return FragmentPaymentBinding.inflate(inflater, container, false);
  }

  @Override
  protected boolean usesEventBus() {
    return false;
  }

  public void setNavigationListener(EnterpriseStatusPresenter listener) {
    this.listener = listener;
  }

  @Override
  public void setPresenter(PaymentOrderPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void initData() {
    binding.btnSubmit.setOnClickListener(new DebouncedClickListener() {
      @Override
      protected void onSafeClick(View v) {
        // An empty field toasts and stops. Any parse failure, such as "12a", lands in the catch
        // and shows the format message. submitPayment also sits inside the try, so an exception it
        // throws shows the same message.
        final String paymentMount = String.valueOf(binding.etPaymentMount.getText());
        final float amount;
        if (TextUtils.isEmpty(paymentMount)) {
          showShortToast("请输入打款金额");
          return;
        }
        try {
          amount = Float.parseFloat(paymentMount);
          presenter.submitPayment(amount);
        } catch (Exception e) {
          onError("请输入正确的打款金额");
        }
      }
    });
    presenter.refresh();
  }

  @Override
  public void showPaymentReady() {

  }

  @Override
  public void showPayMessage(String msg) {
    if (!isAdded()) return;
    binding.tvPaymentState.setText(msg);
    binding.tvPaymentState.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
  }

  @Override
  public void showLoading() {
    super.showLoading();
  }

  @Override
  public void dismissLoading2() {
    super.dismissLoading2();
  }

  /**
   * Hands over to the listener; this fragment shows nothing itself.
   */
  @Override
  public void showPaySuccess() {
    listener.showCompletedNotice();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    new PaymentOrderPresenter(this);
  }

  @Override
  public void onError(String msg) {
    showShortToast(msg);
  }

  @Override
  protected void initViews() {
  }
}
