/*
 * Shows a list of users in a RecyclerView, each with a follow toggle, and reports taps to an
 * OnUserListItemInteraction listener. Rows read their user from mUsersList by position. bindItem
 * styles the follow button from the user's following flag, and onFollowButtonClick flips that flag
 * locally after telling the listener, then asks for the row to be redrawn. Unfollowing waits for
 * confirmation in a dialog, while following does not. The stored current user's id, read once in
 * the constructor, stops a tap on that user's own row from reaching the listener.
 */
package com.belnera.tempo.modules.search;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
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
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class FollowUserAdapter extends RecyclerView.Adapter<FollowUserAdapter.SearchUserHolder> {

    private static final String TAG = FollowUserAdapter.class.getSimpleName();

    Context mContext;
    List<User> mUsersList;
    OnUserListItemInteraction mListener;
    /**
     * Id of the first User found in the default Realm, which this adapter treats as the current
     * user.
     */
    int mUserId;

    public FollowUserAdapter(Context context, OnUserListItemInteraction listener) {
        mContext = context;
        mUsersList = new ArrayList<>();
        mListener = listener;
        // The constructor needs a User already stored in the default Realm. The Realm instance is
        // closed right after the id is read, so only the plain int is kept.
        Realm realm = Realm.getDefaultInstance();
        User u = realm.where(User.class).findFirst();
        mUserId = u.getId();
        realm.close();
    }

    @Override
    public SearchUserHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_user, parent, false);
        return new SearchUserHolder(v);
    }

    @Override
    public void onBindViewHolder(SearchUserHolder holder, int position) {
        holder.bindItem(position);
    }

    @Override
    public int getItemCount() {
        return mUsersList.size();
    }

    /**
     * Keeps the caller's list itself, so a later addData appends into that list.
     */
    public void setData(List<User> data) {
        mUsersList = data;
        notifyDataSetChanged();
    }

    public void addData(List<User> data) {
        mUsersList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Swaps in a new list instead of clearing the old one, leaving the previously set list intact.
     */
    public void clearData() {
        mUsersList = new ArrayList<>();
        notifyDataSetChanged();
    }

    public class SearchUserHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_user_pic)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_name)
        TextView mTextViewName;
        @BindView(R.id.tv_area)
        TextView mTextViewArea;
        @BindView(R.id.tv_follow)
        TextView mTextViewFollow;

        private User mUser;
        /**
         * Position at bind time, used to redraw this row after a follow change.
         */
        private int mPosition;

        public SearchUserHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int position) {
            mUser = mUsersList.get(position);
            mPosition = position;

            mTextViewName.setText(mUser.getFullName());

            if (mUser.isFollowing()) {
                mTextViewFollow.setText(R.string.label_following);

                // For a followed user: pressed uses the dark primary color, and enabled or any
                // other state uses the primary color.
                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_pressed},
                        new int[] { android.R.attr.state_enabled},
                        new int[] {}
                };

                int[] colors = new int[] {
                        Color.parseColor(Company.getPrimaryDarkColor()),
                        Color.parseColor(Company.getPrimaryColor()),
                        Color.parseColor(Company.getPrimaryColor())
                };

                // Tint lists need API 21. Older versions get a single color filter instead, so
                // they show no separate pressed color.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mTextViewFollow.setBackgroundTintList(new ColorStateList(states, colors));
                else
                    mTextViewFollow.getBackground().setColorFilter(Color.parseColor(Company.getPrimaryColor()), PorterDuff.Mode.SRC);
            }
            else {
                mTextViewFollow.setText(R.string.label_follow);

                int[][] states = new int[][] {
                        new int[] { android.R.attr.state_pressed},
                        new int[] { android.R.attr.state_enabled},
                        new int[] {}
                };

                // For a user not yet followed: the accent color when idle, and the dark primary
                // color while pressed.
                int[] colors = new int[] {
                        Color.parseColor(Company.getPrimaryDarkColor()),
                        Color.parseColor(Company.getAccentColor()),
                        Color.parseColor(Company.getAccentColor())
                };

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mTextViewFollow.setBackgroundTintList(new ColorStateList(states, colors));
                else
                    mTextViewFollow.getBackground().setColorFilter(Color.parseColor(Company.getAccentColor()), PorterDuff.Mode.SRC);
            }

            // The area row is hidden when getUserLocation() is empty; otherwise it shows
            // getArea().
            if(!mUser.getUserLocation().isEmpty()) {
                mTextViewArea.setVisibility(View.VISIBLE);
                mTextViewArea.setText(mUser.getArea());
            }
            else {
                mTextViewArea.setVisibility(View.GONE);
            }

            // noFade shows the picture without the fade-in animation when rows rebind.
            Picasso.with(mContext).load(mUser.getProfilePicUrl()).noFade().into(mImageViewProfile);
        }

        @OnClick(R.id.tv_follow)
        public void onFollowButtonClick() {
            if (mUser.isFollowing()) {
                // Unfollowing asks first. The listener is called and the flag cleared only when
                // the user confirms.
                final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.AlertDialogTheme)
                        .setMessage(R.string.dialog_stop_following_message)
                        .setPositiveButton(R.string.dialog_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                Util.log(TAG, "unfollow");
                                mListener.onUnfollowBtnClicked(mUser);
                                mUser.setFollowing(false);
                                notifyItemChanged(mPosition);
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .create();
                // The dialog's buttons exist only once it is shown, so their colors are set in the
                // show listener.
                dialog.setOnShowListener( new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface arg0) {
                        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(Company.getAccentColor()));
                        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(Company.getAccentColor()));
                    }
                });
                dialog.show();
            }
            else {
                // Following happens at once, and the flag is set without waiting for any server
                // reply.
                mListener.onFollowBtnClicked(mUser);
                mUser.setFollowing(true);
            }
            // This runs in both branches. For an unfollow it redraws the row while the dialog is
            // still open, with the flag not yet changed.
            notifyItemChanged(mPosition);
        }

        @OnClick(R.id.item_container)
        public void onItemClicked() {
            // Taps on the current user's own row are ignored.
            if(mUserId != mUser.getId())
                mListener.onItemClicked(mUser);
        }

    }

}
