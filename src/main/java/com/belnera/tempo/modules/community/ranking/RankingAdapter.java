/*
 * Feeds a list of RankingUser entries into a RecyclerView, one row per entry. The view type for
 * each position picks the row layout. The logged-in user's own entry gets
 * item_community_ranking_me, and every other entry gets the plain row. ViewHolder.bindItem fills
 * rank, picture, name, location, points and km from the entry. A tap on another user's row opens
 * UserProfileActivity with that user id. resetData and clearData replace the list, while addData
 * grows it in place, and each of them redraws the whole list.
 */
package com.belnera.tempo.modules.community.ranking;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter extends RecyclerView.Adapter<RankingAdapter.ViewHolder> {
    /**
     * The inner ViewHolder uses this context to load images, resolve colors and start activities.
     */
    Context mContext;
    List<RankingUser> mUsersList;


    /**
     * Keeps the caller's list object itself rather than a copy, so later calls to addData append
     * to that same list.
     */
    public RankingAdapter(List<RankingUser> users, Context context) {
        mUsersList = users;
        this.mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Both branches build the same ViewHolder, and only the inflated layout differs. Both
        // layouts must therefore contain every id that the holder binds, including view_container.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_community_ranking_me, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_community_ranking, parent, false);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mUsersList.get(position));
        Util.log("Binding", String.valueOf(position));
    }

    @Override
    public int getItemCount() {
        return mUsersList.size();
    }

    // 0 = the logged user's own row, 1 = any other user
    @Override
    public int getItemViewType(int position) {
        return mUsersList.get(position).getUserId() == User.getLoggedUserId() ? 0 : 1;
    }

    public void resetData(List<RankingUser> data) {
        mUsersList = data;
        notifyDataSetChanged();
    }

    /**
     * Appends into the current list in place, so the list given to the constructor or to resetData
     * must support addAll.
     */
    public void addData(List<RankingUser> users) {
        mUsersList.addAll(users);
        notifyDataSetChanged();
    }

    public void clearData() {
        // Swaps in a new empty list instead of clearing the old one, so the list the caller passed
        // in is left untouched.
        mUsersList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_rank)
        TextView mTextViewRank;

        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;

        @BindView(R.id.tv_name)
        TextView mTextViewName;

        @BindView(R.id.tv_location)
        TextView mTextViewLocation;

        @BindView(R.id.tv_points)
        TextView mTextViewPoints;


        @BindView(R.id.tv_km)
        TextView mTextViewKms;

        /**
         * The entry last passed to bindItem, which goToProfile reads when the row is tapped.
         */
        RankingUser mUser;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(RankingUser user) {
            this.mUser = user;
            Picasso.with(mContext)
                    .load(user.getProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);
            mTextViewName.setText(mUser.getFirstName() + " " + mUser.getLastName());
            // The own row keeps its layout's color. Other rows are colored colorPrimary for rank 3
            // or lower and grey_dark otherwise; for example, rank 3 gets colorPrimary and rank 4
            // gets grey_dark.
            if (mUser.getUserId() != User.getLoggedUserId()) {
                mTextViewRank.setTextColor(mUser.getRank() <= 3 ?
                        ContextCompat.getColor(mContext, R.color.colorPrimary) :
                        ContextCompat.getColor(mContext, R.color.grey_dark));
            }
            // A rank of 0 is shown as a dash instead of a number.
            mTextViewRank.setText(mUser.getRank() == 0 ? "-" : String.valueOf(mUser.getRank()));
            mTextViewPoints.setText(String.valueOf(mUser.getPoints()));
            mTextViewKms.setText(String.valueOf(mUser.getKm()));
            mTextViewLocation.setText(mUser.getCity() + " - " + mUser.getCountry());
        }

        @OnClick(R.id.view_container)
        public void goToProfile() {
            // Tapping your own row does nothing.
            if (mUser.getUserId() != User.getLoggedUserId()) {
                GAUtils.sendEvent(mContext, "Profile", "Go to profile", "Monthly ranking", -1L);
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mUser.getUserId());
                mContext.startActivity(intent);
            }
        }
    }

}
