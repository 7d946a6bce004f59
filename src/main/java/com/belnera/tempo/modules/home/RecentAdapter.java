/*
 * Shows recent user activity in a RecyclerView, one row per Recent with profile picture, first
 * name, points and relative time. The adapter keeps the list it was given and grows it with
 * addItems. Tapping a row sends an analytics event and opens that user's profile. The context
 * passed in is used both for image loading and for starting the profile activity.
 */
package com.belnera.tempo.modules.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Recent;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class RecentAdapter extends RecyclerView.Adapter<RecentAdapter.ViewHolder> {

    Context mContext;

    List<Recent> mListRecent;

    /**
     * The list is held by reference, so it must be modifiable for addItems, and appends also show
     * in the caller's list.
     */
    public RecentAdapter(List<Recent> list, Context context) {
        mContext = context;

        mListRecent = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_recent, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mListRecent.get(position));
    }

    @Override
    public int getItemCount() {
        return mListRecent.size();
    }

    /**
     * notifyDataSetChanged redraws every row, not just the appended ones.
     */
    public void addItems(List<Recent> items) {
        mListRecent.addAll(items);

        notifyDataSetChanged();
    }

    /**
     * A non-static inner class so rows can use the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        Recent mRecent;

        @BindView(R.id.civ_profile) CircleImageView mImageViewProfile;
        @BindView(R.id.tv_name) TextView mTextViewName;
        @BindView(R.id.tv_time_ago) TextView mTextViewTimeAgo;
        @BindView(R.id.tv_points) TextView mTextViewPoints;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Recent recent) {

            // Kept for the click handler, which needs the user id of the item currently bound to
            // this recycled row.
            mRecent = recent;

            // noFade shows the loaded image without the fade-in animation.
            Picasso.with(mContext)
                    .load(recent.getProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            mTextViewName.setText(recent.getFirstName());
            // Concatenating with an empty string turns the points value into text for setText.
            mTextViewPoints.setText(recent.getPoints() + "");
            mTextViewTimeAgo.setText(recent.getFormattedTimeAgo());

        }

        @OnClick(R.id.view_container)
        public void onItemClicked() {
            // Sends the row's user id with the event, then passes the same id as extra_user_id to
            // the profile screen.
            GAUtils.sendEvent(mContext, "Profile", "Go to profile", "Home", mRecent.getUserId());

            Intent intent = new Intent(mContext, UserProfileActivity.class);
            intent.putExtra("extra_user_id", mRecent.getUserId());

            Util.log("RecentAdapter", "Clicked user with id " + mRecent.getUserId());
            mContext.startActivity(intent);
        }

    }
}
