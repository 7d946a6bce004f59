/*
 * Lists outlet rewards. Each row shows the reward's images, title, discount and price, plus a live
 * countdown to its expiration. The adapter keeps the list it was given and changes it in place
 * through addItems and clear, redrawing every row after each change. Each row holder owns at most
 * one CountDownTimer: bindItem starts one for a reward that has not expired, detaching the row
 * from the window cancels it, and reattaching restarts it. Tapping a row opens
 * RewardDetailActivity with the reward as JSON.
 */
package com.belnera.tempo.modules.rewards;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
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
import com.belnera.tempo.utils.FormatUtils;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;

public class OutletRewardAdapter extends RecyclerView.Adapter<OutletRewardAdapter.ViewHolder> {

    /**
     * This is the list passed to the constructor, not a copy; the caller's list changes with
     * addItems and clear.
     */
    List<Reward> mRewardList;

    Context mContext;

    public OutletRewardAdapter(List<Reward> rewards, Context context){
        mRewardList = rewards;
        mContext = context;
    }

    @Override
    public OutletRewardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reward_outlet,parent,false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mRewardList.get(position));
    }

    @Override
    public int getItemCount() {
        return mRewardList.size();
    }

    public void addItems(List<Reward> rewards) {
        mRewardList.addAll(rewards);
        // notifyDataSetChanged redraws all rows, not only the new ones.
        notifyDataSetChanged();
    }

    public void clear() {
        mRewardList.clear();
        notifyDataSetChanged();
    }

    /**
     * Not static, so holders can read the adapter's mContext for Picasso and startActivity.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.iv_reward)
        ImageView mImageViewReward;

        @BindView(R.id.iv_promoter_logo)
        ImageView mImageViewPromoterLogo;

        @BindView(R.id.tv_points)
        TextView mTextViewPoints;

        @BindView(R.id.tv_description)
        TextView mTextViewDescription;

        @BindView(R.id.tv_discount)
        TextView mTextViewDiscount;

        @BindView(R.id.tv_timer)
        TextView mTextViewTimer;

        /**
         * The running countdown for this row, or null after a detach; bindItem and startTimer
         * replace it.
         */
        CountDownTimer mTimer;

        Reward mReward;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            // Without this listener, timers would keep ticking for rows scrolled off screen. It
            // stops them on detach and restarts them when the row comes back.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Restarts only when no timer exists, a reward is bound and it has not
                    // expired. At the exact expiry instant before returns false, so a zero-length
                    // timer starts and goes straight to onFinish.
                    if(mTimer == null && mReward != null && !mReward.getExpirationDate().before(new Date())){
                        startTimer(mTextViewTimer,mReward.getExpirationDate());
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if(mTimer != null){
                        mTimer.cancel();
                        // Nulled so the attach check above can start a new timer.
                        mTimer = null;
                    }
                }
            });
        }

        public void bindItem(Reward reward){
            mReward = reward;
            Picasso.with(mContext).load(reward.getImageUrl())
                    .into(mImageViewReward);
            Picasso.with(mContext).load(reward.getPromoterLogoUrl())
                    .into(mImageViewPromoterLogo);
            mTextViewDescription.setText(reward.getTitle());
            mTextViewDiscount.setText(reward.getDiscount());
            mTextViewPoints.setText(String.valueOf(reward.getPrice()));

            // A recycled holder may still be running the previous reward's timer; cancelling it
            // stops that countdown from writing into this row.
            if(mTimer != null)mTimer.cancel();

            // An expired reward gets fixed text and no new timer.
            if(reward.getExpirationDate().before(new Date())){
                mTextViewTimer.setText(R.string.outlet_expired);
            }else {
                startTimer(mTextViewTimer,reward.getExpirationDate());
            }
        }

        public void startTimer(final TextView textView, Date endDate){
            Date now = new Date();
            // Whole seconds left, truncated. An end 90.7 s away gives 90, so the countdown runs 90
            // 000 ms and ticks every 1000 ms.
            long sec = (endDate.getTime() - now.getTime())/1000;
            mTimer = new CountDownTimer(1000 * sec,1000){
                @Override
                public void onTick(long millisUntilFinished) {
                    // Converts the remaining milliseconds to whole seconds, for example 45 500 ms
                    // to 45. FormatUtils formats that as HTML for the view.
                    textView.setText(Html.fromHtml(FormatUtils.formatTimer((int) (millisUntilFinished / 1000))));
                }

                @Override
                public void onFinish() {
                    // Shown when the countdown ends, matching what bindItem shows for a reward
                    // that has already expired.
                    textView.setText(R.string.outlet_expired);
                }
            };
            mTimer.start();
        }


        @OnClick(R.id.view_container)
        public void onItemClicked(){
            // mContext is the activity supplied by OutletFragment, so starting an activity from it
            // needs no extra intent flags.
            Intent i = new Intent(mContext, RewardDetailActivity.class);
            // Sets type 1 on the reward object held in the list itself, before it is serialised.
            mReward.setType(1);
            // The reward travels to the detail screen as a Gson JSON string under extra_reward.
            i.putExtra("extra_reward",new Gson().toJson(mReward));
            mContext.startActivity(i);
        }
    }
}
