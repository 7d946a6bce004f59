/*
 * Mediates between a ReferralContract.View and ReferralInteractor. Requests go out only while a
 * view is attached. Every callback checks the view again, because responses arrive later and
 * detachView may have cleared it in between. Each outcome hides progress before showing its
 * result.
 */
package com.belnera.tempo.modules.referral;

public class ReferralPresenter implements ReferralContract.Presenter, ReferralInteractor.ReferralCallback {

  /**
   * Null after detachView, which is why every view call is guarded.
   */
  ReferralContract.View mView;
  ReferralInteractor mInteractor;

  public ReferralPresenter(ReferralContract.View view) {
    mView = view;
    mInteractor = new ReferralInteractor();
  }

  @Override
  public void getReferralInfo() {
    if (mView != null) {
      mView.showProgress();
      mInteractor.getReferralInfo(this);
    }
  }

  @Override
  public void addCode(String newCode) {
    if (mView != null) {
      mView.showProgress();
      mInteractor.addCode(newCode, this);
    }
  }

  @Override
  public void detachView() {
    mView = null;
  }

  @Override
  public void onReferralInfoSuccess(ReferralInfo referralInfo) {
    if (mView != null) {
      mView.hideProgress();
      mView.showResult(referralInfo);
    }
  }

  @Override
  public void onAddSuccess(AddCodeResult referralInfo) {
    if (mView != null) {
      mView.hideProgress();
      // Only the two body texts of the result are passed on to the view.
      mView.showAddCodeSuccess(referralInfo.getBody1(), referralInfo.getBody2());
    }
  }

  @Override
  public void onInvalidCode(String errorMessage) {
    if (mView != null) {
      mView.hideProgress();
      mView.showAddCodeFailure(errorMessage);
    }
  }

  @Override
  public void onNetworkError() {
    if (mView != null) {
      mView.hideProgress();
      mView.showNetworkError();
    }
  }
}
