/*
 * Shows one guarantee record. The presenter built in onCreate registers itself through onResult,
 * and every onResume asks it to reload, so the first load happens on resume. The presenter then
 * drives the screen through showLoading, dismissLoading, and either showDetail or showError. Each
 * of these posts its work with runOnUiThread, so it may be called from any thread. The error view
 * is inflated from a ViewStub only on first use and retries the load when tapped.
 */
package com.beldalia.dzp.dzpin.guaranteedetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.Toast;

import com.beldalia.dzp.dzpin.BaseActivity;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.databinding.ActivityGuaranteeBinding;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;

public class GuaranteeActivity extends BaseActivity<ActivityGuaranteeBinding> implements GuaranteeView {

    /**
     * Filled by onResult during the presenter's constructor, before onResume and the error view's
     * click handler use it.
     */
    private GuaranteePresenter presenter;
    /**
     * Null until showError first inflates the stub.
     */
    private View errorView;

    @Override
    protected boolean usesEventBus() {
        return false;
    }

    @Override
    protected boolean isTransparentStatusBar() {
        return false;
    }

    @Override
    protected ActivityGuaranteeBinding createBinding() {
        return ActivityGuaranteeBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();

        // The constructor stores itself here via onResult; a missing "id" extra leads straight to
        // showError when the load runs.
        new GuaranteePresenter(getIntent().getStringExtra("id"),
                ServiceProvider.getDataRepository(), this);
    }

    private void setupToolbar() {
        // The toolbar's navigation icon behaves like the back button.
        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, including the first.
        presenter.refresh();
    }

    @Override
    public void onResult(GuaranteePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Hides an error from an earlier attempt while the new load runs.
                if (errorView != null)
                    errorView.setVisibility(View.GONE);
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void dismissLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                binding.progressBar.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void showDetail(GuaranteeBean detail) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any exp other than "successful" is shown as a toast, and the fields, including
                // the scroll view's visibility, are left as they were.
                if (!"successful".equals(detail.getExp())){
                    Toast.makeText(GuaranteeActivity.this, detail.getExp(), Toast.LENGTH_SHORT).show();
                    return;
                }

                binding.scrollView.setVisibility(View.VISIBLE);
                binding.tvOrderId.setText(detail.getOrderId());
                binding.tvSellerName.setText(detail.getPlatformSellerName());
                binding.tvProduct.setText(detail.getProduct());
                binding.tvSpec.setText(detail.getSpec());
                binding.tvQuantity.setText(detail.getQuantity());
                binding.tvTotal.setText(detail.getTotal() + "元");
                binding.tvWithdrawAmount.setText(detail.getWithdrawAmount() + "元");
                binding.tvArea.setText(detail.getArea());
                binding.tvAddress.setText(detail.getAddress());
                binding.tvTransport.setText(detail.getTransport());
                binding.tvCdate.setText(detail.getCdate());
                binding.tvApplicationDate.setText(detail.getApplicationDate());
                binding.tvBankName.setText(detail.getBankName());
                binding.tvCreditInstitution.setText(detail.getCreditInstitutionName());
                // Status is mapped by checkStatus, while the invoice, proof and contract statuses
                // all go through checkInvoiceStatus.
                binding.tvStatus.setText(GuaranteeBean.checkStatus(detail.getStatus()));
                binding.tvInvoiceStatus.setText(GuaranteeBean.checkInvoiceStatus(detail.getInvoiceStatus()));
                binding.tvProofStatus.setText(GuaranteeBean.checkInvoiceStatus(detail.getProofStatus()));
                binding.tvContractStatus.setText(GuaranteeBean.checkInvoiceStatus(detail.getContractStatus()));
                // The remark text and its label are only ever made visible here when non-empty;
                // nothing in this method hides them again.
                if (!TextUtils.isEmpty(detail.getCreditRemark())) {
                    binding.tvCreditRemark.setText(detail.getCreditRemark());
                    binding.tvCreditRemark.setVisibility(View.VISIBLE);
                    binding.tvCreditRemarkLabel.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(detail.getBankRemark())) {
                    binding.tvBankRemark.setText(detail.getBankRemark());
                    binding.tvBankRemark.setVisibility(View.VISIBLE);
                    binding.tvBankRemarkLabel.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void showError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A ViewStub can be inflated only once, so the inflated view is kept and reused on
                // later errors.
                if (errorView == null) {
                    ViewStub viewStub = findViewById(R.id.viewStub);
                    errorView = viewStub.inflate();
                    errorView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            presenter.refresh();
                        }
                    });
                }
                // Hiding the scroll view keeps any earlier detail from showing alongside the
                // error.
                binding.scrollView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
            }
        });
    }
}
