/*
 * Shows the details of one redemption. It renders first from a JSON copy passed in the launching
 * intent, then from a fresh copy that RewardDetailPresenter fetches by id. The presenter reports
 * back through the RewardDetailContract.View callbacks: the progress methods toggle the spinner,
 * showResult(Redemption) replaces mReward and renders it again, and the error callbacks swap the
 * content container for the network error view. The click handlers for image, website,
 * instructions, restrictions and share all read the shared mReward. The presenter is created in
 * onCreate and detached in onDestroy.
 */
package com.belnera.tempo.modules.rewards;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.belnera.tempo.Application;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.gallery.FullImageActivity;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.HtmlTagHandler;
import com.belnera.tempo.views.SimpleFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

import java.util.Date;

public class RedemptionDetailActivity extends ATEActivity implements RewardDetailContract.View {

    /**
     * Intent key for the redemption serialized as a JSON string, which onCreate parses with Gson
     * into a Redemption.
     */
    public static final String EXTRA_REDEMPTION = "extra_reward";
    /**
     * Intent key for the int id, which is used only when no serialized redemption was passed.
     */
    public static final String EXTRA_REDEMPTION_ID = "extra_reward_id";
    /**
     * Screen name reported to analytics, and also the list name of the product impression sent in
     * onResume.
     */
    private static final String SCREEN_NAME = "Benefit Detail";

