/*
 * Shows a full-screen dialog with a redemption's reward image, promoter logo, HTML instructions
 * and code. The caller hands over the redemption and reward id through the setters before the view
 * is created, and onCreateView renders them once ButterKnife has bound the views. When the
 * fragment is recreated, onSaveInstanceState stores the id and the redemption (as Gson JSON) in
 * the Bundle, and onActivityCreated reads them back and renders again. A long press on the
 * instructions copies their text to the clipboard, and the OK view dismisses the dialog.
 */
package com.belnera.tempo.modules.rewards;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.utils.HtmlTagHandler;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

public class RedeemInstructionsDialogFragment extends DarkFullscreenDialogFragment {

    @BindView(R.id.iv_reward)
    ImageView mImageViewReward;
    @BindView(R.id.iv_promoter_logo)
    ImageView mIamgeViewPromoterLogo;
    @BindView(R.id.tv_instructions)
    TextView mTexViewInstructions;
    @BindView(R.id.tv_code)
    TextView mTextViewCode;

    /**
     * Set through setRedemption or restored from saved state; rendering happens only while it is
     * non-null.
     */
    Redemption mRedemption;
    /**
     * Zero means no id: only non-zero values are saved, and a missing key restores as 0.
     */
    int mRewardId;

    private static final String EXTRA_REWARD_ID = "reward_id";
    private static final String EXTRA_REDEMPTION = "redemption";
    private static final String TAG = RedeemInstructionsDialogFragment.class.getSimpleName();

    String instructions = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_view_instructions, container, false);
        ButterKnife.bind(this, v);
        // Rendering has to wait until bind has filled the view fields. After recreation the
        // setters are not called again, so this is null here and onActivityCreated does the
        // rendering instead.
        if (mRedemption != null) {
            showDetails();
        }
        return v;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle takes effect only when called before the dialog is created, which is why it is
        // in onCreate.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    private void showDetails() {
        if (mRedemption != null) {
            Picasso.with(getActivity()).load(mRedemption.getRewardImageUrl()).into(mImageViewReward);
            Picasso.with(getActivity()).load(mRedemption.getPromoterLogoUrl()).into(mIamgeViewPromoterLogo);
            // The null image getter means img tags are not loaded; HtmlTagHandler receives the
            // tags that Html does not handle itself.
            mTexViewInstructions.setText(Html.fromHtml(mRedemption.getInstructions(), null, new HtmlTagHandler()));
            mTextViewCode.setText(mRedemption.getCode());
        } else {
            mTexViewInstructions.setText(Html.fromHtml(instructions, null, new HtmlTagHandler()));
        }
    }

    public void setRedemption(Redemption redemption) {
        mRedemption = redemption;
    }

    public void setRewardId(int rewardId) {
        mRewardId = rewardId;
    }

    @OnClick(R.id.tv_ok)
    public void closeDialogFragment() {
        dismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // An unset id is left out, so it restores as getInt's default of 0 rather than being
        // stored.
        if (mRewardId != 0) {
            outState.putInt(EXTRA_REWARD_ID, mRewardId);
        }

        if (mRedemption != null) {
            // A Bundle cannot hold an arbitrary object, so the redemption travels as a JSON string
            // and is parsed back in onActivityCreated.
            outState.putString(EXTRA_REDEMPTION, new Gson().toJson(mRedemption));
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mRewardId= savedInstanceState.getInt(EXTRA_REWARD_ID);
            // With no saved redemption, getString returns null and Gson's fromJson returns null
            // for null input, so nothing is shown.
            mRedemption = new Gson().fromJson(savedInstanceState.getString(EXTRA_REDEMPTION), Redemption.class);
            if (mRedemption != null) {
                showDetails();
            }
        }
    }

    @OnLongClick(R.id.tv_instructions)
    public boolean copyRestrictions() {
        // The toast is shown even when no clipboard service is returned, and returning true
        // consumes the long press.
        ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Instrucciones de canje", mTexViewInstructions.getText().toString());
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(getActivity(), R.string.text_copied, Toast.LENGTH_LONG).show();
        return true;
    }
}
