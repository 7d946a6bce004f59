/*
 * Displays suggested users as rows, each with a profile picture, full name and follow toggle,
 * backed by the list passed to the constructor. addItems and clearItems change that list in place
 * and then redraw everything. Each ViewHolder is an inner class with access to the adapter's list,
 * context and listener, and it reads its user at bind time. A follow or unfollow tap first tells
 * the listener, then updates the user's following flag and redraws just that row. A tap on the
 * picture opens the user's profile unless it is the logged-in user.
 */
package com.belnera.tempo.modules.community.friendsuggestion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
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
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class FriendSuggestionAdapter
        extends RecyclerView.Adapter<FriendSuggestionAdapter.ViewHolder> {

    /**
     * Receives follow and unfollow requests; the adapter only reports them and does not wait for
     * any result.
     */
    OnClickListener mOnClickListener;
    /**
     * Not copied: the caller's list is the one that addItems and clearItems change.
     */
    List<User> mUsersList;
    Context mContext;

    public FriendSuggestionAdapter(List<User> users, Context context, OnClickListener listener) {
        mUsersList = users;
        mContext = context;
        mOnClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_suggested_horizontal, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.bindView(position);
    }

    @Override
    public int getItemCount() {
        return mUsersList.size();
    }

    public void addItems(List<User> data) {
        // Appends after existing entries, so a caller wanting a fresh list calls clearItems first;
        // the full refresh redraws every row.
        mUsersList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearItems() {
        mUsersList.clear();
        notifyDataSetChanged();
    }

    public interface OnClickListener {
        void onFollowBtnClicked(User user);

        void onUnfollowBtnClicked(User user);

        void onItemClicked(User user);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_name)
        TextView mTextViewName;
        @BindView(R.id.tv_follow)
        TextView mTextViewFollow;

        User mUser;
        /**
         * Adapter position recorded at bind time and later used to redraw this row after a follow
         * change.
         */
        int mPosition;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindView(int position) {
            mPosition = position;
            mUser = mUsersList.get(mPosition);
            final String profilePicUrl = mUser.getProfilePicUrl();
            Picasso.with(mContext)
                    .load(profilePicUrl)
                    .noFade()
                    .into(mImageViewProfile);
            mTextViewName.setText(mUser.getFullName());
            // Example: a user whose following flag is true shows label_following on the cyan
            // filled background. After an unfollow sets it false, the rebind from
            // notifyItemChanged shows label_follow on the primary selector.
            if (mUser.isFollowing()) {
                mTextViewFollow.setText(R.string.label_following);
                mTextViewFollow.setBackground(ContextCompat
                        .getDrawable(mContext, R.drawable.bg_rounded_cyan_filled));
            } else {
                mTextViewFollow.setText(R.string.label_follow);
                mTextViewFollow.setBackground(ContextCompat
                        .getDrawable(mContext, R.drawable.selector_rounded_primary_filled));
            }
        }

        @OnClick({R.id.tv_follow})
        public void onFollowClicked() {
            // Stopping a follow asks for confirmation first, while starting one happens at once.
            if (mUser.isFollowing()) {
                new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                        .setMessage(R.string.dialog_stop_following_message)
                        .setPositiveButton(R.string.dialog_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialogInterface, int i) {
                                        // The listener is told before the local flag flips.
                                        // notifyItemChanged then rebinds the row, so bindView
                                        // redraws the label from the new flag.
                                        mOnClickListener.onUnfollowBtnClicked(mUser);
                                        mUser.setFollowing(false);
                                        notifyItemChanged(mPosition);
                                    }
                                }
                        )
                        .setNegativeButton(R.string.cancel,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface,
                                                        int i) {
                                        dialogInterface.dismiss();
                                    }
                                }
                        )
                        .show();
            } else {
                mOnClickListener.onFollowBtnClicked(mUser);
                mUser.setFollowing(true);
                notifyItemChanged(mPosition);
            }
        }

        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            // Taps on the logged-in user's own picture do nothing. Any other user is logged as an
            // analytics event and opened by id in UserProfileActivity.
            if (mUser.getId() != User.getLoggedUserId()) {
                GAUtils.sendEvent(mContext, "Profile",
                        "Go to profile", "Newsfeed suggestion", -1L);
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mUser.getId());
                mContext.startActivity(intent);
            }
        }
    }
}
