/*
 * Shows a full-screen result dialog after an activity is saved. It fills an image, title, body and
 * points badge from a payload that setPayload hands in before the view is built. The title and
 * points badge are tinted with the company's primary colour. Its three buttons either dismiss the
 * dialog, which notifies an optional listener, or open the achievements or rules screen and finish
 * the host activity; in that case the callDismiss flag keeps the listener from being called.
 */
package com.belnera.tempo.modules.tracking;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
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
import com.belnera.tempo.model.Company;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.referral.ActivitiesExplainedActivity;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

public class SaveActivityResponseDialogFragment extends DarkFullscreenDialogFragment {
    private static final String TAG = SaveActivityResponseDialogFragment.class.getSimpleName();

    @BindView(R.id.iv_image)
    ImageView mImageView;

    @BindView(R.id.tv_title)
    TextView mTextViewTitle;

    @BindView(R.id.tv_body)
    TextView mTextViewBody;

    @BindView(R.id.tv_points) TextView mTextViewPoints;
    @BindView(R.id.view_points) View mViewPoints;

    /**
     * Read only in onCreateView and never written to the saved state, so it must be set before the
     * view is created. When it is null the views keep their layout contents.
     */
    SaveResponse.ActivitySavedPayload mPayload;
    /**
     * Cleared by the navigation handlers so that a dismissal following the host activity's finish
     * does not reach mOnDismissListener.
     */
    boolean callDismiss = true;
    private OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_save_activity_response, container, false);
        ButterKnife.bind(this, v);

        // Color.parseColor throws IllegalArgumentException if the primary colour string is not a
        // recognised colour. SRC_IN recolours the badge background while keeping its shape.
        mViewPoints.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryColor()), PorterDuff.Mode.SRC_IN);
        mTextViewTitle.setTextColor(Color.parseColor(Company.getPrimaryColor()));

        if (mPayload != null) {
            Picasso.with(getActivity()).load(mPayload.getImageUrl()).into(mImageView);
            mTextViewTitle.setText(Html.fromHtml(mPayload.getTitle()));
            mTextViewBody.setText(Html.fromHtml(mPayload.getBody()));
            // getEarnedPoints returns a String, so this uses the text overload rather than
            // treating the number as a resource id.
            mTextViewPoints.setText(mPayload.getEarnedPoints());
        }
        return v;
    }

    public void setPayload(SaveResponse.ActivitySavedPayload payload) {
        mPayload = payload;
    }

    @OnClick(R.id.tv_ok)
    public void close() {
        dismiss();
    }

    @OnClick(R.id.tv_view_achievements)
    public void goToAchievements() {
        startActivity(new Intent(getActivity(), AchievementsActivity.class));
        callDismiss = false;
        getActivity().finish();
    }

    @OnClick(R.id.tv_view_rules)
    public void goToRules() {
        startActivity(new Intent(getActivity(), ActivitiesExplainedActivity.class));
        callDismiss = false;
        getActivity().finish();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null && callDismiss) {
            mOnDismissListener.onDismiss();
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Util.log(TAG, "onSaveInstanceState");
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        Util.log(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }
}
