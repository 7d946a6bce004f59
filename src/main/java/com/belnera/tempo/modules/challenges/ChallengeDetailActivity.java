/*
 * Shows one challenge's details. The data is loaded by id through a presenter and then decides
 * which controls are visible and what the bottom button says. onCreate reads the id from the
 * launching intent, builds the presenter and asks it to fetch. The presenter calls back
 * showProgress, hideProgress and showDetails, and showDetails stores the challenge in mChallenge
 * for every later click handler. The bottom button's current label picks its action: register
 * while the challenge is open, or open the certificate once it has finished. Registration also
 * goes through the presenter, and a success fetches the challenge again so the screen shows the
 * registered state.
 */
package com.belnera.tempo.modules.challenges;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.challenges.gallery.GalleryActivity;
import com.belnera.tempo.modules.challenges.ranking.ChallengeRankingActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.SimpleFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

import io.realm.Realm;

import java.util.Date;

public class ChallengeDetailActivity extends AppCompatActivity implements IChallengeDetailView {

    /**
     * Key for the int challenge id read in onCreate; a missing extra gives 0, and that id is still
     * handed to the presenter.
     */
    public static final String EXTRA_CHALLENGE_ID = "extra_challenge_id";
    public static final String EXTRA_CHALLENGE_TITLE = "extra_challenge_title";

    /**
     * Screen name sent to analytics on every onResume, so returning to this screen reports it
     * again.
     */
    private static final String SCREEN_NAME = "Challenge Detail";

