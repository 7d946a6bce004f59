/*
 * Shows prizes in a RecyclerView, one item_prize row per entry, with the prize name and, when it
 * has a URL, its picture loaded by Picasso. Tapping a row opens FullImageActivity with that
 * prize's image URL. The adapter reads the list it was given directly, so changes to that list
 * appear only after the RecyclerView is told to refresh.
 */
package com.belnera.tempo.modules.prizes;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.belnera.tempo.model.Prize;
import com.belnera.tempo.modules.gallery.FullImageActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PrizeAdapter extends RecyclerView.Adapter<PrizeAdapter.ViewHolder> {

    /**
     * Held as passed in, and its size is the item count.
     */
    List<Prize> mPrizesList;
    Context mContext;

    public PrizeAdapter(List<Prize> prizes, Context context) {
        mPrizesList = prizes;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_prize, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(mPrizesList.get(position));
    }

    @Override
    public int getItemCount() {
        return mPrizesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_prize)
        ImageView mImageViewPrize;
        @BindView(R.id.tv_name)
        TextView mTExtViewName;
        /**
         * The last prize bound to this holder, read by viewImage when the row is tapped.
         */
        Prize mPrize;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Prize prize) {
            mPrize = prize;
            // A null prize leaves the text and image as they were.
            if (prize != null) {
                mTExtViewName.setText(prize.getName());
                // With a null or empty URL, any pending Picasso load into this reused image view
                // is cancelled before clearing it, so an earlier row's image cannot arrive late
                // and show here.
                if (prize.getImageUrl() != null && !prize.getImageUrl().isEmpty())
                    Picasso.with(mContext)
                            .load(prize.getImageUrl())
                            .into(mImageViewPrize);
                else {
                    Picasso.with(mContext).cancelRequest(mImageViewPrize);
                    mImageViewPrize.setImageDrawable(null);
                }
            }
        }

        @OnClick(R.id.view_container)
        public void viewImage() {
            Intent intent = new Intent(mContext, FullImageActivity.class);
            // The extra is null when the prize has no image URL.
            intent.putExtra("extra_reward_url", mPrize.getImageUrl());
            mContext.startActivity(intent);
        }
    }
}
