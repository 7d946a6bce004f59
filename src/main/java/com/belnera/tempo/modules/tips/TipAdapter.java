package com.belnera.tempo.modules.tips;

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
import com.belnera.tempo.model.Tip;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Lists tips (TipsActivity, and the tips card of the newsfeed); a tap opens the tip's link.
 */
public class TipAdapter extends RecyclerView.Adapter<TipAdapter.ViewHolder> {
    List<Tip> mTipList;
    Context mContext;

    public TipAdapter(List<Tip> tips, Context context) {
        mTipList = tips;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.bindItem(mTipList.get(position));
    }

    @Override
    public int getItemCount() {
        return mTipList.size();
    }

    public void addItems(List<Tip> items) {
        mTipList.addAll(items);
        notifyDataSetChanged();
    }

    public void clearData() {
        mTipList.clear();
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_tip) ImageView mImageViewTip;
        @BindView(R.id.tv_title) TextView mTextViewTitle;
        @BindView(R.id.tv_description) TextView mTextViewDescription;

        Tip mTip;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Tip tip) {
            mTip = tip;

            if (mTip.getImageUrl() != null && !mTip.getImageUrl().isEmpty()) {
                Picasso.with(mContext).load(mTip.getImageUrl()).into(mImageViewTip);
            }
            mTextViewTitle.setText(mTip.getTitle());
            mTextViewDescription.setText(mTip.getDescription());
        }

        @OnClick(R.id.view_container)
        public void goToTip() {
            Intent intent = new Intent(mContext, TipWebViewActivity.class);
            intent.putExtra(TipWebViewActivity.EXTRA_URL, mTip.getLink());
            mContext.startActivity(intent);
        }
    }
}
