/*
 * Feeds a RecyclerView with home-screen reward cards from a list the caller supplies. It inflates
 * one row layout per item and binds the image, discount, price and promoter logo into it. Each
 * ViewHolder remembers its reward and position, so a tap on the card can send an Analytics event
 * and an ecommerce product click, then open the detail activity with the reward serialized as
 * JSON. addItems appends to the same list the adapter reads, so the caller and the adapter share
 * that state.
 */
package com.belnera.tempo.modules.home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.gson.Gson;
import com.belnera.tempo.Application;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.utils.GAUtils;

import java.util.List;

public class RewardAdapter extends RecyclerView.Adapter<RewardAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so addItems mutates the caller's list. The list must
     * therefore support addAll.
     */
    List<Reward> mRewardList;
    /**
     * Used for Glide loads, for starting the detail activity and, through getApplicationContext,
     * for reaching the Application's tracker.
     */
    Context mContext;

    public RewardAdapter(List<Reward> rewards, Context mContext) {
        this.mRewardList = rewards;
        this.mContext = mContext;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. Passing parent still
        // lets the row's layout params resolve against it.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_home_reward, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // position indexes straight into mRewardList, so the list and getItemCount must stay in
        // step.
        holder.bindItem(mRewardList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mRewardList.size();
    }

    public void addItems(List<Reward> items) {
        mRewardList.addAll(items);
        // notifyDataSetChanged rebinds every row, not just the appended range.
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_reward) ImageView mImageViewReward;
        @BindView(R.id.tv_discount) TextView mTextViewDiscount;
        @BindView(R.id.tv_price) TextView mTextViewPrice;
        @BindView(R.id.iv_promoter_logo) ImageView mImageViewPromoterLogo;

        /**
         * Set in bindItem and read by the click handler. On a recycled holder, these describe
         * whichever reward was bound last.
         */
        Reward mReward;
        int mPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Reward reward, int position) {
            mPosition = position;
            mReward = reward;
            // The custom target ignores the glideAnimation argument and sets the drawable
            // directly, so the image appears without a transition.
            Glide.with(mContext)
                    .load(reward.getImageUrl())
                    .into(new ViewTarget<ImageView, GlideDrawable>(mImageViewReward) {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            mImageViewReward.setImageDrawable(resource);
                        }
                    });
            Glide.with(mContext)
                    .load(reward.getPromoterLogoUrl())
                    .into(mImageViewPromoterLogo);
            mTextViewDiscount.setText(reward.getDiscount());
            // String.valueOf turns the numeric price into text, for example 150 becomes "150".
            mTextViewPrice.setText(String.valueOf(reward.getPrice()));
        }

        @OnClick(R.id.view_container)
        public void goToRewardDetail() {
            // Category, action and label are fixed strings; the reward id is passed as the event
            // value.
            GAUtils.sendEvent(mContext, "Benefits", "Go to benefit detail", "Home", mReward.getId());

            if (mReward != null) {
                // The position comes from bind time and starts at 0, so the first card reports
                // position 0.
                Product product = new Product()
                        .setId(String.valueOf(mReward.getId()))
                        .setName(mReward.getTitle())
                        .setCategory(mReward.getRewardCategory())
                        .setBrand(mReward.getPromoter())
                        .setPrice(mReward.getPrice())
                        .setPosition(mPosition);

                // Records a product click in the list named Home. The click travels on a
                // screen-view hit built below.
                ProductAction productAction = new ProductAction(ProductAction.ACTION_CLICK)
                        .setProductActionList("Home");

                HitBuilders.ScreenViewBuilder builder = new HitBuilders.ScreenViewBuilder()
                        .addProduct(product)
                        .setProductAction(productAction);

                Tracker tracker = ((Application) mContext.getApplicationContext()).getDefaultTracker();
                tracker.send(builder.build());
            }

            Intent i = new Intent(mContext, RewardDetailActivity.class);
            // The detail screen receives the reward as a JSON string under extra_reward, so
            // Reward's fields must be serializable by Gson.
            i.putExtra("extra_reward", new Gson().toJson(mReward));
            mContext.startActivity(i);
        }
    }
}
