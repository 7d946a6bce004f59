/*
 * Shows UserRanking rows in a RecyclerView, each row with rank, name, distance, location and
 * profile picture, and reports a tapped row's user id to a listener. The adapter reads from one
 * list field. The owning screen appends to it with addItems, swaps it with setItems or resets it
 * with clearList, and each of these refreshes every row. Holders are inner classes because they
 * read the adapter's context and listener.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.RankingHolder> {

    /**
     * Held by reference, not copied, and addItems mutates it in place, so a list given to the
     * constructor or setItems must be modifiable.
     */
    List<UserRanking> mListRanking;
    Context mContext;
    OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onClick(int userId);
    }

    public RankingAdapter(List<UserRanking> userRankingList, Context context, OnItemClickListener listener) {
        this.mListRanking = userRankingList;
        this.mContext = context;
        this.mListener = listener;
    }

    @Override
    public RankingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot as false lets RecyclerView attach the row itself while the row
        // still gets the parent's layout params.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_ranking, parent, false);
        return new RankingHolder(v);
    }

    @Override
    public void onBindViewHolder(RankingHolder holder, int position) {
        holder.bindItem(mListRanking.get(position));
    }

    @Override
    public int getItemCount() {
        return mListRanking.size();
    }

    public void addItems(List<UserRanking> list) {
        mListRanking.addAll(list);
        // Rebinds every row, not just the appended ones.
        notifyDataSetChanged();
    }

    public void setItems(List<UserRanking> list) {
        mListRanking = list;
        notifyDataSetChanged();
    }

    public void clearList() {
        // Swaps in a new list instead of clearing the old one, so a list handed in earlier is left
        // unchanged.
        mListRanking = new ArrayList<>();
        notifyDataSetChanged();
    }

    public class RankingHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView mTextViewRank;
        @BindView(R.id.tv_name)
        TextView mTextViewName;
        @BindView(R.id.tv_distance)
        TextView mTextViewDistance;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfilePic;
        @BindView(R.id.tv_location)
        TextView mTextViewLocation;

        /**
         * The item currently shown, kept so that a click reports the right id after the holder is
         * recycled to another position.
         */
        UserRanking mUserRanking;

        public RankingHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }

        public void bindItem(UserRanking userRanking) {
            this.mUserRanking = userRanking;

            // A rank of 0 shows as "-", and any other rank as its number, for example 7 shows as
            // "7".
            mTextViewRank.setText(mUserRanking.getRank() == 0 ? "-" : String.valueOf(mUserRanking.getRank()));
            mTextViewDistance.setText(String.valueOf(mUserRanking.getDistance()));
            mTextViewName.setText(mUserRanking.getName());
            // Shows "City - Country" only when both values are present; otherwise the field is
            // blanked so a recycled row does not keep the previous user's location.
            if (mUserRanking.getCity() != null && mUserRanking.getCountry() != null)
                mTextViewLocation.setText(mUserRanking.getCity() + " - " + mUserRanking.getCountry());
            else
                mTextViewLocation.setText("");

            if (mUserRanking.getProfilePicUrl() != null && !mUserRanking.getProfilePicUrl().isEmpty())
                Picasso.with(mContext).load(mUserRanking.getProfilePicUrl()).noFade().into(mImageViewProfilePic);
            else {
                // Cancelling first keeps a load still pending for this recycled view from filling
                // in the previous user's picture later.
                Picasso.with(mContext).cancelRequest(mImageViewProfilePic);
                mImageViewProfilePic.setImageDrawable(null);
            }
        }

        @OnClick(R.id.view_container)
        public void onItemClicked() {
            mListener.onClick(mUserRanking.getId());
        }
    }
}
