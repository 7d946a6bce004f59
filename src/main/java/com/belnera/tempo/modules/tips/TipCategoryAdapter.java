/*
 * Adapter that shows tip categories as rows with an image and a name, and opens the web view
 * screen with the category's link when a row is tapped. The list passed to the constructor is kept
 * and grown in place by addItems, so the caller must pass a mutable list. Each ViewHolder
 * remembers the category it last bound, so its click handler knows which link to open.
 */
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
import com.belnera.tempo.model.TipCategory;
import com.squareup.picasso.Picasso;

import java.util.List;

public class TipCategoryAdapter extends RecyclerView.Adapter<TipCategoryAdapter.ViewHolder> {
    List<TipCategory> mCategoryList;
    /**
     * Used for image loading and to start the web view activity; startActivity is called without
     * FLAG_ACTIVITY_NEW_TASK, so this must be an activity context.
     */
    Context mContext;


    public TipCategoryAdapter(Context context, List<TipCategory> categories) {
        mCategoryList = categories;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tip_category, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rebinding a recycled holder replaces its stored category, so clicks always follow the
        // row currently shown.
        holder.bindItem(mCategoryList.get(position));
    }

    @Override
    public int getItemCount() {
        return mCategoryList.size();
    }

    public void addItems(List<TipCategory> items) {
        // Appends without removing duplicates and refreshes every row; adding the same list twice
        // shows each item twice.
        mCategoryList.addAll(items);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_category_name) TextView mTextViewCategoryName;
        @BindView(R.id.iv_category) ImageView mImageViewCategory;

        TipCategory mCategory;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(TipCategory category) {
            mCategory = category;

            // Picasso cancels any earlier load into this image view when a new one starts, so a
            // recycled row does not end up with the previous category's image.
            Picasso
                    .with(mContext)
                    .load(mCategory.getImageUrl())

                    .into(mImageViewCategory);
            mTextViewCategoryName.setText(mCategory.getName());
        }

        @OnClick(R.id.view_container)
        public void goToCategory() {
            Intent intent = new Intent(mContext, TipWebViewActivity.class);
            // The URL travels under the "extra_url" key, which must match the key the receiving
            // activity reads.
            intent.putExtra("extra_url", mCategory.getLink());
            mContext.startActivity(intent);
        }
    }
}
