/*
 * Hosts a promotions screen where the user can enter a referral code. A tap opens
 * AddCodeSimpleDialogFragment with this activity as listener, and the entered code goes to
 * ReferralPresenter.addCode. The presenter answers through the ReferralContract.View methods: on
 * success the dialog is dismissed and a full-screen confirmation is shown, and on failure a toast
 * appears. Each resume reports the screen name through GAUtils.
 */
package com.belnera.tempo.modules.referral;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;

public class PromotionsActivity extends ATEActivity implements ReferralContract.View,
    AddCodeSimpleDialogFragment.OnAddCodeListener {

  private static final String SCREEN_NAME = "Promotions";
  @BindView(R.id.progressBar)
  ProgressBar mProgressBar;
  /**
   * Created in onCreate with this activity as its view, so every presenter callback lands on this
   * screen.
   */
  ReferralPresenter mPresenter;
  /**
   * Holds the most recently opened code dialog so that a success callback can dismiss it. It is
   * null until the first tap.
   */
  AddCodeSimpleDialogFragment mAddCodeDialogFragment;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_promotions);
    ButterKnife.bind(this);
    if (getSupportActionBar() != null) {
      getSupportActionBar().setTitle(R.string.activity_promotions_title);
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }
    mPresenter = new ReferralPresenter(this);
  }

  @OnClick(R.id.ll_il_please_add_missing_code)
  public void addCode() {

    GAUtils.sendEvent(this, "Referral", "Open referral code popup", null, -1L);

    // Each tap creates a fresh dialog and replaces this reference, so only the latest dialog is
    // dismissed on success.
    mAddCodeDialogFragment = new AddCodeSimpleDialogFragment();
    mAddCodeDialogFragment.setListener(this);

    mAddCodeDialogFragment.show(getFragmentManager(), "AddCode");
  }

  /**
   * Does nothing, so the generic progress calls the presenter makes around each request leave this
   * screen unchanged.
   */
  @Override
  public void showProgress() {

  }

  @Override
  public void hideProgress() {

  }

  @Override
  public void showAddCodeProgress() {
    mProgressBar.setVisibility(android.view.View.VISIBLE);
  }

  @Override
  public void hideAddCodeProgress() {
    mProgressBar.setVisibility(android.view.View.GONE);
  }

  @Override
  public void showAddCodeSuccess(String body1, String body2) {

    // Guards against a success that arrives when this instance never opened a dialog.
    if (mAddCodeDialogFragment != null) {
      mAddCodeDialogFragment.dismiss();
    }

    GAUtils.sendEvent(this, "Referral", "Code redeemed", null, -1L);

    CodeAddedSimpleFullscreenDialogFragment fragment =
        new CodeAddedSimpleFullscreenDialogFragment().setBody(body1, body2);
    fragment.show(getFragmentManager(), "Code Added Fragment");
  }

  @Override
  public void showAddCodeFailure(String errorMessage) {
    Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
  }

  @Override
  public void showResult(ReferralInfo referralInfo) {

  }

  @Override
  public void showNetworkError() {
    Toast.makeText(this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onCodeAdded(String newCode) {
    mPresenter.addCode(newCode);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    boolean isSupportUp;

    int id = item.getItemId();

    if (id == android.R.id.home) {
      onBackPressed();
      isSupportUp = true;
    } else {
      isSupportUp = super.onOptionsItemSelected(item);
    }

    return isSupportUp;
  }

  @Override
  protected void onResume() {
    super.onResume();
    GAUtils.sendScreenName(this, SCREEN_NAME);
  }

  @Override
  protected void onDestroy() {
    // Detached before super, so an add-code answer that arrives later finds no view.
    mPresenter.detachView();
    super.onDestroy();
  }
}
