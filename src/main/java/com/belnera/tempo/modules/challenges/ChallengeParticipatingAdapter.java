/*
 * Shows the challenges the user takes part in as a RecyclerView list. Each row's holder fills in
 * the challenge's banner, title, status text, rank and distance. A tap on the row opens
 * ChallengeDetailActivity for that challenge. The adapter and every holder share one list and one
 * Context, and since the holder is an inner class, it reads mContext for Picasso, for string
 * resources and for starting the activity.
 */
package com.belnera.tempo.modules.challenges;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class ChallengeParticipatingAdapter extends RecyclerView.Adapter<ChallengeParticipatingAdapter.ChallengeHolder> {
    /**
     * Held by reference, not copied: addData appends into this same list, so the caller's list
     * grows too.
     */
    List<Challenge> mListChallenges;
    Context mContext;

    public ChallengeParticipatingAdapter(List<Challenge> listChallenges, Context context) {
        mListChallenges = listChallenges;
        mContext = context;
    }

    @Override
    public ChallengeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_participating, parent, false);
        return new ChallengeHolder(v);
    }

    @Override
    public void onBindViewHolder(ChallengeHolder holder, int position) {
        holder.bindItem(mListChallenges.get(position));
    }

    @Override
    public int getItemCount() {
        return mListChallenges.size();
    }

    /**
     * Appends the new items at the end and rebinds every row with notifyDataSetChanged, even when
     * the list passed in is empty. The stored list must be mutable or addAll throws
     * UnsupportedOperationException.
     */
    public void addData(List<Challenge> data) {
        mListChallenges.addAll(data);
        notifyDataSetChanged();
    }

    public class ChallengeHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_banner)
        ImageView mImageViewBanner;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;
        @BindView(R.id.tv_days_left)
        TextView mTextViewDaysLeft;
        @BindView(R.id.tv_rank)
        TextView mTextViewRank;
        @BindView(R.id.tv_distance)
        TextView mTextViewDistance;

        /**
         * Remembered at bind time so the click handler opens the challenge this recycled row
         * currently shows.
         */
        Challenge mChallenge;

        public ChallengeHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Challenge item) {
            mChallenge = item;

            // Picasso is asked to load the banner only when the URL is neither null nor empty.
            if (mChallenge.getBannerUrl() != null && !mChallenge.getBannerUrl().isEmpty()) {
                Picasso.with(mContext).load(mChallenge.getBannerUrl()).into(mImageViewBanner);
            } else {
                Picasso.with(mContext).cancelRequest(mImageViewBanner);
                mImageViewBanner.setImageDrawable(null);
            }
            // The status is chosen against the current time. Before the start date the row says it
            // starts in N days, between start and end it shows days left, and from the end date on
            // it shows the finished text. The value from Util.getDifferenceDays is cast to int and
            // passed twice, once to pick the plural form and once as the format argument; a count
            // of 1 picks the singular form and prints 1. A null start or end date makes
            // Date.before throw.
            Date currentDate = new Date();
            if (currentDate.before(item.getStartDate())) {
                mTextViewDaysLeft.setText(mContext.getResources().getQuantityString(R.plurals.starts_in_n_days, (int) Util.getDifferenceDays(currentDate, item.getStartDate()), (int) Util.getDifferenceDays(currentDate, item.getStartDate())));
            } else if (currentDate.before(item.getEndDate())) {
                mTextViewDaysLeft.setText(mContext.getResources().getQuantityString(R.plurals.days_left, (int) Util.getDifferenceDays(currentDate, item.getEndDate()), (int) Util.getDifferenceDays(currentDate, item.getEndDate())));
            } else {
                mTextViewDaysLeft.setText(R.string.finished_challenge);
            }
            // Rank is shown over the number registered, so rank 3 with 120 registrations prints "3
            // / 120".
            mTextViewRank.setText(mChallenge.getRank() + " / " + mChallenge.getNumRegistered());
            mTextViewTitle.setText(mChallenge.getName());
            mTextViewDistance.setText(mChallenge.getDistance() + " km");
        }

        /**
         * Sends the id and name of the challenge from this holder's last bindItem call as intent
         * extras to the detail activity.
         */
        @OnClick(R.id.view_container)
        public void onChallengeCLicked() {
            Intent i = new Intent(mContext, ChallengeDetailActivity.class);
            i.putExtra("extra_challenge_id", mChallenge.getId());
            i.putExtra("extra_challenge_title", mChallenge.getName());
            mContext.startActivity(i);
        }
    }
}
