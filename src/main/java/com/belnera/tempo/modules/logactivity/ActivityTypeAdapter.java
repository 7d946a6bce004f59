/*
 * Feeds a grid of activity types in which each row shows an icon and label chosen by the type
 * string, tinted by whether that entry is selected. Tapping an icon marks as selected only the
 * entries whose type equals the tapped one, redraws every row and reports the type string to the
 * listener. Selection lives in the ActivityType objects of the list passed in, so the caller's
 * list is changed directly and the state survives row recycling.
 */
package com.belnera.tempo.modules.logactivity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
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
import com.belnera.tempo.model.Company;

import java.util.List;

/**
 * RecyclerView Adapter for types selector
 */
public class ActivityTypeAdapter extends RecyclerView.Adapter<ActivityTypeAdapter.ViewHolder> {

    /**
     * Used for string and colour lookups in bindItem; inflation uses the parent's context instead.
     */
    Context mContext;
    /**
     * This is the caller's list, held by reference, and its elements' selected flags are the
     * adapter's only selection state.
     */
    List<ActivityType> mActivityTypeList;
    /**
     * May be null; onTypeSelected checks it before calling.
     */
    OnTypeSelectedListener mListener;

    public ActivityTypeAdapter(List<ActivityType> typeList, Context context, OnTypeSelectedListener listener) {
        mContext = context;
        mActivityTypeList = typeList;
        mListener = listener;
    }

    @NonNull
    @Override
    public ActivityTypeAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_type, parent, false);
        return new ActivityTypeAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ActivityTypeAdapter.ViewHolder holder, int position) {
        // A recycled holder has its icon, label and both tints rewritten here, so no state from
        // its previous item leaks through for the known types.
        holder.bindItem(mActivityTypeList.get(position));
    }

    @Override
    public int getItemCount() {
        return mActivityTypeList.size();
    }

    /**
     * Inner, non-static class, so it can read mContext, mActivityTypeList and mListener and call
     * the enclosing adapter's notifyDataSetChanged.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_activity_type)
        ImageView mImageViewActivityType;
        @BindView(R.id.tv_activity_type)
        TextView mTextViewActivityType;
        @BindView(R.id.view_icon)
        View mViewIcon;

        /**
         * The item this holder last showed; onTypeSelected reads its type to know which entry was
         * tapped.
         */
        ActivityType mActivityType;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(ActivityType activityType) {
            mActivityType = activityType;


            // Matches the raw type string, and getType() must not be null because a switch on a
            // null String throws NullPointerException. A string matching no case leaves the icon
            // and label as the previous bind of this recycled row set them.
            switch (mActivityType.getType()) {
                case "treadmill":
                    mImageViewActivityType.setImageResource(R.drawable.ic_treadmill_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.treadmill));
                    break;
                case "gym":
                    mImageViewActivityType.setImageResource(R.drawable.ic_gym_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.gym));
                    break;
                case "crossfit":
                    mImageViewActivityType.setImageResource(R.drawable.ic_crossfit_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.crossfit));
                    break;
                case "functional":
                    mImageViewActivityType.setImageResource(R.drawable.ic_functional_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.functional));
                    break;
                case "surf":
                    mImageViewActivityType.setImageResource(R.drawable.ic_surf_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.surf));
                    break;
                case "swim":
                    mImageViewActivityType.setImageResource(R.drawable.ic_swimming_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.swimming));
                    break;
                case "yoga":
                    mImageViewActivityType.setImageResource(R.drawable.ic_gym_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.yoga));
                    break;
                case "basket":
                    mImageViewActivityType.setImageResource(R.drawable.ic_basketball_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.basketball));
                    break;
                case "dancing":
                    mImageViewActivityType.setImageResource(R.drawable.ic_dance_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.dance));
                    break;
                case "golf":
                    mImageViewActivityType.setImageResource(R.drawable.ic_golf_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.golf));
                    break;
                case "rowing":
                    mImageViewActivityType.setImageResource(R.drawable.ic_rowing_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.rowing));
                    break;
                case "soccer":
                    mImageViewActivityType.setImageResource(R.drawable.ic_soccer_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.soccer));
                    break;
                case "tennis":
                    mImageViewActivityType.setImageResource(R.drawable.ic_tennis_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.tennis));
                    break;
                case "volleyball":
                    mImageViewActivityType.setImageResource(R.drawable.ic_voleyball_64dp);
                    mTextViewActivityType.setText(mContext.getResources().getString(R.string.volleyball));
                    break;
            }

            // SRC_IN keeps the icon's shape but replaces its colour with the tint: white when
            // selected, grey otherwise.
            mImageViewActivityType.setColorFilter(mActivityType.isSelected() ?
                            ContextCompat.getColor(mContext, R.color.md_white_1000) :
                            ContextCompat.getColor(mContext, R.color.grey_icon),
                    PorterDuff.Mode.SRC_IN);

            // Tints the background drawable of mViewIcon with the colour string from
            // Company.getAccentColor() when selected; Color.parseColor throws
            // IllegalArgumentException if that string is not a valid colour.
            mViewIcon.getBackground().setColorFilter(
                    mActivityType.isSelected() ?
                            Color.parseColor(Company.getAccentColor()) :
                            ContextCompat.getColor(mContext, R.color.newsfeed_separator),
                    PorterDuff.Mode.SRC_IN);

        }

        @OnClick(R.id.iv_activity_type)
        public void onTypeSelected() {
            // Compares by type string, not identity, so every entry with the tapped type becomes
            // selected. For example, tapping "gym" sets gym to true and every other type to false.
            for (ActivityType type : mActivityTypeList) {
                type.setSelected(type.getType().equals(mActivityType.getType()));
            }

            // A full refresh is needed because the previously selected row may be anywhere in the
            // list and must be repainted grey.
            notifyDataSetChanged();

            // The listener is called after the flags are updated, with the raw type string.
            if (mListener != null) {
                mListener.onTypeSelected(mActivityType.getType());
            }

        }

    }

    /**
     * Receives the raw type string, for example "treadmill", not its displayed label.
     */
    public interface OnTypeSelectedListener {
        void onTypeSelected(String activityType);
    }
}