    @BindView(R.id.iv_logo) ImageView mImageViewLogo;
    @BindView(R.id.tv_slogan) TextView mTextViewSlogan;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.view_stats) View mViewStats;
    @BindView(R.id.tv_rank) TextView mTextViewRank;
    @BindView(R.id.tv_distance) TextView mTextViewDistance;
    @BindView(R.id.view_details) View mViewDetails;
    @BindView(R.id.tv_general_info) TextView mTextViewGeneralInfo;
    @BindView(R.id.tv_dates) TextView mTextViewDates;
    @BindView(R.id.tv_time_left) TextView mTextViewTimeLeft;
    @BindView(R.id.tv_bottom) TextView mTextViewBottom;
    @BindView(R.id.tv_see_winners) TextView mTextViewWinners;
    @BindView(R.id.view_download_plan) View mViewPlan;

    /**
     * Created once in onCreate; onDestroy detaches the view from it so callbacks that arrive later
     * are dropped.
     */
    IChallengeDetailPresenter mPresenter;
    /**
     * Modal dialog used only while a registration request runs, separate from the inline progress
     * bar used for fetching.
     */
    ProgressDialog mProgressDialog;
    /**
     * Null until the first showDetails call; the share and calendar actions and the bottom button
     * check for null, so they do nothing before data arrives.
     */
    Challenge mChallenge;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_detail);
        // Binding must come after setContentView because it searches the inflated layout, and
        // setSupportActionBar below needs mToolbar already bound.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.challenge);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int challengeId = getIntent().getIntExtra(EXTRA_CHALLENGE_ID, 0);
        mPresenter = new ChallengeDetailPresenter(this, challengeId);
        mPresenter.getChallenge();

        // Created once and reused for every registration attempt; the presenter shows and hides it
        // through showRegisterProgress and hideRegisterProgress.
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.loading));
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showRegisterProgress() {
        mProgressDialog.show();
    }

    @Override
    public void hideRegisterProgress() {
        // dismiss() removes the window but keeps the dialog instance, so the same one can be shown
        // again on the next attempt.
        mProgressDialog.dismiss();
    }

    @Override
    public void showDetails(Challenge challenge) {

        // Details stay hidden until the first successful fetch; this method runs again after a
        // successful registration and refreshes the same views.
        mViewDetails.setVisibility(View.VISIBLE);
        mChallenge = challenge;
        // Rank and distance are shown only for a registered user; the button then reads as
        // registered and is disabled, otherwise it offers registration.
        mViewStats.setVisibility(mChallenge.isUserRegistered() ? View.VISIBLE : View.GONE);
        mTextViewBottom.setText(mChallenge.isUserRegistered() ? R.string.challenge_registered : R.string.btn_challenge_register);
        mTextViewBottom.setVisibility(View.VISIBLE);
        mTextViewBottom.setEnabled(!mChallenge.isUserRegistered());

        if(mChallenge.getBannerUrl() != null && !mChallenge.getBannerUrl().isEmpty()) {
            Picasso.with(this)
                    .load(mChallenge.getBannerUrl())
                    .into(mImageViewLogo);
        }
        mTextViewSlogan.setText(mChallenge.getSlogan());
        mTextViewDistance.setText(mChallenge.getDistance() + " Km");
        // Rank is shown as position over registered count, e.g. rank 12 with 340 registered gives
        // "12 / 340".
        mTextViewRank.setText(mChallenge.getRank() + " / " + mChallenge.getNumRegistered());
        mTextViewGeneralInfo.setText(mChallenge.getLongDescription());
        if(mChallenge.getFormattedDates() != null) {
            // Dates arrive as HTML markup and are rendered with their formatting.
            mTextViewDates.setText(Html.fromHtml(mChallenge.getFormattedDates()));
        }

        // The current time picks one of three phases: not started, running, or finished.
        Date date = new Date();

        // If we have not started
        if(date.before(mChallenge.getStartDate())) {
            long days = Util.getDifferenceDays(date, mChallenge.getStartDate());
            // The day count both picks the plural form and fills the placeholder, e.g. 3 days
            // selects the plural form and shows 3.
            mTextViewTimeLeft.setText(getResources().getQuantityString(R.plurals.challenge_starts_in, (int) days, (int) days));

        }
        // We have started but not finished
        else if(date.before(mChallenge.getEndDate())) {
            // Reads the parameter rather than mChallenge; after the assignment above both refer to
            // the same object.
            long days = Util.getDifferenceDays(date, challenge.getEndDate());
            mTextViewTimeLeft.setText(getResources().getQuantityString(R.plurals.challenge_days_left, (int) days, (int) days));
        }
        // Finished
        else {
            mTextViewTimeLeft.setText(R.string.finished_challenge);

            // If no certificate exists, we hide this view
            if(!mChallenge.isUserRegistered() || mChallenge.getCertificateUrl() == null
                    || mChallenge.getCertificateUrl().isEmpty()) {
                // After the end the button is only useful to a registered user with a certificate
                // link, so otherwise it is hidden; its label and enabled state are still set
                // below.
                mTextViewBottom.setVisibility(View.GONE);
            }
            // This label replaces the register or registered label set earlier, and it is the text
            // OnBottomTextClicked matches to open the certificate.
            mTextViewBottom.setText(R.string.view_certificate);
            mTextViewBottom.setEnabled(true);

            if(mChallenge.getWinners() != null && !mChallenge.getWinners().isEmpty()) {
                // The winners link appears only when the list is non-empty.
                mTextViewWinners.setVisibility(View.VISIBLE);
            }
        }

        if(mChallenge.getPlanUrl() == null || mChallenge.getPlanUrl().isEmpty()) {
            // With no plan URL the download row is hidden; downloadPlan repeats the check.
            mViewPlan.setVisibility(View.GONE);
        }

        Fragment prizesFragment = PrizesModuleFragment.newInstance(challenge.getPrizes2());
        // replace swaps out any prizes fragment from an earlier call, so repeated showDetails
        // calls keep a single one. commitAllowingStateLoss lets the commit go through even if the
        // activity state was already saved when the callback arrives.
        getFragmentManager().beginTransaction().replace(R.id.prizes_container, prizesFragment)
                .commitAllowingStateLoss();
    }

    @Override
    public void showError() {
        Toast.makeText(this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showRegisterSuccessMessage() {
        DialogChallengeRegistered successDialog = new DialogChallengeRegistered();
        successDialog.setChallenge(mChallenge);
        // The dialog receives the challenge as it was before the refresh below.
        getFragmentManager().beginTransaction().add(successDialog, "Dialog Success")
                .commitAllowingStateLoss();

        // Update
        mPresenter.getChallenge();
    }

    @Override
    public void showRegisterErrorMessage() {
        Toast.makeText(this, R.string.toast_challenge_register_error, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onDestroy() {
        // Detaches before super so presenter callbacks that arrive later find no view and do
        // nothing.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_challenge_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        else if(item.getItemId() == R.id.action_share) {

            // Sharing needs a share URL; without one nothing happens, but the item still counts as
            // handled.
            if (mChallenge != null &&
                    mChallenge.getShareUrl() != null &&
                    !mChallenge.getShareUrl().isEmpty()) {

                // Analytics event with -1 as its value.
                GAUtils.sendEvent(this, "Challenges", "Share challenge", "After registration", -1L);

                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT,
                        "Participa conmigo en el " + mChallenge.getName() + ". " + mChallenge.getShareUrl());
                startActivity(Intent.createChooser(i, "Compartir con"));
            }

            return true;
        }
        else if(item.getItemId() == R.id.action_add_to_calendar) {

            if (mChallenge != null) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setType("vnd.android.cursor.item/event");

                intent.putExtra(CalendarContract.Events.TITLE, mChallenge.getName());
                // Start and end are stored in seconds, and the calendar extras take milliseconds,
                // e.g. 1,500,000,000 s becomes 1,500,000,000,000 ms.
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, mChallenge.getStartDateUnixtime() * 1000L);
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, mChallenge.getEndDateUnixtime() * 1000L);

                intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);

                startActivity(intent);
            }

        }
        // The calendar branch does not return, so it also reaches the superclass handling here.
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.view_ranking)
    public void goToRanking() {
        Intent intent = new Intent(this, ChallengeRankingActivity.class);
        // The challenge is passed as a JSON string, so the ranking screen must parse it back with
        // the same Challenge model.
        intent.putExtra("extra_challenge",
                new Gson().toJson(mChallenge));
        startActivity(intent);
    }

    @OnClick(R.id.view_faq)
    public void seeFaq() {
        GAUtils.sendEvent(this, "Challenges", "View challenge FAQ", null, -1L);

        Intent intent = new Intent(this, FAQActivity.class);
        // Uses the same key string as EXTRA_CHALLENGE_ID.
        intent.putExtra("extra_challenge_id", mChallenge.getId());
        startActivity(intent);
    }

    @OnClick(R.id.view_rules)
    public void seeRules() {
        GAUtils.sendEvent(this, "Challenges", "View challenge rules", null, -1L);

        SimpleFullscreenDialogFragment rulesFragment =
                new SimpleFullscreenDialogFragment()
                        .setTitle(getString(R.string.rules))
                        .setBody(mChallenge.getRules());

        rulesFragment.show(getFragmentManager(), "Rules");
    }

    @OnClick(R.id.tv_bottom)
    public void OnBottomTextClicked() {

        if(mChallenge != null) {
            // The action depends on the label currently shown, so the match uses the same string
            // resources that showDetails sets, ignoring case.
            if(mTextViewBottom.getText().toString().equalsIgnoreCase(getString(R.string.btn_challenge_register))) {

                // Check if we can register yet
                Date date = new Date();
                // Registration is refused until inscription opens; instead a toast shows how many
                // days remain.
                if (date.before(mChallenge.getStartInscriptionDate())) {
                    long days = Util.getDifferenceDays(date, mChallenge.getStartInscriptionDate());
                    Toast.makeText(ChallengeDetailActivity.this,
                            getResources().getQuantityString(R.plurals.challenge_inscription_starts, (int) days, (int) days),
                            Toast.LENGTH_LONG).show();
                }
                else {
                    // Also check if user is logged in
                    Realm realm = Realm.getDefaultInstance();
                    // Any stored User counts as logged in; if none exists the click does nothing.
                    User user = realm.where(User.class).findFirst();
                    boolean loggedIn = user != null;
                    realm.close();
                    if (loggedIn) {
                        mPresenter.register();
                    }
                }
            }
            else if(mTextViewBottom.getText().toString().equalsIgnoreCase(getString(R.string.view_certificate))) {
                if(mChallenge.getCertificateUrl() != null && !mChallenge.getCertificateUrl().isEmpty()) {
                    GAUtils.sendEvent(this, "Challenges", "View challenge certificate", null, -1L);

                    // Opens the certificate URL in whatever app handles it.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mChallenge.getCertificateUrl()));
                    startActivity(i);
                }
            }
        }
    }

    @OnClick(R.id.tv_see_winners)
    public void seeWinners() {
        Intent intent = new Intent(this, ChallengeWinnerActiivty.class);
        intent.putExtra("extra_winners",
                new Gson().toJson(mChallenge.getWinners()));
        startActivity(intent);
    }

    @OnClick(R.id.view_gallery)
    public void goToGallery() {
        GAUtils.sendEvent(this, "Challenges", "Go to challenge gallery", null, -1L);

        Intent intent = new Intent(this, GalleryActivity.class);
        intent.putExtra(EXTRA_CHALLENGE_ID, mChallenge.getId());
        startActivity(intent);
    }

    @OnClick(R.id.view_download_plan)
    public void downloadPlan() {
        // Repeats the URL check from showDetails, so an empty URL never starts an intent.
        if(mChallenge.getPlanUrl() != null && !mChallenge.getPlanUrl().isEmpty()) {
            GAUtils.sendEvent(this, "Challenges", "Download challenge training plan", null, -1L);

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mChallenge.getPlanUrl()));
            startActivity(i);
        }
    }
}