    @BindView(R.id.iv_reward)
    ImageView mImageViewReward;
    @BindView(R.id.tv_discount)
    TextView mTextViewDiscount;
    @BindView(R.id.iv_promoter_logo)
    ImageView mImageViewPromoterLogo;
    @BindView(R.id.tv_points)
    TextView mTextViewPoints;
    @BindView(R.id.tv_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_visit_website)
    TextView mTextViewVisitWebsite;
    @BindView(R.id.tv_promoter_description)
    TextView mTextViewPromoterDescription;
    @BindView(R.id.tv_features)
    TextView mTextViewFeatures;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.view_network_error)
    View mViewNetworkError;
    @BindView(R.id.tv_bottom_action) TextView mTextViewBottom;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tv_available_points) TextView mTextViewAvailablePoints;
    @BindView(R.id.tv_label_points) TextView mTextViewLabelPoints;
    @BindView(R.id.tv_stock) TextView mTextViewStock;
    @BindView(R.id.tv_promoter) TextView mTextViewPromoter;
    @BindView(R.id.tv_address) TextView mTextViewAddress;
    @BindView(R.id.tv_date) TextView mTextViewDate;
    @BindView(R.id.view_address) View mViewAddress;
    /**
     * Receives this activity as its view in onCreate and is detached in onDestroy.
     */
    RewardDetailContract.Presenter mPresenter;
    /**
     * Null until the intent JSON is parsed or the presenter delivers a result; viewRewardImage and
     * shareReward check it for null, while the other click handlers read it directly.
     */
    Redemption mReward;
    /**
     * Set from the intent only when the id extra is present, and passed to the fetch only when
     * mReward is still null.
     */
    int mRewardId;
    /**
     * Assigned by startTimer; each call replaces the reference with a new timer.
     */
    CountDownTimer mTimer;
    ProgressDialog mRedeemProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redemption_detail);

        ButterKnife.bind(this);

        // Created once and shown or hidden by showRedeemProgress and hideRedeemProgress around a
        // redeem request.
        mRedeemProgressDialog = new ProgressDialog(this);
        mRedeemProgressDialog.setMessage(getString(R.string.dialog_redeem_loading));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Initialize user points
        mTextViewAvailablePoints.setText(String.valueOf(User.getLoggedUserPoints()));

        // Parsing the intent copy first lets the screen render at once, before the fetch by id
        // completes.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_REDEMPTION)) {
            mReward = new Gson().fromJson(getIntent().getStringExtra(EXTRA_REDEMPTION),
                    Redemption.class);
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_REDEMPTION_ID)) {
            mRewardId = getIntent().getIntExtra(EXTRA_REDEMPTION_ID, 0);
        }

        if (mReward != null) {
            // Initialize view as soon as there is an actual object with the same data
            showDetails();
        }

        // The presenter receives this activity as its view and calls back into the View methods
        // below.
        mPresenter = new RewardDetailPresenter(this);

        // Always fetch the redemption by id, overriding the data already set
        mPresenter.getRedemptionDetail(mReward != null ? mReward.getId() : mRewardId);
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
    public void showRedeemProgress() {
        mRedeemProgressDialog.show();
    }

    @Override
    public void hideRedeemProgress() {
        // hide keeps the same dialog instance, so the next showRedeemProgress can show it again.
        mRedeemProgressDialog.hide();
    }

    /**
     * Rewrites every detail view from mReward, which must be non-null. It runs twice in the normal
     * flow: once for the intent copy and once for the fetched copy.
     */
    public void showDetails() {
        mViewNetworkError.setVisibility(View.GONE);
        mViewContainer.setVisibility(View.VISIBLE);

        // The address block is shown only for a non-null, non-empty address.
        mViewAddress.setVisibility(mReward.getAddress() != null &&
                !mReward.getAddress().isEmpty() ? View.VISIBLE : View.GONE);

        Picasso.with(this)
                .load(mReward.getImageUrl())
                .into(mImageViewReward);

        Picasso.with(this)
                .load(mReward.getPromoterLogoUrl())
                .into(mImageViewPromoterLogo);
        mTextViewDescription.setText(mReward.getTitle());

        mTextViewDiscount.setText(mReward.getDiscount());

        // A price of 0 shows the free string, and the points label is set to INVISIBLE so it keeps
        // its space in the layout; a price of 250 shows "250" with the label visible.
        mTextViewPoints.setText(mReward.getPrice() == 0 ? getString(R.string.free) : String.valueOf(mReward.getPrice()));
        mTextViewLabelPoints.setVisibility(mReward.getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);

        mTextViewDate.setText(mReward.getDate());

        String stock;
        // Stock -1 means unlimited and 0 means sold out. Any other value goes through the plural
        // resource; for example, 3 selects the plural form for three and also supplies 3 as the
        // format argument.
        if (mReward.getStock() == -1)
            stock = getString(R.string.stock_unlimited);
        else if (mReward.getStock() == 0)
            stock = getString(R.string.stock_sold_out);
        else
            stock = getResources().getQuantityString(R.plurals.stock, mReward.getStock(), mReward.getStock());
        mTextViewStock.setText(stock);

        mTextViewPromoter.setText(mReward.getPromoter());

        // Features and address are HTML rendered with HtmlTagHandler(false). When a value is null,
        // its view keeps whatever text it showed before.
        if (mReward.getFeatures() != null)
            mTextViewFeatures.setText(Html.fromHtml(mReward.getFeatures(), null,
                    new HtmlTagHandler(false)));

        if (mReward.getAddress() != null)
            mTextViewAddress.setText(Html.fromHtml(mReward.getAddress(), null,
                    new HtmlTagHandler(false)));

        // The promoter description uses plain Html.fromHtml without the custom tag handler, and is
        // skipped when null or empty.
        if (mReward.getPromoterDescription() != null && !mReward.getPromoterDescription().isEmpty())
            mTextViewPromoterDescription.setText(Html.fromHtml(mReward.getPromoterDescription()));
    }

    /**
     * Reward results are ignored here; only the Redemption overload renders.
     */
    @Override
    public void showResult(Reward reward) {
    }

    /**
     * The fetched redemption replaces the intent copy. The bottom action that opens the
     * instructions is made visible only here.
     */
    @Override
    public void showResult(Redemption reward) {
        mReward = reward;
        showDetails();

        mTextViewBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNetworkError() {
        mViewContainer.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * Server errors show the same view as network errors.
     */
    @Override
    public void showServerError() {
        mViewContainer.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    /**
     * A redeem success has no handling on this screen.
     */
    @Override
    public void showRedeemSuccess(Redemption reward) {
    }

    /**
     * Builds a purchase hit for one unit at the redemption's points price and sends it on the
     * application's default tracker. Unlike the impression in onResume, it carries a
     * ProductAction.
     */
    private void sendGATransactionEvent() {
        // Add a Product instance to the action.
        Product product = new Product()
                .setId(String.valueOf(mReward.getId()))
                .setName(mReward.getTitle())
                .setCategory(mReward.getRewardCategory())
                .setBrand(mReward.getPromoter())
                .setPrice(mReward.getPrice())
                .setQuantity(1);

        // Adding the transaction-related information to the Action
        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE);

        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);

        Tracker tracker = ((Application)getApplicationContext()).getDefaultTracker();
        tracker.send(builder.build());
    }

    @Override
    public void showRedeemFailure(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    /**
     * Logs an analytics event with the promoter as label and the id as value, then opens the
     * instructions dialog for the current redemption.
     */
    @OnClick(R.id.tv_bottom_action)
    public void onBottomTextClicked() {
        GAUtils.sendEvent(this, "Benefits", "View instructions", mReward.getPromoter(), mReward.getId());
        RedeemInstructionsDialogFragment instructionsFragment = new RedeemInstructionsDialogFragment();
        instructionsFragment.setRedemption(mReward);
        instructionsFragment.show(getFragmentManager(), "Instructions_dialog");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        mRedeemProgressDialog.dismiss();

        super.onDestroy();
    }

    @OnClick(R.id.tv_visit_website)
    public void goToWebsite() {
        // Does nothing when the website is null or empty. If no installed app can open the parsed
        // URI, the ActivityNotFoundException is caught and only printed.
        if (mReward.getPromoterWebsite() != null && !mReward.getPromoterWebsite().isEmpty()) {
            GAUtils.sendEvent(this, "Benefits", "Go to reward promoter website",
                    mReward.getPromoter(), mReward.getId());
            Intent i = new Intent(android.content.Intent.ACTION_VIEW,
                    Uri.parse(mReward.getPromoterWebsite()));
            try { startActivity(i); }
            catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.view_restrictions)
    public void viewRestrictions() {
        GAUtils.sendEvent(this, "Benefits", "View benefit restrictions", mReward.getPromoter(),
                mReward.getId());
        SimpleFullscreenDialogFragment fragment = new SimpleFullscreenDialogFragment()
                .setTitle(getString(R.string.redeem_restrictions))
                .setBody(mReward.getRestrictions())
                .setCopyBodyEnabled(true);
        fragment.show(getFragmentManager(), "Restrictions");
    }

    /**
     * Counts down to endDate, one tick per second. For an endDate 90.7 s ahead, integer division
     * gives sec 90 and a 90000 ms timer. An endDate already past gives a negative duration, and
     * CountDownTimer then goes straight to onFinish, which shows the timed-out text.
     */
    public void startTimer(final TextView textView, Date endDate) {
        Date now = new Date();

        long sec = (endDate.getTime() - now.getTime()) / 1000;

        mTimer = new CountDownTimer(sec * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The int cast binds to millisUntilFinished before the division, so whole seconds
                // are passed to formatTimer; for example, 45999 ms becomes 45.
                textView.setText(Html.fromHtml(FormatUtils.formatTimer((int) millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                textView.setText(getString(R.string.outlet_timedout));
            }
        };
        mTimer.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen name is sent on every resume, not only after creation.
        GAUtils.sendScreenName(this, SCREEN_NAME);

        // The impression needs mReward. When the screen was opened with only an id and the fetch
        // has not delivered yet, no impression is sent.
        if (mReward != null) {
            // Add a Product instance to the action.
            Product product = new Product()
                    .setId(String.valueOf(mReward.getId()))
                    .setName(mReward.getTitle())
                    .setCategory(mReward.getRewardCategory())
                    .setBrand(mReward.getPromoter())
                    .setPrice(mReward.getPrice());

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addImpression(product, SCREEN_NAME);

            Tracker tracker = ((Application)getApplicationContext()).getDefaultTracker();
            tracker.send(builder.build());
        }
    }

    @OnClick(R.id.iv_reward)
    public void viewRewardImage() {
        if (mReward != null) {
            // Passes the title and image URL to FullImageActivity under its string keys.
            Intent intent = new Intent(this, FullImageActivity.class);
            intent.putExtra("extra_reward_title", mReward.getTitle());
            intent.putExtra("extra_reward_url", mReward.getImageUrl());
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_share)
    public void shareReward() {
        if (mReward != null) {
            GAUtils.sendEvent(this, "Benefits", "Share benefit", mReward.getPromoter(),
                    mReward.getId());

            Intent i = new Intent(android.content.Intent.ACTION_SEND);
            i.setType("text/plain");

            // The share text combines price, title and promoter. It uses the redemption's dynamic
            // link when that is non-empty, and otherwise the install link string resource.
            String text = "¡Gana puntos con tu ejercicio y canjea beneficios! Con "
                    + mReward.getPrice() + " puntos puedes canjear " + mReward.getTitle() + " en "
                    + mReward.getPromoter() + " #VamosPorMas\n"
                    + (mReward.getDynamicLink() != null && !mReward.getDynamicLink().isEmpty() ?
                    mReward.getDynamicLink() : getString(R.string.dynamic_link_install));

            i.putExtra(Intent.EXTRA_TEXT, text);

            // The chooser shows the app picker on every share instead of reusing a default app.
            startActivity(Intent.createChooser(i, "Compartir con"));
        }
    }
}
