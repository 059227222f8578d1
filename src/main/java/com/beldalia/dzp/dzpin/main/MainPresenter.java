/*
 * Fetches data for the main screen from HttpRepository and hands each result to its MainView. It
 * runs a version check with one retry, started by start(); it loads pages of guarantees; and it
 * loads the material category list, which it caches and merges. Each request is a GET URL carrying
 * the account and token from DzpinApp, and each success or failure becomes one view call. The
 * constructor registers the presenter with the view through onResult before any request is made.
 */
package com.beldalia.dzp.dzpin.main;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.DzpinApp;
import com.beldalia.dzp.dzpin.data.bean.CategoryBean;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeListBean;
import com.beldalia.dzp.dzpin.data.bean.VersionBean;
import com.beldalia.dzp.dzpin.data.remote.HttpRepository;
import com.beldalia.dzp.dzpin.utils.SimpleObserver;

import java.util.List;

public class MainPresenter {
    private HttpRepository repository;
    private MainView view;
    /**
     * Category cache shared across loadMaterialCategories calls. It is null until the first
     * successful load, and this same list object is what the view receives.
     */
    private List<CategoryBean> categories;
    /**
     * True while the single retry of checkVersion is pending. It is reset on success and after the
     * retry fails, so each new check again gets one retry.
     */
    private boolean versionRetried;

    MainPresenter(MainView view) {
        this.repository = HttpRepository.getInstance();
        this.view = view;
        view.onResult(this);
    }

    public void checkVersion() {
        final String url = String.format("%s?_d=app&_a=apk_version&f=detail&login=%s&token=%s",
                "https://app.lender.example/index.php", DzpinApp.getAccount(), DzpinApp.getToken());
        repository.getObservable(url, VersionBean.class).subscribe(new SimpleObserver<VersionBean>() {

            // Example: the first call fails, so the flag becomes true and checkVersion runs again;
            // if that also fails, the flag goes back to false and no further request is made.
            @Override
            public void onError(@NonNull Throwable e) {
                if (!versionRetried) {
                    versionRetried = true;
                    checkVersion();
                } else {
                    versionRetried = false;
                }
            }

            @Override
            public void onNext(@NonNull VersionBean versionBean) {
                versionRetried = false;
                // The dialog appears whenever the reported version differs from the literal in the
                // code, not only when it is newer. An unsuccessful exp or an empty version shows
                // nothing.
                if ("successful".equals(versionBean.getExp()) && versionBean.getVersion() != null && versionBean.getVersion().length() > 0) {
                    if (!TextUtils.equals(versionBean.getVersion(), "2.0.1")) {
                        view.showUpdateDialog(versionBean.getUrl());
                    }
                }
            }
        });
    }

    public void loadGuarantees() {
        String url = String.format("%s?_a=guarantee_check&f=list&login=%s&token=%s",
                "https://app.lender.example", DzpinApp.getAccount(), DzpinApp.getToken());
        repository.getObservable(url, GuaranteeListBean.class).subscribe(new SimpleObserver<GuaranteeListBean>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.showGuaranteeError(e.getMessage());
            }

            @Override
            public void onNext(@NonNull GuaranteeListBean guaranteeListBean) {
                Log.i("------融资", "onNext: "+guaranteeListBean.toString());
                Log.i("------融资", "onNext: "+guaranteeListBean.getGuarantees());
                // Any exp other than "successful" is passed to the view as the error text.
                if (guaranteeListBean.getExp().equals("successful")) {
                    view.showGuarantees(guaranteeListBean.getGuarantees());
                } else {
                    view.showGuaranteeError(guaranteeListBean.getExp());
                }
            }
        });
    }
    /**
     * Same as loadGuarantees plus a p page parameter; for example p = 2 adds "&p=2". Results go
     * through the same view calls as loadGuarantees.
     */
    public void loadGuaranteePage(int p) {
        String url = String.format("%s?_a=guarantee_check&f=list&login=%s&token=%s&p=%s",
                "https://app.lender.example", DzpinApp.getAccount(), DzpinApp.getToken(),p);
        repository.getObservable(url, GuaranteeListBean.class).subscribe(new SimpleObserver<GuaranteeListBean>() {
            @Override
            public void onError(@NonNull Throwable e) {
                view.showGuaranteeError(e.getMessage());
            }

            @Override
            public void onNext(@NonNull GuaranteeListBean guaranteeListBean) {
                if (guaranteeListBean.getExp().equals("successful")) {
                    view.showGuarantees(guaranteeListBean.getGuarantees());
                } else {
                    view.showGuaranteeError(guaranteeListBean.getExp());
                }
            }
        });
    }

    public void loadMaterialCategories(boolean isRefresh) {
        String url = String.format("%s?_d=app&_a=conf_apply_materials&f=list&login=%s&token=%s",
                "https://app.lender.example/index.php", DzpinApp.getAccount(), DzpinApp.getToken());
        // Requests the raw string and parses it with fastjson, reading exp and the
        // list_category_materials array.
        repository.getObservable(url, String.class).subscribe(new SimpleObserver<String>() {

            @Override
            public void onError(Throwable e) {
                view.showMaterialError("加载材料清单失败 : " + e.getMessage());
            }

            @Override
            public void onNext(String json) {
                JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.getString("exp").equals("successful")) {

                    List<CategoryBean> list_result = JSON.parseArray(jsonObject.getString("list_category_materials"), CategoryBean.class);
                    boolean isNormal = false;
                    // A refresh or first load replaces the cache with the new list; otherwise
                    // beans not already present by equals are appended. Example: cache [A, B] and
                    // result [B, C] give [A, B, C] and a view update, while result [A] changes
                    // nothing and the view is not called.
                    if (isRefresh || categories == null) {
                        categories = list_result;
                        isNormal = true;
                    } else {
                        for (CategoryBean bean : list_result) {
                            //判断集合中是否有该bean元素
                            if (!categories.contains(bean)) {
                                categories.add(bean);
                                isNormal = true;
                            }
                        }
                    }
                    if (isNormal) {
                        view.showCategories(categories);
                    }

                } else {
                    view.showMaterialError(jsonObject.getString("exp"));
                }
            }
        });
    }

    /**
     * Entry point called from MainActivity.onCreate; only the version check runs here, while
     * MaterialFragment requests the material list itself.
     */
    public void start() {
        checkVersion();
    }
}
