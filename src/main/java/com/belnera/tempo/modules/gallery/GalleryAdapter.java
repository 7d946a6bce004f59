/*
 * Grid of gallery images (URLs); a tap shows the image full screen.
 */
package com.belnera.tempo.modules.gallery;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {
    /**
     * This is the caller's list itself, not a copy: clearData and addItems change it in place, so
     * the caller sees the same contents.
     */
    List<String> mImageUrls;
    Context mContext;

    public GalleryAdapter(List<String> imageUrls, Context context) {
        mImageUrls = imageUrls;
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the item view itself; parent is still
        // passed so the layout parameters of item_gallery apply.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Final so the click listener below keeps this bound position's URL.
        final String url = mImageUrls.get(position);
        Picasso.with(mContext).load(url).into(holder.mImageView);
        // A new listener on each bind replaces the old one, so a recycled holder always opens the
        // URL it currently shows.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, FullImageActivity.class);
                intent.putExtra(FullImageActivity.EXTRA_URL, url);
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mImageUrls.size();
    }

    public void clearData() {
        mImageUrls.clear();
        // The whole list is redrawn, since no range of changed positions is tracked.
        notifyDataSetChanged();
    }

    public void addItems(List<String> items) {
        mImageUrls.addAll(items);
        notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Set by ButterKnife.bind in the constructor.
         */
        @BindView(R.id.iv_image) ImageView mImageView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
