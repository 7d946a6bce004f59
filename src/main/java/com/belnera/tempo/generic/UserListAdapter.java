/*
 * Backs a RecyclerView of users, where each row shows name, optional location, a profile picture
 * from a URL, and a follow toggle. The adapter owns the list that setData, addData and clearData
 * replace, extend or reset, each followed by a full refresh. Each UserHolder reads its User from
 * that shared list at bind time. Its clicks go out through OnUserListItemInteraction, while the
 * row's own follow flag is flipped locally so the row redraws at once.
 */
package com.belnera.tempo.generic;

import android.content.Context;
import android.content.DialogInterface;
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
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserHolder> {

    private static final String TAG = UserListAdapter.class.getSimpleName();

    List<User> mUsersList;
    Context mContext;
    int mUserId;
    OnUserListItemInteraction mListener;

    public UserListAdapter(Context context, OnUserListItemInteraction listener) {
        mContext = context;
        mUsersList = new ArrayList<>();
        mListener = listener;
        // Reads the id of the first User stored in the default Realm; this needs at least one
        // stored User, since findFirst would otherwise yield null. onItemClicked uses the id to
        // ignore taps on that user's own row.
        Realm realm = Realm.getDefaultInstance();
        try {
            mUserId = realm.where(User.class).findFirst().getId();
        } finally {
            realm.close();
        }
    }

    @Override
    public UserHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_user, parent, false);
        return new UserHolder(v);
    }

    @Override
    public void onBindViewHolder(UserHolder holder, int position) {
       holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return mUsersList.size();
    }

    public void setData(List<User> data) {
        // The caller's list is kept as is, not copied, so a later addData appends into that same
        // list object.
        mUsersList = data;
        notifyDataSetChanged();
    }

    public void addData(List<User> data) {
        // Appends to the current page instead of replacing it, which is what endless scrolling
        // relies on.
        mUsersList.addAll(data);
        notifyDataSetChanged();
    }

    public void clearData() {
        // A fresh list is assigned rather than clearing the old one, so a list earlier passed to
        // setData keeps its contents.
        mUsersList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * Holds one row's views plus the User and adapter position last bound, which the click
     * handlers act on.
     */
    public class UserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView mTextViewName;
        @BindView(R.id.tv_location)
        TextView mTextViewLocation;
        @BindView(R.id.tv_follow)
        TextView mTextViewFollow;
        @BindView(R.id.iv_user_pic)
        CircleImageView mImageViewProfile;

        private User mUser;
        private int mPosition;

        public UserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            // The position is cached so the click handlers can call notifyItemChanged for this row
            // without recomputing it.
            mUser = mUsersList.get(position);
            mPosition = position;

            // Set name
            mTextViewName.setText(mUser.getFullName());

            // Set follow button
            if (mUser.isFollowing()) {
                mTextViewFollow.setText(R.string.label_following);
                mTextViewFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_rounded_teal));
            } else {
                mTextViewFollow.setText(R.string.label_follow);
                mTextViewFollow.setBackground(ContextCompat.getDrawable(mContext, R.drawable.selector_rounded_primary_filled));
            }

            // Set location
            if (!mUser.getUserLocation().isEmpty()) {
                mTextViewLocation.setVisibility(View.VISIBLE);
                mTextViewLocation.setText(mUser.getUserLocation());
            } else {
                mTextViewLocation.setVisibility(View.GONE);
            }

            // Set profile pic
            Picasso
                    .with(mContext)
                    .load(mUser.getProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);
        }

        @OnClick(R.id.tv_follow)
        public void onFollowButtonClick() {

            // Following users get a confirmation dialog before unfollowing, while following
            // happens at once with no prompt.
            if (mUser.isFollowing()) {
                new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                        .setMessage(R.string.dialog_stop_following_message)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Util.log(TAG, "unfollow");
                                // Only after OK: the listener is told, the local flag flips, and
                                // the row is redrawn with the follow style.
                                mListener.onUnfollowBtnClicked(mUser);
                                mUser.setFollowing(false);
                                notifyItemChanged(mPosition);

                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();

                            }
                        })
                        .show();
            } else {
                // The flag flips right after the listener is called, without waiting for any
                // result from it.
                mListener.onFollowBtnClicked(mUser);
                mUser.setFollowing(true);
            }

            // show() does not block, so in the unfollow branch this redraws the still-following
            // row before the dialog is answered; the OK handler redraws it again.
            notifyItemChanged(mPosition);
        }

        @OnClick(R.id.item_container)
        public void onItemClicked() {
            if (mUserId != mUser.getId()) mListener.onItemClicked(mUser);
        }
    }
}
