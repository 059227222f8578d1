/*
 * Loads a guarantee by order id through the caching loader and reports to the view: showLoading
 * first, dismissLoading on every outcome, then showDetail on success or showError on failure or an
 * empty id. The constructor hands itself to the view with onResult, and loading starts only when
 * refresh or loadDetail is called.
 */
package com.beldalia.dzp.dzpin.guaranteedetail;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;
import com.beldalia.dzp.dzpin.guarantee.CachingGuaranteeLoader;
import com.beldalia.dzp.dzpin.guarantee.LoadCallback;

public class GuaranteePresenter {

    private CachingGuaranteeLoader repository;
    private String orderId;
    private GuaranteeView view;

    public GuaranteePresenter(String orderId, CachingGuaranteeLoader repository,
                              GuaranteeView view) {
        this.orderId = orderId;
        this.repository = repository;
        this.view = view;

        view.onResult(this);
    }

    private void onDetailLoaded(@NonNull GuaranteeBean detail) {
        view.showDetail(detail);
    }

    public void loadDetail() {
        view.showLoading();
        // A null or empty id fails without calling the loader.
        if (TextUtils.isEmpty(orderId)) {
            view.dismissLoading();
            view.showError();
            return;
        }

        repository.loadGuarantee(orderId, new LoadCallback<GuaranteeBean>() {
            @Override
            public void onError() {
                view.dismissLoading();
                view.showError();
            }

            @Override
            public void onSuccess(GuaranteeBean data) {
                view.dismissLoading();
                onDetailLoaded(data);
            }
        });
    }

    public void refresh() {
        loadDetail();
    }
}
