/*
 * Shows one reward's details, lets the user redeem it for points, and reports screen views and
 * purchases to Google Analytics. onCreate draws any reward passed as JSON in the intent right
 * away, then asks RewardDetailPresenter to fetch it again by id. The presenter calls back into the
 * View methods to switch between the progress, details and error panels. mReward is the state
 * every handler reads, so the handlers that dereference it assume the intent or a fetch has set
 * it. A redemption goes through a confirm dialog, then the presenter's redeem call, then
 * showRedeemSuccess.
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
import com.belnera.tempo.service.UpdateUserInfoService;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.HtmlTagHandler;
import com.belnera.tempo.views.SimpleFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

public class RewardDetailActivity extends ATEActivity implements RewardDetailContract.View {
    /**
     * Sent as the screen name on every resume and used as the impression list name in the
     * analytics hit.
     */
    private static final String SCREEN_NAME = "Benefit Detail";

    /**
     * Intent extra that holds a Reward serialized to JSON with Gson; onCreate parses it back.
     */
    public static final String EXTRA_REWARD = "extra_reward";
    /**
     * Intent extra that holds only the reward id, for launches that pass no serialized reward.
     */
    public static final String EXTRA_REWARD_ID = "extra_reward_id";

    @BindView(R.id.iv_promoter_logo)
    ImageView mImageViewPromoterLogo;
    @BindView(R.id.iv_reward)
    ImageView mImageViewReward;
    @BindView(R.id.tv_discount)
    TextView mTextViewDiscount;
    @BindView(R.id.tv_points)
    TextView mTextViewPoints;
    @BindView(R.id.tv_label_points)
    TextView mTextViewLabelPoints;
    @BindView(R.id.tv_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_visit_website)
    TextView mTextViewVisitWebsite;
    @BindView(R.id.tv_promoter_description)
    TextView mTextViewPromoterDescription;
    @BindView(R.id.tv_features)
    TextView mTextViewFeatures;
    @BindView(R.id.tv_stock)
    TextView mTextViewStock;
    @BindView(R.id.tv_location)
    TextView mTextViewLocation;
    @BindView(R.id.tv_address)
    TextView mTextViewAddress;
    @BindView(R.id.tv_promoter)
    TextView mTextViewPromoter;
    @BindView(R.id.view_address)
    View mViewAddress;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.view_container)
    View mViewContainer;
    @BindView(R.id.view_network_error)
    View mViewNetworkError;
    @BindView(R.id.tv_bottom_action)
    TextView mTextViewBottom;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_available_points)
    TextView mTextViewAvailablePoints;

    /**
     * Created at the end of onCreate and detached in onDestroy.
     */
    RewardDetailContract.Presenter mPresenter;
    /**
     * Null until the intent extra is parsed or the presenter delivers a result; showResult
     * replaces it with the fetched object.
     */
    Reward mReward;
    /**
     * Stays 0 when neither extra is present, so the fetch then asks for id 0.
     */
    int mRewardId;
    CountDownTimer mTimer;
    /**
     * Built once in onCreate and reused for every redeem request.
     */
    ProgressDialog mRedeemProgressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_detail);
        ButterKnife.bind(this);

        mRedeemProgressDialog = new ProgressDialog(this);
        mRedeemProgressDialog.setMessage(getString(R.string.dialog_redeem_loading));

        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Shows the locally stored point balance before any network call; showRedeemSuccess
        // overwrites it after a redemption.
        mTextViewAvailablePoints.setText(String.valueOf(User.getLoggedUserPoints()));

        if (getIntent() != null && getIntent().hasExtra(EXTRA_REWARD)) {
            // Parsing the reward here lets showDetails draw the screen at once instead of waiting
            // for the fetch.
            mReward = new Gson().fromJson(getIntent().getStringExtra(EXTRA_REWARD), Reward.class);
        }

        if (getIntent() != null && getIntent().hasExtra(EXTRA_REWARD_ID)) {
            mRewardId = getIntent().getIntExtra(EXTRA_REWARD_ID, 0);
        }

        if (mReward != null) {
            showDetails();
        }


        // The fetch always runs, even when a reward was parsed. The parsed reward's own id wins
        // over EXTRA_REWARD_ID when both are present, and the result later replaces mReward
        // through showResult.
        mPresenter = new RewardDetailPresenter(this);
        mPresenter.getRewardDetail(mReward != null ? mReward.getId() : mRewardId);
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
        mRedeemProgressDialog.hide();
    }

    /**
     * Copies the fields of mReward into the views and swaps the error panel for the content panel;
     * mReward must be non-null. Features, address and promoter description are set only when
     * present, so a later call with those fields null keeps the earlier text.
     */
    public void showDetails() {
        mViewNetworkError.setVisibility(View.GONE);
        mViewContainer.setVisibility(View.VISIBLE);
        // The address block is hidden when the address text is null or empty.
        mViewAddress.setVisibility(mReward.getAddress() != null && !mReward.getAddress().isEmpty() ? View.VISIBLE : View.GONE);

        Picasso.with(this).load(mReward.getImageUrl()).into(mImageViewReward);
        Picasso.with(this).load(mReward.getPromoterLogoUrl()).into(mImageViewPromoterLogo);

        mTextViewDescription.setText(mReward.getTitle());
        mTextViewDiscount.setText(mReward.getDiscount());

        // A price of 0 shows the free string and makes the points caption INVISIBLE, which keeps
        // its layout space. For example, a price of 250 shows "250" with the caption visible.
        mTextViewPoints.setText(mReward.getPrice() == 0 ? getString(R.string.free) : String.valueOf(mReward.getPrice()));
        mTextViewLabelPoints.setVisibility(mReward.getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);

        String stock;
        // A stock of -1 means unlimited and 0 means sold out. Any other value goes through the
        // plural resource, with the count as both quantity and format argument; for example, 3
        // picks the plural form for 3 and inserts 3.
        if (mReward.getStock() == -1) {
            stock = getString(R.string.stock_unlimited);
        } else if (mReward.getStock() == 0) {
            stock = getString(R.string.stock_sold_out);
        } else {
            stock = getResources().getQuantityString(R.plurals.stock, mReward.getStock(), mReward.getStock());
        }
        mTextViewStock.setText(stock);

        mTextViewPromoter.setText(mReward.getPromoter());
        // Falls back to a dash when the location text is null or empty.
        mTextViewLocation.setText(mReward.getLocationDescription() != null && !mReward.getLocationDescription().isEmpty() ? mReward.getLocationDescription() : "-");

        if (mReward.getFeatures() != null) {
            // The HtmlTagHandler is passed to Html.fromHtml, which calls it for tags the parser
            // doesn't handle itself.
            mTextViewFeatures.setText(Html.fromHtml(mReward.getFeatures(), null, new HtmlTagHandler(false)));
        }

        if (mReward.getAddress() != null) {
            mTextViewAddress.setText(Html.fromHtml(mReward.getAddress(), null, new HtmlTagHandler(false)));
        }

        if (mReward.getPromoterDescription() != null && !mReward.getPromoterDescription().isEmpty()) {
            mTextViewPromoterDescription.setText(Html.fromHtml(mReward.getPromoterDescription()));
        }
    }

    @Override
    public void showResult(Reward reward) {
        mReward = reward;
        showDetails();

        mTextViewBottom.setVisibility(View.VISIBLE);
    }

    @Override
    public void showResult(Redemption redemption) {

    }

    @Override
    public void showNetworkError() {
        mViewContainer.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServerError() {
        mViewContainer.setVisibility(View.GONE);
        mViewNetworkError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRedeemSuccess(Redemption redemption) {
        mReward.setRedeemed(true);
        mTextViewAvailablePoints.setText(String.valueOf(User.getLoggedUserPoints() - mReward.getPrice()));

        startService(new Intent(this, UpdateUserInfoService.class));

        RedeemInstructionsDialogFragment instructionsFragment = new RedeemInstructionsDialogFragment();
        instructionsFragment.setRedemption(redemption);
        instructionsFragment.setRewardId(mReward.getId());
        instructionsFragment.show(getFragmentManager(), "Instructions_dialog");

        sendGATransactionEvent();
    }

    /**
     * Sends an enhanced-ecommerce purchase action for one unit of this reward, attached to a
     * screen-view hit, through the application's default tracker.
     */
    private void sendGATransactionEvent() {

        Product product = new Product()
                .setId(String.valueOf(mReward.getId()))
                .setName(mReward.getTitle())
                .setCategory(mReward.getRewardCategory())
                .setBrand(mReward.getPromoter())
                .setPrice(mReward.getPrice())
                .setQuantity(1);

        ProductAction productAction = new ProductAction(ProductAction.ACTION_PURCHASE);
        HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                .addProduct(product)
                .setProductAction(productAction);
        Tracker tracker = ((Application) getApplicationContext()).getDefaultTracker();
        tracker.send(builder.build());

    }

    @Override
    public void showRedeemFailure(String errorMessage) {
        Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
    }

    @OnClick(R.id.tv_bottom_action)
    public void onBottomTextClicked() {
        if (mReward == null) {
            return;
        }

        if (mReward.getPrice() > User.getLoggedUserPoints()) {
            Toast.makeText(this, R.string.toast_warning_not_enough_available_points, Toast.LENGTH_LONG).show();
        } else if (mReward.getStock() == 0) {
            Toast.makeText(this, R.string.toast_warning_sold_out_reward, Toast.LENGTH_LONG).show();
        } else {
            GAUtils.sendEvent(this, "Benefits", "Redeem", mReward.getPromoter(), mReward.getId());

            ConfirmRedeemDialogFragment confirmRedeemFragment = new ConfirmRedeemDialogFragment();
            confirmRedeemFragment.setReward(mReward);
            // Confirm calls the presenter's redeem, which leads to showRedeemProgress and later to
            // showRedeemSuccess or showRedeemFailure; cancel only logs an event.
            confirmRedeemFragment.setCallback(new ConfirmRedeemDialogFragment.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    GAUtils.sendEvent(RewardDetailActivity.this, "Benefits", "Confirm redeem", mReward.getPromoter(), mReward.getId());
                    mPresenter.redeem(mReward.getId());
                }

                @Override
                public void onCancel() {
                    GAUtils.sendEvent(RewardDetailActivity.this, "Benefits", "Cancel redeem", mReward.getPromoter(), mReward.getId());
                }
            });
            confirmRedeemFragment.show(getFragmentManager(), "ConfirmDialog");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching first makes the presenter drop any callback that arrives after the activity is
        // gone.
        mPresenter.detachView();
        mRedeemProgressDialog.dismiss();

        super.onDestroy();
    }

    @OnClick(R.id.tv_visit_website)
    public void goToWebsite() {
        if (mReward.getPromoterWebsite() != null && !mReward.getPromoterWebsite().isEmpty()) {
            GAUtils.sendEvent(this, "Benefits", "Go to reward promoter website", mReward.getPromoter(), mReward.getId());

            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mReward.getPromoterWebsite()));
            try {
                startActivity(i);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.view_restrictions)
    public void viewRestrictions() {
        GAUtils.sendEvent(RewardDetailActivity.this, "Benefits", "View benefit restrictions", mReward.getPromoter(), mReward.getId());

        SimpleFullscreenDialogFragment fragment = new SimpleFullscreenDialogFragment()
                .setTitle(getString(R.string.redeem_restrictions))
                .setBody(mReward.getRestrictions())
                .setCopyBodyEnabled(true);

        fragment.show(getFragmentManager(), "Restrictions");
    }

    @Override
    protected void onResume() {
        super.onResume();

        GAUtils.sendScreenName(this, SCREEN_NAME);

        if (mReward != null) {
            Product product = new Product()
                    .setId(String.valueOf(mReward.getId()))
                    .setName(mReward.getTitle())
                    .setCategory(mReward.getRewardCategory())
                    .setBrand(mReward.getPromoter())
                    .setPrice(mReward.getPrice());

            HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                    .addImpression(product, SCREEN_NAME);

            Tracker tracker = ((Application) getApplicationContext()).getDefaultTracker();
            tracker.send(builder.build());
        }
    }

    @OnClick(R.id.iv_reward)
    public void viewRewardImage() {
        if (mReward != null) {
            Intent intent = new Intent(this, FullImageActivity.class);
            intent.putExtra("extra_reward_title", mReward.getTitle());
            intent.putExtra("extra_reward_url", mReward.getImageUrl());
            startActivity(intent);
        }
    }

    @OnClick(R.id.iv_share)
    public void shareReward() {
        if (mReward != null) {
            GAUtils.sendEvent(RewardDetailActivity.this, "Benefits", "Share benefit", mReward.getPromoter(), mReward.getId());

            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/plain");

            String text = "¡Gana puntos con tu ejercicio y canjea beneficios! Con "
                    + mReward.getPrice()
                    + " puntos puedes canjear " + mReward.getTitle()
                    + " en " + mReward.getPromoter()
                    + " #VamosPorMas\n"
                    + (mReward.getDynamicLink() != null && !mReward.getDynamicLink().isEmpty() ? mReward.getDynamicLink() : getString(R.string.dynamic_link_install));

            i.putExtra(Intent.EXTRA_TEXT, text);
            startActivity(Intent.createChooser(i, "Compartir con"));
        }
    }
}
