/*
 * Shows the logged-in user's referral code, with options to share it, copy it, or open
 * PromotionsActivity. The user is the first User row in the default Realm. ReferralPresenter is
 * started in onCreate and fetches referral stats, but this screen ignores that result and the
 * generic progress calls. Add-code outcomes appear as a progress dialog, a full-screen
 * confirmation or toasts. onDestroy detaches the view so that late network callbacks stop reaching
 * it.
 */
package com.belnera.tempo.modules.referral;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.HtmlTagHandler;

import io.realm.Realm;

public class ReferralActivity extends AppCompatActivity implements ReferralContract.View,
    AddCodeSimpleDialogFragment.OnAddCodeListener {

  private static final String SCREEN_NAME = "Referral";
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.tv_line_2)
  TextView mTextViewLine2;
  @BindView(R.id.tv_referral_code)
  TextView mTextViewReferralCode;
  @BindView(R.id.tv_note)
  TextView mTextViewNote;
  ReferralPresenter mPresenter;
  ProgressDialog mProgressDialog;
  /**
   * Read once in onCreate. invite and copyToClipboard both reuse it to get the code.
   */
  User mUser;
  private Realm mRealm;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_referral);
    ButterKnife.bind(this);
    // The toolbar becomes the action bar, which is why getSupportActionBar is used below without a
    // null check.
    setSupportActionBar(mToolbar);
    getSupportActionBar().setTitle(R.string.activity_referral_title);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    // At least one stored User is needed here, since the next line reads from the result
    // immediately.
    mRealm = Realm.getDefaultInstance();
    mUser = mRealm.where(User.class).findFirst();
    mTextViewReferralCode.setText(mUser.getReferralCode());

    mPresenter = new ReferralPresenter(this);
    // The stats request starts as soon as the presenter exists, and its response reaches
    // showResult.
    mPresenter.getReferralInfo();

    mProgressDialog = new ProgressDialog(this);
    mProgressDialog.setMessage(getString(R.string.progress_dialog_adding_code));

    // Both strings are rendered as HTML. HtmlTagHandler receives any tags that Html.fromHtml does
    // not handle itself.
    mTextViewLine2.setText(Html.fromHtml(
        getString(R.string.referral_line_2), null, new HtmlTagHandler()));

    mTextViewNote.setText(Html.fromHtml(getString(R.string.referral_note), null, new HtmlTagHandler()));
  }

  @Override protected void onDestroy() {

    // The view is detached before super, so presenter callbacks that arrive after destruction find
    // a null view and do nothing.
    mPresenter.detachView();
    mRealm.close();
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    // The up arrow triggers a back press, yet the item is still passed to the superclass, and the
    // superclass's return value is what this method returns.
    if (id == android.R.id.home) {
      onBackPressed();
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void showProgress() {
  }

  @Override
  public void hideProgress() {
  }

  @Override
  public void showAddCodeProgress() {
    mProgressDialog.show();
  }

  @Override
  public void hideAddCodeProgress() {
    mProgressDialog.hide();
  }

  @Override
  public void showAddCodeSuccess(String body1, String body2) {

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

  @OnClick(R.id.tv_invite)
  public void invite() {

    GAUtils.sendEvent(this, "Referral", "Share referral code", null, -1L);

    Intent i = new Intent(Intent.ACTION_SEND);
    i.setType("text/plain");
    // Builds a fixed share message around the user's code and lets the user pick the target app
    // through a chooser.
    i.putExtra(Intent.EXTRA_TEXT,
        "Descarga Acmefit, ingresa el código " + mUser.getReferralCode() + " y gana 100 puntos que podrás utilizar para canjear beneficios. https://play.google.com/store/apps/details?id=com.example.acmefit");
    startActivity(Intent.createChooser(i, "Compartir con"));
  }

  @OnClick(R.id.iv_copy_to_clipboard)
  public void copyToClipboard() {

    GAUtils.sendEvent(this, "Referral", "Copy referral code", null, -1L);

    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("Codigo de referido", mUser.getReferralCode());

    // getSystemService can return null, in which case the copy is skipped, but the toast below is
    // shown either way.
    if (clipboard != null) {
      clipboard.setPrimaryClip(clip);
    }

    Toast.makeText(this, R.string.toast_code_copied, Toast.LENGTH_LONG).show();
  }

  @OnClick(R.id.tv_note)
  public void goToPromotions() {
    startActivity(new Intent(this, PromotionsActivity.class));
  }

  @Override
  public void onCodeAdded(String newCode) {
    mPresenter.addCode(newCode);
  }

  @Override
  protected void onResume() {
    super.onResume();
    GAUtils.sendScreenName(this, SCREEN_NAME);
  }
}
