/*
 * RecyclerView adapter that shows olympics events as rows with banner, title and duration. Tapping
 * a row opens OlympicsDetailActivity for that event. The adapter works on the caller's list
 * itself: addData and clearData change it and then redraw everything. Each ViewHolder keeps the
 * event last bound to it for its click handler.
 */
package com.belnera.tempo.modules.events.olympics;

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
import com.belnera.tempo.model.Olympics;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OlympicAdapter extends RecyclerView.Adapter<OlympicAdapter.ViewHolder> {

    /**
     * The caller's list, used as is and mutated by addData and clearData. getItemCount reads its
     * size, so it cannot be null.
     */
    List<Olympics> mListOlympics;
    /**
     * Used both for image loading and to start the detail activity.
     */
    Context mContext;

    public OlympicAdapter(List<Olympics> listOlympics, Context context) {
        mListOlympics = listOlympics;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_olympic, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull OlympicAdapter.ViewHolder holder, int position) {
        holder.bindItem(mListOlympics.get(position));
    }

    @Override
    public int getItemCount() {
        return mListOlympics.size();
    }

    public void addData(List<Olympics> data) {
        mListOlympics.addAll(data);
        // notifyDataSetChanged rebinds all visible rows rather than animating only the appended
        // range.
        notifyDataSetChanged();
    }

    public void clearData() {
        mListOlympics.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView mImageViewBanner;

        @BindView(R.id.tv_title)
        TextView mTextViewTitle;

        @BindView(R.id.tv_date)
        TextView mTextViewDate;

        /**
         * Reset on every bind because holders are reused across positions. onItemClicked reads it.
         */
        Olympics mOlympics;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Olympics olympic) {
            mOlympics = olympic;
            Picasso.with(mContext).load(olympic.getBannerUrl()).into(mImageViewBanner);
            mTextViewTitle.setText(olympic.getTitle());
            mTextViewDate.setText(olympic.getDuration());
        }

        @OnClick(R.id.view_container)
        public void onItemClicked() {
            Intent intent = new Intent(mContext, OlympicsDetailActivity.class);
            // The key matches the string in CustomOlympicsDetailFragment.EXTRA_OLYMPICS_ID.
            intent.putExtra("extra_olympics_id", mOlympics.getId());
            mContext.startActivity(intent);
        }
    }

}
