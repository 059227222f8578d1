/*
 * Screen contract EnterprisePresenter drives: toggles for the submit button, pending notices and
 * person form, the enterprise form, the verified record and error text; close, restart and
 * onResult come through FaceAuthNavigatorView.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.data.bean.EnterpriseViewBean;
import com.beldalia.dzp.dzpin.psesonauth.FaceAuthNavigatorView;

public interface EnterpriseAuthView extends FaceAuthNavigatorView {
    void showSubmitButton(boolean show);

    void showEnterpriseForm();

    void showPersonPending(boolean show);

    void onError(String s);

    void showVerifiedInfo(EnterpriseViewBean bean);

    void showApplyPending(boolean show);

    void showPersonForm(boolean show);
}
