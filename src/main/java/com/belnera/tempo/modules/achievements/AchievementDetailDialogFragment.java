/*
 * Shows one achievement inside DarkFullscreenDialogFragment. The caller hands it over with
 * setAchievement before the view is built, and onCreateView fills the icon, title, description,
 * points and date and tints the card. The object lives only in a field, so onSaveInstanceState
 * stores it as Gson JSON and onCreateView reads it back after recreation, when setAchievement has
 * not been called again.
 */
package com.belnera.tempo.modules.achievements;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Achievement;
import com.belnera.tempo.views.DarkFullscreenDialogFragment;
import com.squareup.picasso.Picasso;

public class AchievementDetailDialogFragment extends DarkFullscreenDialogFragment {
    @BindView(R.id.iv_icon) ImageView mImageViewIcon;
    @BindView(R.id.tv_title) TextView mTextViewTitle;
    @BindView(R.id.tv_description) TextView mTextViewDescription;
    @BindView(R.id.tv_earned_points) TextView mTextViewEarnedPoints;
    @BindView(R.id.tv_achieved_date) TextView mTextViewAchievedDate;
    @BindView(R.id.view_container) View mViewContainer;

    Achievement mAchievement;

    /**
     * Bundle key for the saved JSON.
     */
    private static final String EXTRA_ACHIEVEMENT = "achievement";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_fragment_achievement_detail, container, false);
        ButterKnife.bind(this, v);
        // A restored state replaces any value set earlier. A missing key gives null, and Gson then
        // returns null, so nothing is filled.
        if (savedInstanceState != null) {
            mAchievement = new Gson().fromJson(savedInstanceState.getString(EXTRA_ACHIEVEMENT), Achievement.class);
        }

        // Without an achievement the layout is returned just as inflated.
        if(mAchievement != null) {
            Picasso.with(getActivity()).load(mAchievement.getImageUrl()).into(mImageViewIcon);
            mTextViewTitle.setText(mAchievement.getTitle());
            mTextViewDescription.setText(mAchievement.getDescription());
            mTextViewEarnedPoints.setText(mAchievement.getEarnedPoints() != null ? Html.fromHtml(mAchievement.getEarnedPoints()) : "");

            if(mAchievement.isAchieved()){
                mTextViewAchievedDate.setText(mAchievement.getAchievedDate() != null ? Html.fromHtml(mAchievement.getAchievedDate()) : "");
            } else{
                mTextViewAchievedDate.setVisibility(View.GONE);
            }

            int containerColor;
            if(mAchievement.isAchieved()){
                containerColor = Color.parseColor(mAchievement.getColor());
            } else{
                // Locked achievements tint the card white here, whereas the activity uses light
                // grey.
                containerColor = ContextCompat.getColor(getActivity(), R.color.md_white_1000);
            }

            mViewContainer.getBackground().setColorFilter(containerColor, PorterDuff.Mode.SRC_IN);
        }

        return v;
    }

    public void setAchievement(Achievement achievement) {
        mAchievement = achievement;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs even when mAchievement is null: Gson writes the JSON text null, which onCreateView
        // reads back as a null achievement.
        outState.putString(EXTRA_ACHIEVEMENT, new Gson().toJson(mAchievement));
    }
}
