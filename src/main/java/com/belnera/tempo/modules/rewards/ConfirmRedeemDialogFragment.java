/*
 * Shows a full-screen confirmation before a reward is redeemed. The caller hands in the reward and
 * a callback through the setters before showing it. The view shows the reward's image, the
 * promoter logo, the restrictions and a bold title, and each of the two buttons reports the choice
 * to the callback and then closes the dialog.
 */
package com.belnera.tempo.modules.rewards;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.utils.HtmlTagHandler;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

public class ConfirmRedeemDialogFragment extends DarkFullscreenDialogFragment {

    Reward mReward;
    ConfirmCallback mCallback;

    @BindView(R.id.iv_reward)
    ImageView mImageViewReward;

    @BindView(R.id.iv_promoter_logo)
    ImageView mIamgeViewPromoterLogo;

    @BindView(R.id.tv_restrictions)
    TextView mTexViewRestrictions;

    @BindView(R.id.tv_dialog_title)
    TextView mTextViewTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Recreated by the framework (the screen turned), the dialog has neither its reward nor its
        // callback: it closes, and the user asks to redeem again.
        if (mReward == null) {
            // Keeps the framework from creating and showing an empty dialog window for this
            // fragment while it is being dismissed.
            setShowsDialog(false);
            dismiss();
            return null;
        }
        View v = inflater.inflate(R.layout.dialog_fragment_confirm_redeem, container, false);

        ButterKnife.bind(this, v);

        Picasso.with(getActivity()).load(mReward.getImageUrl())
                .into(mImageViewReward);
        Picasso.with(getActivity()).load(mReward.getPromoterLogoUrl())
                .into(mIamgeViewPromoterLogo);
        // Restrictions are optional; when they are null, the text view keeps the text from its
        // layout. HtmlTagHandler is given the tags that Html cannot render itself.
        if (mReward.getRestrictions() != null)
            mTexViewRestrictions.setText(Html.fromHtml(mReward.getRestrictions(),null, new HtmlTagHandler()));
        // The promoter and price are wrapped in <b> before formatting. With promoter Cafe and
        // price 500, both placeholders render bold once Html parses the string.
        mTextViewTitle.setText(Html.fromHtml(String.format(getString(R.string.dialog_redeem_confirmation_title),
                "<b>" + mReward.getPromoter() + "</b>",
                "<b>" + mReward.getPrice() + "</b>")));

        return v;
    }

    public void setReward(Reward reward) {
        mReward = reward;
    }

    public void setCallback(ConfirmCallback callback) {
        mCallback = callback;
    }

    @OnClick(R.id.tv_confirm)
    public void confirm(){
        // setCallback must have run before the user can tap, because both buttons call mCallback
        // directly. The callback runs before the dialog closes.
        mCallback.onConfirm();
        dismiss();
    }

    @OnClick(R.id.tv_cancel)
    public void cancel(){
        mCallback.onCancel();
        dismiss();
    }

    public interface ConfirmCallback{
        public void onConfirm();
        public void onCancel();
    }
}
