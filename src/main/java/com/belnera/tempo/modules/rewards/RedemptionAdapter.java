/*
 * Lists Redemption objects in a RecyclerView, each row drawn by the inner ViewHolder.
 * onCreateViewHolder inflates item_redemptions, and onBindViewHolder passes the list entry to
 * bindItem, which fills the image, texts and price. addItems and clear change the shared list and
 * then refresh every row. Tapping a row sends an analytics event and starts
 * RedemptionDetailActivity with the redemption as JSON, animating the card as a shared element.
 * This launch casts mContext to AppCompatActivity, so the adapter must be built with one.
 */
package com.belnera.tempo.modules.rewards;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Redemption;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RedemptionAdapter extends RecyclerView.Adapter<RedemptionAdapter.ViewHolder> {

    Context mContext;
    List<Redemption> mRedemptionsList;

    /**
     * The list is kept by reference, so the caller's later changes show up here, but only after a
     * notify call.
     */
    public RedemptionAdapter(List<Redemption> redemptions, Context context) {
        mContext = context;
        mRedemptionsList = redemptions;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_redemptions, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mRedemptionsList.get(position), position);
    }


    @Override
    public int getItemCount() {
        return mRedemptionsList.size();
    }

    /**
     * notifyDataSetChanged redraws all rows instead of only the appended range.
     */
    public void addItems(List<Redemption> rewards) {
        mRedemptionsList.addAll(rewards);
        notifyDataSetChanged();
    }

    /**
     * The ids come from each redemption, and RecyclerView consults them when stable ids are
     * enabled.
     */
    @Override
    public long getItemId(int position) {
        return mRedemptionsList.get(position).getId();
    }

    public void clear() {
        mRedemptionsList.clear();
        notifyDataSetChanged();
    }

    /**
     * The holder is an inner class, so it reads the adapter's mContext for Picasso, strings and
     * the launch.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_reward)
        ImageView mImageViewReward;
        @BindView(R.id.tv_points)
        TextView mTextViewPoints;
        @BindView(R.id.tv_description)
        TextView mTextViewDescription;
        @BindView(R.id.tv_discount)
        TextView mTextViewDiscount;
        @BindView(R.id.view_container)
        View mViewContainer;
        @BindView(R.id.tv_label_points)
        TextView mTextViewLabelPoints;
        @BindView(R.id.tv_date)
        TextView mTextViewDate;
        @BindView(R.id.tv_promoter)
        TextView mTextViewPromoter;
        @BindView(R.id.cardView)
        CardView mCardView;

        int mPosition;
        Redemption mRedemption;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The redemption is kept on the holder so that onItemClicked sends the row it currently
         * shows.
         */
        public void bindItem(Redemption reward, int position) {
            mPosition = position;
            mRedemption = reward;
            Picasso.with(mContext).load(reward.getImageUrl()).into(mImageViewReward);
            mTextViewDescription.setText(reward.getTitle());
            mTextViewDiscount.setText(reward.getDiscount());
            // A price of 0 shows the free string and hides the points label; a price of 150 shows
            // "150" with the label visible. INVISIBLE keeps the label's space, so the row's layout
            // does not shift.
            mTextViewPoints.setText(reward.getPrice() == 0 ? mContext.getString(R.string.free) : String.valueOf(reward.getPrice()));
            mTextViewLabelPoints.setVisibility(reward.getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
            mTextViewDate.setText(mRedemption.getDate());
            mTextViewPromoter.setText(mRedemption.getPromoter());
        }

        @OnClick(R.id.view_container)
        public void onItemClicked() {
            GAUtils.sendEvent(mContext, "Benefits", "Go to benefit detail", "Benefits", mRedemption.getId());
            Intent i = new Intent(mContext, RedemptionDetailActivity.class);
            // The detail screen receives the redemption as Gson JSON under the extra_reward key.
            i.putExtra("extra_reward", new Gson().toJson(mRedemption));
            Pair<View, String> p1 = new Pair<>(mCardView, "card");
            // The card view is paired with the transition name "card" so the detail screen can
            // animate from it. The cast fails with a ClassCastException when the context is not an
            // AppCompatActivity.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) mContext, p1);
            mContext.startActivity(i, options.toBundle());
        }
    }
}
