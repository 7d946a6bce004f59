/*
 * Pairs the screen operations that ReferralPresenter drives with the two requests a screen can
 * make of it: loading referral stats and redeeming a code.
 */
package com.belnera.tempo.modules.referral;

import com.belnera.tempo.BasePresenter;

public interface ReferralContract {

  interface View {

    void showProgress();

    void hideProgress();

    void showAddCodeProgress();

    void hideAddCodeProgress();

    void showAddCodeSuccess(String body1, String body2);

    void showAddCodeFailure(String errorMessage);

    void showResult(ReferralInfo referralInfo);

    void showNetworkError();
  }

  interface Presenter extends BasePresenter {

    void getReferralInfo();

    void addCode(String newCode);
  }
}
