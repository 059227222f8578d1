/*
 * Callbacks that MainActivity implements for MainPresenter: an update prompt, the material
 * category list with its errors, and the guarantee list with its errors.
 */
package com.beldalia.dzp.dzpin.main;

import com.beldalia.dzp.dzpin.ResultCallback;
import com.beldalia.dzp.dzpin.data.bean.CategoryBean;
import com.beldalia.dzp.dzpin.data.bean.GuaranteeBean;

import java.util.List;

public interface MainView extends ResultCallback<MainPresenter> {
    void showUpdateDialog(String url);
    void showCategories(List<CategoryBean> categories);

    void showMaterialError(String error);

    void showGuaranteeError(String errorMessage);
    void showGuarantees(List<GuaranteeBean> guarantees);
}
