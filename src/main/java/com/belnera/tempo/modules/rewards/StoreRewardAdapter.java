/*
 * Shows a list of store rewards in a RecyclerView and opens a detail screen when one is tapped.
 * onCreateViewHolder inflates a card row, onBindViewHolder hands the reward at that position to
 * the holder's bindItem, and the holder's click handler passes that reward on as JSON. The adapter
 * works on the list its caller gave it: addItems appends to that same list, while clear swaps in a
 * fresh empty list and leaves the caller's list untouched.
 */
package com.belnera.tempo.modules.rewards;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.belnera.tempo.model.Reward;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class StoreRewardAdapter extends RecyclerView.Adapter<StoreRewardAdapter.ViewHolder> {

    private static final String TAG = StoreRewardAdapter.class.getSimpleName();

    /**
     * Used for strings, image loading and starting activities. onItemClicked casts it to
     * AppCompatActivity, so it must be one.
     */
    Context mContext;
    List<Reward> mRewardsList;

    public StoreRewardAdapter(List<Reward> rewards, Context context) {
        mRewardsList = rewards;
        mContext = context;
    }

    @NonNull
    @Override
    public StoreRewardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reward_store, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StoreRewardAdapter.ViewHolder holder, int position) {
        holder.bindItem(mRewardsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mRewardsList.size();
    }

    /**
     * Appends to the list currently held, which is the caller's own list until clear runs, then
     * redraws every row.
     */
    public void addItems(List<Reward> items) {
        mRewardsList.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Replaces the list rather than emptying it, so a list passed to the constructor keeps its
     * items.
     */
    public void clear() {
        mRewardsList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * The class is non-static so that each row can reach the adapter's mContext.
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
        @BindView(R.id.tv_location)
        TextView mTextViewLocation;
        @BindView(R.id.tv_promoter)
        TextView mTextViewPromoter;
        @BindView(R.id.cardView)
        CardView mCardView;

        /**
         * bindItem stores the reward here so the click handler acts on the reward currently shown,
         * because holders are reused across positions.
         */
        Reward mReward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Reward reward, int position) {
            mReward = reward;
            Picasso.with(mContext).load(reward.getImageUrl()).into(mImageViewReward);

            mTextViewDescription.setText(reward.getTitle());
            mTextViewDiscount.setText(reward.getDiscount());
            // A price of 0 shows the "free" string. Any other price is printed as its number; for
            // example, 150 becomes "150".
            mTextViewPoints.setText(reward.getPrice() == 0 ? mContext.getString(R.string.free) : String.valueOf(reward.getPrice()));
            // INVISIBLE rather than GONE keeps the label's space, so free and priced rows line up
            // the same way.
            mTextViewLabelPoints.setVisibility(reward.getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
            mTextViewLocation.setText(mReward.getLocationDescription());
            mTextViewPromoter.setText(mReward.getPromoter());
        }

        @OnClick(R.id.view_container)
        public void onItemClicked() {
            // Records the tap with the reward id before leaving the screen.
            GAUtils.sendEvent(mContext, "Benefits", "Store_item", null, mReward.getId());
            Intent intent = new Intent(mContext, RewardDetailActivity.class);
            // The detail screen receives the reward as a Gson JSON string under "extra_reward", so
            // it must parse it back into the same model.
            intent.putExtra("extra_reward", new Gson().toJson(mReward));

            // The card is shared with the detail screen under the transition name "card", which
            // lets the transition animate between the two.
            Pair<View, String> pair = new Pair<>(mCardView, "card");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) mContext, pair);
            mContext.startActivity(intent, options.toBundle());

        }

    }

}
