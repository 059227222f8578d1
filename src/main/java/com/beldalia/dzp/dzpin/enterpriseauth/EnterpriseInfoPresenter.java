/*
 * Loads an enterprise's authentication info and its e-signature user detail from the remote
 * BankService, and submits edits to address, fax and email, reporting every outcome to an
 * EnterpriseInfoView. The account, token and service are captured once in the constructor.
 * changeInfo depends on info, which is stored only by a successful loadEnterpriseInfo, so it does
 * nothing until one has completed. refresh starts both loads without waiting for either, so their
 * responses can arrive in any order.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.guarantee.BankService;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class EnterpriseInfoPresenter {

    private ViewState state = ViewState.DISPLAY;

    /**
     * Holds the last successful enterprise info and is the base for every change request.
     */
    private EnterpriseViewBean info;

    enum ViewState {
        DISPLAY, EDIT
    }

    private EnterpriseInfoView view;
    private BankService service;
    private String token;
    private String account;

    public EnterpriseInfoPresenter(EnterpriseInfoView view) {
        this.view = view;
        account = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        service = ServiceProvider.getRemoteService();
        view.setPresenter(this);
    }

    /**
     * Builds an ordered form map from the stored info plus the edited fields. Empty edited fields
     * are left out rather than sent blank.
     */
    public void changeInfo(String address, String fax, String email) {
        Map<String, String> map = new LinkedHashMap<>();
        if (info == null) return;

        map.put("id", info.getId());
        // The sign entry is included only when the stored info has one.
        if (info.getSign() != null) map.put("sign", info.getSign());
        map.put("name", info.getName());
        map.put("type", info.getType());
        map.put("idCode", info.getIdCode());
        map.put("legalName", info.getLegalName());
        map.put("legalId", info.getLegalId());
        map.put("legalMobile", info.getLegalMobile());
        map.put("agree_flag", "1");
        if (!TextUtils.isEmpty(address))
            map.put("address", address);
        if (!TextUtils.isEmpty(fax))
            map.put("fax", fax);
        if (!TextUtils.isEmpty(email))
            map.put("email", email);

        setState(ViewState.EDIT);
        service.modifyAuthInfo(account, token, map).subscribe(new SimpleObserver<ChangeAuthInfoResponse>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.showLoadError(e.getMessage());
            }

            @Override
            public void onResult(@NonNull ChangeAuthInfoResponse changeAuthInfoResponse) {
                // A state of "1" means the change succeeded; any other value reports exp through
                // showLoadError.
                if (!"1".equals(changeAuthInfoResponse.getState())) {
                    view.showLoadError(changeAuthInfoResponse.getExp());
                } else
                    view.dismissLoading();
            }
        });
    }

    public void loadEnterpriseInfo() {
        setState(ViewState.DISPLAY);
        service.getEnterpriseView(account, token).subscribe(new SimpleObserver<EnterpriseViewBean>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.onError(e.getMessage());
            }

            @Override
            public void onResult(@NonNull EnterpriseViewBean enterpriseViewBean) {
                // info is stored only on success, so a failed reload keeps the previous info for
                // later edits.
                if ("1".equals(enterpriseViewBean.getState())) {
                    view.showEnterpriseInfo(enterpriseViewBean);
                    info = enterpriseViewBean;
                } else {
                    // Failure text joins exp and message with a comma.
                    view.showStatusMessage(enterpriseViewBean.getExp() + "," + enterpriseViewBean.getMessage());
                }
            }
        });
    }

    public EnterpriseViewBean getEnterpriseInfo() {
        return info;
    }

    /**
     * Called from refresh and again by the view when an e-signature user has been created.
     */
    public void loadUserDetail() {
        service.getItrusignUserDetail(account, token).subscribe(new SimpleObserver<ItrusignUserDetailBean>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.onError(e.getMessage());
            }

            @Override
            public void onResult(@NonNull ItrusignUserDetailBean detailBean) {
                view.showUserDetail(detailBean);
            }
        });
    }


    public void setState(ViewState state) {
        this.state = state;
    }

    /**
     * Both requests run concurrently, and the view tracks completion itself.
     */
    public void refresh() {
        loadEnterpriseInfo();
        loadUserDetail();
    }
}
