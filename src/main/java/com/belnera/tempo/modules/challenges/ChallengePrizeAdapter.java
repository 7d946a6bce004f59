/*
 * Lists a challenge's prizes in one of two row layouts, picked once when the adapter is built.
 * Each holder loads the prize image and the promoter logo, hides the logo area when there is no
 * logo URL, and records its position. Only with the small layout does a tap on a prize open
 * PrizesDialogFragment, which gets the whole prize list and the tapped index. That path needs the
 * Context to be an Activity.
 */
package com.belnera.tempo.modules.challenges;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ChallengePrizeAdapter extends RecyclerView.Adapter<ChallengePrizeAdapter.ViewHolder> {

    /**
     * Size flags for the constructor: any value other than SIZE_SMALL inflates the big layout, and
     * only SIZE_SMALL lets prize taps open the dialog.
     */
    public static final int SIZE_SMALL = 0;
    public static final int SIZE_BIG = 1;

    List<ChallengePrize> mPrizesList;
    Context mContext;
    int mSize;


    public ChallengePrizeAdapter(List<ChallengePrize> prizesList, Context context, int size) {
        this.mPrizesList = prizesList;
        this.mContext = context;
        mSize = size;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (mSize == SIZE_SMALL) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_prize_small, parent, false);
        } else {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_challenge_prize_big, parent, false);
        }
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mPrizesList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mPrizesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_prize)
        ImageView mImageViewPrize;
        @BindView(R.id.iv_promoter_logo)
        ImageView mImageViewPromoterLogo;
        @BindView(R.id.view_promoter_logo)
        View mViewPromoterLogo;

        /**
         * Adapter position from the last bind, passed to the dialog so it starts at the tapped
         * prize; tapping the third row passes 2.
         */
        int mPosition = 0;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(ChallengePrize prize, int position) {
            // A null prize leaves the prize image empty and the logo untouched, but the position is
            // still recorded below.
            Picasso.with(mContext).cancelRequest(mImageViewPrize);
            mImageViewPrize.setImageDrawable(null);
            if (prize != null) {
                if (prize.getPrizeUrl() != null && !prize.getPrizeUrl().isEmpty()) {
                    Picasso.with(mContext).load(prize.getPrizeUrl()).into(mImageViewPrize);
                }
                if (prize.getPromoterLogoUrl() != null && !prize.getPromoterLogoUrl().isEmpty()) {
                    mViewPromoterLogo.setVisibility(View.VISIBLE);
                    Picasso.with(mContext).load(prize.getPromoterLogoUrl()).into(mImageViewPromoterLogo);
                } else {
                    // Hides the whole logo container, not just the image, when the logo URL is
                    // null or empty.
                    mViewPromoterLogo.setVisibility(View.GONE);
                }
            }
            mPosition = position;
        }

        @OnClick(R.id.iv_prize)
        public void openPrizesDialog() {
            if (mSize == SIZE_SMALL) {
                GAUtils.sendEvent(mContext, "Challenges", "View challenge prizes", null, -1L);
                PrizesDialogFragment prizesDialogFragment = new PrizesDialogFragment();
                // The dialog receives the adapter's own list, not a copy, along with the index to
                // show first.
                prizesDialogFragment.setPrizes(mPrizesList);
                prizesDialogFragment.setPosition(mPosition);
                Util.log("PrizesAdapter", "Item clicked with position" + mPosition);
                // The Context is cast to Activity to reach the platform fragment manager, so a
                // non-Activity Context throws ClassCastException here.
                prizesDialogFragment.show(((Activity) mContext).getFragmentManager(), "prizesDialogFragment");
            }
        }
    }
}
