/*
 * Feeds a RecyclerView with achievement rows. onCreateViewHolder inflates item_achievement, and
 * onBindViewHolder hands the list entry at the given position to the holder's bindItem. Tapping a
 * row turns that achievement into JSON and opens AchievementDetailActivity with a shared-element
 * transition on its icon. The adapter stores the list it was given by reference, so addItems and
 * any outside change to that list alter what the rows show.
 */
package com.belnera.tempo.modules.achievements;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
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
import com.belnera.tempo.model.Achievement;
import com.squareup.picasso.Picasso;

import java.util.List;

public class AchievementAdapter extends RecyclerView.Adapter<AchievementAdapter.ViewHolder> {
    /**
     * Backing list: its size is the row count, and adapter positions index it directly.
     */
    List<Achievement> mAchievementList;
    /**
     * Holders use it for Picasso, colour lookups and starting the detail screen. goToDetail casts
     * it to AppCompatActivity, so it must be an activity.
     */
    Context mContext;

    public AchievementAdapter(Context context, List<Achievement> achievementList){
        this.mAchievementList = achievementList;
        this.mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_achievement, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Achievement achievement = mAchievementList.get(position);
        holder.bindItem(achievement);
    }

    @Override
    public int getItemCount() {
        return mAchievementList.size();
    }

    /**
     * Appends rather than replaces, then redraws every row, because notifyDataSetChanged does not
     * say which positions changed.
     */
    public void addItems(List<Achievement> newAchievementList){
        mAchievementList.addAll(newAchievementList);
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.iv_icon) ImageView mImageViewIcon;
        @BindView(R.id.tv_title) TextView mTextViewTitle;
        @BindView(R.id.view_locked) View mViewLocked;

        /**
         * The item last bound. goToDetail sends this one, so a recycled holder opens whichever
         * achievement it currently shows.
         */
        Achievement mAchievement;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Achievement achievement){
            mAchievement = achievement;

            mTextViewTitle.setText(mAchievement.getTitle());
            Picasso.with(mContext).load(mAchievement.getImageUrl()).into(mImageViewIcon);
            // Locked achievements keep the lock view visible and get the locked title colour.
            // Achieved ones remove it with GONE and get the unlocked colour.
            mViewLocked.setVisibility(mAchievement.isAchieved() ? View.GONE : View.VISIBLE);
            if (mAchievement.isAchieved()) {
                mTextViewTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_achievement_unlocked));
            } else {
                mTextViewTitle.setTextColor(ContextCompat.getColor(mContext, R.color.text_achievement_locked));
            }
        }

        @OnClick(R.id.view_container)
        public void goToDetail(){
            Intent intent = new Intent(mContext, AchievementDetailActivity.class);
            intent.putExtra(AchievementDetailActivity.EXTRA_ACHIEVEMENT, new Gson().toJson(mAchievement));

            // The transition pairs this icon with the detail screen's view that carries the same
            // transition name, "icon".
            Pair<View, String> iconPair = Pair.create((View)mImageViewIcon, "icon");
            ActivityOptionsCompat options = ActivityOptionsCompat.
                    makeSceneTransitionAnimation((AppCompatActivity)mContext, iconPair);

            mContext.startActivity(intent, options.toBundle());
        }
    }
}
