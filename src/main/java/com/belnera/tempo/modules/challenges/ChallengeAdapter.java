/*
 * Lists challenges in a RecyclerView, each row showing the name, HTML-formatted dates and an
 * optional banner loaded with Picasso, and sliding in with a delay that grows with its position.
 * Tapping a row opens ChallengeDetailActivity for that challenge's id and name and records an
 * analytics event. Callers append pages with addData or start over with clearData, and both
 * refresh the whole list.
 */
package com.belnera.tempo.modules.challenges;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.utils.AnimUtils;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ChallengeAdapter extends RecyclerView.Adapter<ChallengeAdapter.ViewHolder> {

    /**
     * Holds the caller's list directly, so addData appends into that same list until clearData
     * swaps in a new one.
     */
    List<Challenge> mListChallenges;
    Context mContext;

    public ChallengeAdapter(List<Challenge> listChallenges, Context context) {
        mListChallenges = listChallenges;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Challenge challenge = mListChallenges.get(position);

        holder.bindItem(challenge, position);
    }

    public void addData(List<Challenge> listChallenges) {
        mListChallenges.addAll(listChallenges);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListChallenges.size();
    }

    @Override
    public int getItemViewType(int position) {
        Challenge challenge = mListChallenges.get(position);
        // Registered and unregistered challenges get different view types, which keeps them in
        // separate recycling pools even though onCreateViewHolder inflates the same layout for
        // both.
        return challenge.isUserRegistered() ? 0 : 1;
    }

    public void clearData() {
        // Replaces the reference instead of clearing it, so the list first passed in keeps its
        // items.
        mListChallenges = new ArrayList<>();
        notifyDataSetChanged();
    }

    public void goToChallengeDetail(Challenge challenge) {
        Intent i = new Intent(mContext, ChallengeDetailActivity.class);
        i.putExtra("extra_challenge_id", challenge.getId());
        i.putExtra("extra_challenge_title", challenge.getName());
        mContext.startActivity(i);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title) TextView mTextViewTitle;
        @BindView(R.id.tv_date) TextView mTextViewDate;
        @BindView(R.id.iv_banner) ImageView mImageViewBanner;
        @BindView(R.id.iv_activity_type) ImageView mImageViewActivityType;

        Challenge mChallenge;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Challenge challenge, int position) {
            mChallenge = challenge;
            mTextViewTitle.setText(mChallenge.getName());
            // A null date string leaves the date text empty.
            mTextViewDate.setText(mChallenge.getFormattedDates() != null ? Html.fromHtml(mChallenge.getFormattedDates()) : null);

            if (mChallenge.getBannerUrl() != null && !mChallenge.getBannerUrl().isEmpty()) {
                Picasso.with(mContext).load(mChallenge.getBannerUrl()).into(mImageViewBanner);
            } else {
                // Cancelling first stops a load started for an earlier challenge in this recycled
                // row from filling the banner later.
                Picasso.with(mContext).cancelRequest(mImageViewBanner);
                mImageViewBanner.setImageDrawable(null);
            }

            // The start delay is position * 200, so the row at position 3 gets 600, three times
            // the delay of position 1.
            AnimUtils.animateViewFromRightToLeft(itemView, AnimUtils.ANIM_DURATION_SLOW, position * 200);
        }

        @OnClick(R.id.view_container)
        public void onChallengeCLicked() {
            // mChallenge is the item from the last bindItem call, so the tap opens whatever this
            // row currently shows.
            goToChallengeDetail(mChallenge);
            GAUtils.sendEvent(mContext, "Challenges", "Go to challenge detail", "Community", -1L);
        }
    }

}
