/*
 * Makes the remote calls for the personal auth info screen and sends each result, or each error
 * message, to the PersonAuthDetailView. The account and token are read once, at construction. The
 * bean from the latest successful loadAuthInfo is kept, because updateAuthInfo builds its request
 * from it. The view state only records which action the view repeats on retry.
 */
package com.beldalia.dzp.dzpin.psesonauth;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.ChangeAuthInfoResponse;
import com.beldalia.dzp.dzpin.data.bean.ItrusignUserDetailBean;
import com.beldalia.dzp.dzpin.data.bean.PersonAuthBean;
import com.beldalia.dzp.dzpin.data.remote.BankRemoteDataSource;
import com.beldalia.dzp.dzpin.utils.ServiceProvider;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.LinkedHashMap;
import java.util.Map;

public class PersonAuthInfoPresenter {
    private final PersonAuthDetailView view;
    private PersonAuthBean authBean;
    private final String login;
    private final String token;
    /**
     * DISPLAY means the last action was a load and EDIT a save; this class stores the value but
     * never branches on it.
     */
    private ViewState viewState = ViewState.DISPLAY;
    BankRemoteDataSource service;
    enum ViewState {
        DISPLAY, EDIT
    }

    public PersonAuthInfoPresenter(PersonAuthDetailView view) {
        this.view = view;
        login = DzpinApp.getAccount();
        token = DzpinApp.getToken();
        service = ServiceProvider.getRemoteService();
        // Hands itself to the view, so the view can call back into this presenter.
        view.setPresenter(this);
    }

    public PersonAuthBean getAuthBean() {
        return authBean;
    }

    /**
     * authBean must already be loaded, because its fields are read without a null check.
     */
    public void updateAuthInfo(String address, String email) {
        Map<String, String> params = new LinkedHashMap<>();
        // An empty address or email is left out. A LinkedHashMap keeps insertion order, and
        // putting a key again keeps its first position, so the keys go out as address, email,
        // change_flag, id, name, idCard, bankcard, mobile, agree_flag.
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }
        params.put("change_flag", "1");
        params.put("id", authBean.getId());
        params.put("name", authBean.getName());
        params.put("idCard", authBean.getIdCard());
        params.put("bankcard", authBean.getBankcard());
        params.put("mobile", authBean.getMobile());
        params.put("agree_flag", "1");
        if (!TextUtils.isEmpty(address)) {
            params.put("address", address);
        }
        if (!TextUtils.isEmpty(email)) {
            params.put("email", email);
        }

        service.changeAuthInfo(login, token, params).subscribe(new SimpleObserver<ChangeAuthInfoResponse>() {
            @Override
            public void onResult(@NonNull ChangeAuthInfoResponse response) {
                // The cached authBean is not updated on success, so it keeps the old address and
                // email until the next loadAuthInfo.
                view.showMessage("修改成功");
            }

            @Override
            public void onError(@NonNull Throwable e) {
                view.onError(e.getMessage());
            }
        });
    }

    public void loadUserDetail() {
        service.getItrusignUserDetail(login, token).subscribe(new SimpleObserver<ItrusignUserDetailBean>() {
            @Override
            public void onResult(@NonNull ItrusignUserDetailBean user) {
                view.showUserDetail(user);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                view.onError(e.getMessage());
            }
        });
    }

    public void loadAuthInfo() {
        service.getPersonAuth(login, token).subscribe(new SimpleObserver<PersonAuthBean>() {
            @Override
            public void onError(Throwable e) {
                view.onError(e.getMessage());
            }

            @Override
            public void onResult(@NonNull PersonAuthBean authBean) {
                // The bean is cached before the view is told, so a save started from the values
                // shown finds it in place.
                PersonAuthInfoPresenter.this.authBean = authBean;
                view.showPersonAuth(authBean);
            }
        });
    }

    public ViewState getViewState() {
        return viewState;
    }

    public void setViewState(ViewState viewState) {
        this.viewState = viewState;
    }

    public void refresh() {
        // Starts both loads, and each one reports to the view on its own.
        loadAuthInfo();
        loadUserDetail();
    }
}
