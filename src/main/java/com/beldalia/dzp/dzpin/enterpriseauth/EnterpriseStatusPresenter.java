/*
 * Presenter contract adding three status notices to face-auth navigation; EnterprisePresenter
 * forwards each to its view.
 */
package com.beldalia.dzp.dzpin.enterpriseauth;

import com.beldalia.dzp.dzpin.psesonauth.FaceAuthNavigator;

public interface EnterpriseStatusPresenter extends FaceAuthNavigator {
    void showPendingNotice();

    void showCompletedNotice();

    void showRejectedNotice();
}
