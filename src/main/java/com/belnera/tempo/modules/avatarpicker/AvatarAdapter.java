/*
 * Shows a fixed array of avatar drawable ids as selectable rows and marks the one last tapped with
 * a check view. A tap stores the row's id in the adapter, rebinds every row so only the matching
 * one shows the check, and passes the id to the listener. Holders are inner instances, so all of
 * them read the same selectedResId.
 */
package com.belnera.tempo.modules.avatarpicker;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.Util;

import de.hdodenhof.circleimageview.CircleImageView;

public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.ViewHolder> {

    private static final String TAG = AvatarAdapter.class.getSimpleName();

    int[] mAvatars;
    OnItemSelectedListener mListener;
    /**
     * -1 means no avatar has been chosen yet, so no row shows the check until the first tap.
     */
    int selectedResId = -1;

    // region Constructor

    public AvatarAdapter(int[] avatars, OnItemSelectedListener listener) {
        mAvatars = avatars;
        mListener = listener;
    }

    // endregion

    // region Overriden Methods

    @NonNull
    @Override
    public AvatarAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_avatar, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull AvatarAdapter.ViewHolder holder, int position) {
        holder.bindItem(mAvatars[position]);
    }

    @Override
    public int getItemCount() {
        return mAvatars.length;
    }

    // endregion

    // region Inner Classes

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.civ_avatar) CircleImageView mImageViewAvatar;
        @BindView(R.id.iv_checked) View mImageViewChecked;

        /**
         * Set on every bind and read on tap, so a tap reports the drawable this row currently
         * shows.
         */
        int mResId;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(int resId) {
            mResId = resId;

            Util.log(TAG, "Selected res " + selectedResId + " - Current res " + resId);
            mImageViewAvatar.setImageResource(resId);
            // With avatars {a, b, c} and b chosen, only the row bound to b matches and shows the
            // check; the others use GONE and take no space.
            mImageViewChecked.setVisibility( selectedResId == resId? View.VISIBLE : View.GONE);
        }

        @OnClick(R.id.view_container)
        public void onAvatarSelected() {
            selectedResId = mResId;
            notifyDataSetChanged();

            if (mListener != null) {
                mListener.onItemSelected(selectedResId);
            }

            Util.log(TAG, "Selected res " + selectedResId);
        }
    }

    // endregion

    public interface OnItemSelectedListener {
        void onItemSelected(int resId);

    }

}
