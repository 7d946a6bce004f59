/*
 * Shows challenges as cards in a RecyclerView. Each ViewHolder fills the banner, title, dates,
 * registration tag and activity icon from one Desafio. A tap opens DesafioDetailActivity with the
 * challenge's id, title, activity type and banner URL as extras, using a shared-element transition
 * on the card. addData appends to the held list and clearData swaps in an empty one, and both then
 * refresh every row. The Context is used for image loading, analytics and starting the activity,
 * so it must be an AppCompatActivity.
 */
package com.belnera.tempo.modules.events.desafios;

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

import com.belnera.tempo.R;
import com.belnera.tempo.model.Desafio;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for challenges
 */
public class DesafioAdapter extends RecyclerView.Adapter<DesafioAdapter.ViewHolder> {

    /**
     * Holds the very list given to the constructor, so addData appends to the caller's list until
     * clearData replaces it.
     */
    List<Desafio> mListDesafio;
    Context  mContext;

    public DesafioAdapter(List<Desafio> challenges,
            Context context) {
        mListDesafio = challenges;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_desafio, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindItem(mListDesafio.get(position), position);
    }

    /**
     * Appends at the end, keeping any duplicates, then redraws every row.
     */
    public void addData(List<Desafio> desafios) {
        mListDesafio.addAll(desafios);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mListDesafio.size();
    }

    /**
     * Assigns a new list instead of clearing the old one, so the list passed to the constructor
     * keeps its items.
     */
    public void clearData() {
        mListDesafio = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * An inner class rather than a static one, so each holder can reach the adapter's mContext.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_banner)
        ImageView mImageViewBanner;
        @BindView(R.id.tv_title)
        TextView  mTextViewTitle;
        @BindView(R.id.tv_date)
        TextView  mTextViewDate;
        @BindView(R.id.iv_activity_type)
        ImageView mImageViewActivityType;
        @BindView(R.id.tv_registered_tag)
        TextView mTextViewRegistered;
        @BindView(R.id.view_overlay)
        View mViewOverlay;
        @BindView(R.id.cardView)
        CardView mCardView;

        /**
         * The challenge bound most recently; the click handler reads it.
         */
        Desafio mDesafio;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindItem(Object object, int position) {
            mDesafio = (Desafio) object;
            // A null or empty banner URL skips Picasso and leaves the image the view already
            // shows.
            if (mDesafio.getBannerUrl() != null && ! mDesafio.getBannerUrl().isEmpty()) {
                Picasso.with(mContext)
                        .load(mDesafio.getBannerUrl())
                        .into(mImageViewBanner);
            }
            mTextViewTitle.setText(mDesafio.getTitle());
            mTextViewDate.setText(mDesafio.getDuration());
            // Uses GONE rather than INVISIBLE, so the tag takes no space for challenges the user
            // has not joined.
            mTextViewRegistered.setVisibility(mDesafio.isRegistered() ? View.VISIBLE : View.GONE);

            // Activity types other than "run", "bike" and "walk" leave the icon as it was.
            switch (mDesafio.getActivityType()) {
                case "run":
                    mImageViewActivityType.setImageResource(R.drawable.ic_running_white);
                    break;
                case "bike":
                    mImageViewActivityType.setImageResource(R.drawable.ic_cycling_white);
                    break;
                case "walk":
                    mImageViewActivityType.setImageResource(R.drawable.ic_walking_white);
                    break;
            }
        }

        @OnClick(R.id.view_container)
        public void onChallengeCLicked() {
            goToChallengeDetail(mDesafio);
            GAUtils.sendEvent(mContext, "Challenges", "Go to challenge detail", "Community",
                    -1L);
        }

        public void goToChallengeDetail(Desafio desafio) {
            // DesafioDetailActivity.onCreate reads these extras. The id drives the full load, and
            // the title, type and URL fill the screen before that load ends.
            Intent intent = new Intent(mContext, DesafioDetailActivity.class);
            intent.putExtra(DesafioDetailActivity.EXTRA_CHALLENGE_ID, desafio.getId());
            intent.putExtra(DesafioDetailActivity.EXTRA_CHALLENGE_TITLE, desafio.getTitle());
            intent.putExtra(DesafioDetailActivity.EXTRA_ACTIVITY_TYPE, desafio.getActivityType());
            intent.putExtra(DesafioDetailActivity.EXTRA_CHALLENGE_IMAGE_URL, desafio.getBannerUrl());

            Pair<View, String> bannerPair = Pair.create(mImageViewBanner, "banner");
            Pair<View, String> descriptionPair = Pair.create(mTextViewTitle, "title");
            Pair<View, String> activityTypePair = Pair.create(mImageViewActivityType, "activityType");
            Pair<View, String> overlayPair = Pair.create(mViewOverlay, "overlay");
            Pair<View, String> cardPair = Pair.create(mCardView, "card");

            // Only the card pair is passed to the transition. The cast throws ClassCastException
            // if mContext is not an AppCompatActivity.
            final ActivityOptionsCompat options = ActivityOptionsCompat
                    .makeSceneTransitionAnimation((AppCompatActivity) mContext, cardPair);

            mContext.startActivity(intent, options.toBundle());
        }
    }
}
