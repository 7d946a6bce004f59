/*
 * Shows one challenge's full details, passed in as a JSON string under EXTRA_CHALLENGE and parsed
 * with Gson in onCreate. showDetails fills in the banner, the first prize image, the title, slogan
 * and description, the HTML rules, and the optional HTML additional info. The left and right
 * arrows move mPrizeIndicator around the prize array with wraparound and reload the prize image.
 */
package com.belnera.tempo.modules.challenges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

public class ChallengeMoreInfoActivity extends AppCompatActivity {

    private static final String SCREEN_NAME =  "Challenge More Info";

    private static final String TAG = ChallengeMoreInfoActivity.class.getSimpleName();

    /**
     * Callers must put a Gson JSON string of a Challenge under this key, because onCreate parses
     * it back with Gson.
     */
    public static final String EXTRA_CHALLENGE = "extra_challenge";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.iv_banner)ImageView mImageviewBanner;
    @BindView(R.id.iv_prize)ImageView mImageViewPrize;
    @BindView(R.id.tv_title)TextView mTextViewTitle;
    @BindView(R.id.tv_slogan)TextView mTextViewSlogan;
    @BindView(R.id.tv_long_description)TextView mTextViewLongDescription;
    @BindView(R.id.tv_rules)TextView mTextViewRules;
    @BindView(R.id.tv_additional_info)TextView mTextViewAdditionalInfo;
    @BindView(R.id.tv_label_more_info)TextView mTextViewLabelInfo;
    @BindView(R.id.view_div_more_info)View mViewDivInfo;

    Challenge mChallenge;
    /**
     * Index into getPrizes(); it starts at 0 to match the first prize image that showDetails
     * loads.
     */
    int mPrizeIndicator = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_more_info);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.activity_challenge_more_info_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // This must run before showDetails, which reads mChallenge throughout.
        mChallenge = new Gson().fromJson(getIntent().getStringExtra(EXTRA_CHALLENGE), Challenge.class);

        showDetails();


    }

    private void showDetails() {
        // A null or empty banner URL skips loading, and the image view keeps whatever the layout
        // gives it.
        if (mChallenge.getBannerUrl() != null && !mChallenge.getBannerUrl().isEmpty()) {
            Picasso.with(this).load(mChallenge.getBannerUrl()).into(mImageviewBanner);
        }

        // Each prize entry is handed to Picasso as an image location; only the first is loaded at
        // start.
        if (mChallenge.getPrizes() != null && mChallenge.getPrizes().length > 0) {
            Picasso.with(this).load(mChallenge.getPrizes()[0]).into(mImageViewPrize);
        }

        if (mChallenge.getAdditionalInfo() != null && !mChallenge.getAdditionalInfo().isEmpty()) {
            mTextViewAdditionalInfo.setText(Html.fromHtml(mChallenge.getAdditionalInfo()));
        } else {
            // Without additional info, the text, its label and its divider are hidden together, so
            // no empty section is left.
            mTextViewAdditionalInfo.setVisibility(View.GONE);
            mTextViewLabelInfo.setVisibility(View.GONE);
            mViewDivInfo.setVisibility(View.GONE);
        }

        mTextViewTitle.setText(mChallenge.getName());
        mTextViewSlogan.setText(mChallenge.getSlogan());
        mTextViewLongDescription.setText(mChallenge.getLongDescription());
        // The rules are always rendered as HTML, with no emptiness check, unlike the additional
        // info above.
        mTextViewRules.setText(Html.fromHtml(mChallenge.getRules()));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.iv_prize_left)
    public void onLeftArrowClicked() {
        // Nothing to cycle through without prizes
        if (mChallenge.getPrizes() == null || mChallenge.getPrizes().length == 0) {
            return;
        }
        // Going left from index 0 wraps to the last index; with 3 prizes, repeated left clicks
        // give 2, 1, 0, 2 and so on.
        if (mPrizeIndicator == 0){
            mPrizeIndicator = mChallenge.getPrizes().length-1;
        } else {
            mPrizeIndicator--;
        }
        changePrize();
    }

    @OnClick(R.id.iv_prize_right)
    public void onRightArrowClicked() {
        // Nothing to cycle through without prizes
        if (mChallenge.getPrizes() == null || mChallenge.getPrizes().length == 0) {
            return;
        }
        // Going right from the last index wraps to 0; with 3 prizes, 2 becomes 0. With a single
        // prize, both arrows keep the index at 0.
        if (mPrizeIndicator == mChallenge.getPrizes().length-1){
            mPrizeIndicator =0;
        } else {
            mPrizeIndicator++;
        }
        changePrize();
    }

    private void changePrize() {
        // Both arrow handlers keep the index between 0 and length minus 1, so this lookup stays in
        // bounds as long as the prize array does not change.
        Picasso.with(this).load(mChallenge.getPrizes()[mPrizeIndicator]).into(mImageViewPrize);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is reported on every resume.
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }
}
