/*
 * Shows prizes in a RecyclerView, one row per prize with its name and an image that Picasso loads
 * from the prize's URL. The adapter stores a reference to the list it receives rather than a copy.
 * addItems appends to that same list, so the caller and the adapter see the same contents.
 */
package com.belnera.tempo.modules.events.olympics;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Prize;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OlympicPrizeAdapter extends RecyclerView.Adapter<OlympicPrizeAdapter.ViewHolder> {

    List<Prize> mPrizes;
    Context mContext;

    public OlympicPrizeAdapter (Context context, List<Prize> prizes) {
        mContext = context;
        mPrizes = prizes;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_olympic_prize, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OlympicPrizeAdapter.ViewHolder holder, int position) {
        holder.bindItem(mPrizes.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the stored list, so it also reflects changes the
        // caller makes to that list.
        return mPrizes.size();
    }

    /**
     * Appends to the stored list and redraws every row, not only the inserted range.
     */
    public void addItems (List<Prize> prizes) {
        mPrizes.addAll(prizes);
        notifyDataSetChanged();
    }

    /**
     * An inner class rather than a static one, because bindItem reads the adapter's mContext for
     * Picasso.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        Prize mPrize;

        @BindView(R.id.tv_prize_name) TextView mTextViewPrizeName;
        @BindView(R.id.iv_prize) ImageView mImageViewPrize;

        public ViewHolder (View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Prize prize) {
            mPrize = prize;
            // Picasso loads asynchronously into the image view. When a recycled holder is bound
            // again, the new load replaces the earlier one pending for that view.
            Picasso.with(mContext).load(mPrize.getImageUrl()).into(mImageViewPrize);
            mTextViewPrizeName.setText(mPrize.getName());
        }
    }
}
