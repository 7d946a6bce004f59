/*
 * Feeds a RecyclerView with a mixed list of newsfeed items, choosing a layout and holder for each
 * item from its type string. getItemViewType turns that string into one of eleven int constants,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder passes the item
 * to the holder's bindItem, which casts it to its model class and fills the views. Holders react
 * to taps by starting detail, profile or list screens through the shared mContext, sending ids or
 * Gson JSON as intent extras. Every holder shares the list, context and user id given to the
 * constructor. addItems and clearData change the list and then request a full redraw.
 */
package com.belnera.tempo.modules.community;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.util.Pair;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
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

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.NewsfeedAchievement;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.model.NewsfeedChallenge;
import com.belnera.tempo.model.NewsfeedChallengeCompleted;
import com.belnera.tempo.model.NewsfeedChallengeInscription;
import com.belnera.tempo.model.NewsfeedFriendSuggestions;
import com.belnera.tempo.model.NewsfeedItem;
import com.belnera.tempo.model.NewsfeedMotivationalPhrase;
import com.belnera.tempo.model.NewsfeedNewBenefit;
import com.belnera.tempo.model.NewsfeedNewOlympic;
import com.belnera.tempo.model.NewsfeedRedemption;
import com.belnera.tempo.model.NewsfeedTips;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.activitydetail.ActivityDetailActivity;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.community.friendsuggestion.FriendSuggestionAdapter;
import com.belnera.tempo.modules.events.desafios.DesafioDetailActivity;
import com.belnera.tempo.modules.events.olympics.OlympicListActivity;
import com.belnera.tempo.modules.events.olympics.OlympicsDetailActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.modules.search.FollowInteractor;
import com.belnera.tempo.modules.tips.TipAdapter;
import com.belnera.tempo.modules.tips.TipCategoriesActivity;
import com.belnera.tempo.utils.GAUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class NewsfeedAdapter extends RecyclerView.Adapter<NewsfeedAdapter.NewsfeedViewHolder> {

    private static final String TAG = NewsfeedAdapter.class.getSimpleName();
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder. Each
     * value selects one layout and one holder class, so a new feed type needs a constant, a case
     * in both switches and a holder.
     */
    private static final int TYPE_ACTIVITY = 0;
    private static final int TYPE_REDEMPTION = 1;
    private static final int TYPE_CHALLENGE = 2;
    private static final int TYPE_FRIEND_SUGGESTIONS = 3;
    private static final int TYPE_NEW_BENEFIT = 4;
    private static final int TYPE_ACHIEVEMENT = 5;
    private static final int TYPE_NEW_OLYMPIC = 6;
    private static final int TYPE_CHALLENGE_INSCRIPTION = 7;
    private static final int TYPE_TIPS = 8;
    private static final int TYPE_PHRASE = 9;
    private static final int TYPE_CHALLENGE_COMPLETED = 10;


    /**
     * Backing list. The constructor keeps a reference to the caller's list, so addItems also grows
     * the caller's list until clearData replaces it with a new one.
     */
    List<NewsfeedItem> mNewsfeedList;
    /**
     * Used by every holder to load images, look up strings and start screens. NewBenefitHolder
     * casts it to AppCompatActivity, so when a benefit card is tapped it must be an activity of
     * that type.
     */
    Context mContext;
    /**
     * Compared in each goToProfile check and used as the follower id for friend suggestions, where
     * a value of 0 turns off follow and unfollow.
     */
    int mUserId;

    /**
     * Stores the three arguments as given, with no checks. A null list fails on the first
     * getItemCount call.
     */
    public NewsfeedAdapter(List<NewsfeedItem> newsfeedList, Context context, int userId) {
        mNewsfeedList = newsfeedList;
        mContext = context;
        mUserId = userId;
    }

    /**
     * Inflates the layout for the view type against parent, so the row gets the right layout
     * params, with attachToRoot false because RecyclerView attaches the row itself. It then wraps
     * the row in the matching holder, whose constructor binds the fields. The types come from
     * getItemViewType, so each case must create the holder whose bindItem cast fits the items of
     * that type.
     */
    @Override
    public NewsfeedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        NewsfeedViewHolder holder;

        switch (viewType) {

            case TYPE_ACTIVITY:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_activity, parent, false);
                holder = new ActivityHolder(v);
                break;

            case TYPE_CHALLENGE_INSCRIPTION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_challenge_inscription, parent, false);
                holder = new ChallengeInscriptontHolder(v);
                break;

            case TYPE_REDEMPTION:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_redemption, parent, false);
                holder = new RedemptionHolder(v);
                break;

            case TYPE_CHALLENGE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_challenge, parent, false);
                holder = new ChallengeHolder(v);
                break;

            // The suggestions row uses a horizontal list layout, not an item_newsfeed layout,
            // because its holder hosts a nested RecyclerView.
            case TYPE_FRIEND_SUGGESTIONS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_friend_suggestion_horizontal, parent, false);
                holder = new FriendSuggestionsHolder(v);
                break;

            case TYPE_NEW_BENEFIT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_new_benefit, parent, false);
                holder = new NewBenefitHolder(v);
                break;

            case TYPE_ACHIEVEMENT:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_achievement, parent, false);
                holder = new AchievementHolder(v);
                break;

            case TYPE_CHALLENGE_COMPLETED:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_challenge_completed, parent, false);
                holder = new ChallengeCompletedHolder(v);
                break;

            case TYPE_NEW_OLYMPIC:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_new_olympic, parent, false);
                holder = new NewOlympicHolder(v);
                break;

            case TYPE_TIPS:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_tips, parent, false);
                holder = new TipsHolder(v);
                break;

            case TYPE_PHRASE:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_motivational_phrase, parent, false);
                holder = new MotivationalPhraseHolder(v);
                break;

            default:
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_newsfeed_challenge, parent, false);
                holder = new ChallengeHolder(v);
                break;
        }

        return holder;
    }

    /**
     * Hands all view filling to the holder. The holder was created for getItemViewType(position),
     * so its cast in bindItem works only while the item's type string agrees with its model class.
     */
    @Override
    public void onBindViewHolder(@NonNull NewsfeedViewHolder holder, int position) {
        holder.bindItem(mNewsfeedList.get(position));
    }

    /**
     * Appends a page of items to the shared list, then calls notifyDataSetChanged, which rebinds
     * every visible row instead of notifying only the appended range. posts must not be null,
     * because addAll throws on a null collection.
     */
    public void addItems(List<NewsfeedItem> posts) {
        mNewsfeedList.addAll(posts);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mNewsfeedList.size();
    }

    /**
     * Maps the item's type string to a view type. For example, "tips" gives 8, which
     * onCreateViewHolder turns into a TipsHolder. Any string not listed falls back to
     * TYPE_ACTIVITY, so that item reaches ActivityHolder and must be a NewsfeedActivity for its
     * cast to succeed. A null type string throws NullPointerException, as any Java switch on a
     * null String does.
     */
    @Override
    public int getItemViewType(int position) {
        NewsfeedItem newsfeedItem = mNewsfeedList.get(position);
        switch (newsfeedItem.getType()) {
            case "activity":
                return TYPE_ACTIVITY;
            case "redemption":
                return TYPE_REDEMPTION;
            case "challenge":
                return TYPE_CHALLENGE;
            case "friend_suggestions":
                return TYPE_FRIEND_SUGGESTIONS;
            case "new_benefit":
                return TYPE_NEW_BENEFIT;
            case "achievement":
                return TYPE_ACHIEVEMENT;
            case "new_olympic":
                return TYPE_NEW_OLYMPIC;
            case "challenge_inscription":
                return TYPE_CHALLENGE_INSCRIPTION;
            case "tips":
                return TYPE_TIPS;
            case "motivational_phrase":
                return TYPE_PHRASE;
            case "challenge_completed":
                return TYPE_CHALLENGE_COMPLETED;
            default:
                return TYPE_ACTIVITY;
        }
    }

    /**
     * Assigns a new empty ArrayList instead of clearing the current one. The list the caller first
     * passed in keeps its items, and later addItems calls fill only the new list.
     */
    public void clearData() {
        mNewsfeedList = new ArrayList<>();
        notifyDataSetChanged();
    }

    /**
     * VIEW HOLDERS
     */

    public abstract class NewsfeedViewHolder extends RecyclerView.ViewHolder {
        public NewsfeedViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, including when a recycled holder is rebound to a different item. An
         * implementation must set every view whose content depends on the item, or the row shows
         * the previous item's content.
         */
        abstract void bindItem(NewsfeedItem newsfeedItem);
    }

    /**
     * Row for a reward redemption. It shows the user, the promoter logo and the reward details,
     * and opens the profile or the reward screen on tap.
     */
    public class RedemptionHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_promoter)
        TextView mTextViewPromoter;
        @BindView(R.id.tv_reward)
        TextView mTextViewReward;
        @BindView(R.id.tv_time_ago)
        TextView mTextViewTimeAgo;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.iv_promoter)
        ImageView mImageViewPromoter;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;
        @BindView(R.id.tv_area)
        TextView mTextViewArea;

        /**
         * The item bound last. The click handlers read it, so they act on whatever item the holder
         * currently shows.
         */
        NewsfeedRedemption mNewsfeedRedemption;

        public RedemptionHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // The cast succeeds only for items whose type string is "redemption".
            this.mNewsfeedRedemption = (NewsfeedRedemption) newsfeedItem;

            // The profile picture loads through Picasso and the promoter logo below through Glide.
            // noFade and dontAnimate make both images appear without a transition.
            Picasso.with(mContext)
                    .load(mNewsfeedRedemption.getUserProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            Glide.with(mContext).load(mNewsfeedRedemption.getPromoterLogoUrl())
                    .dontAnimate()
                    .into(mImageViewPromoter);

            mTextViewTimeAgo.setText(mNewsfeedRedemption.getFormattedTimeAgo());
            // The title carries HTML markup, which Html.fromHtml turns into styled text.
            mTextViewTitle.setText(Html.fromHtml(mNewsfeedRedemption.getTitle()));
            mTextViewReward.setText(mNewsfeedRedemption.getRewardName());
            mTextViewPromoter.setText(mNewsfeedRedemption.getRewardPromoter());
            mTextViewArea.setText(mNewsfeedRedemption.getArea());

            // setClipToOutline exists only from API 21, so older devices skip this call and draw
            // the logo without clipping to its outline.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mImageViewPromoter.setClipToOutline(true);
        }

        /**
         * Opens the profile only when the item's user is neither mUserId nor the logged-in user.
         * With mUserId 12 and logged-in user 7, a tap on an item by 12 or by 7 does nothing, and a
         * tap on an item by 30 opens profile 30.
         */
        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            if (mNewsfeedRedemption.getUserId() != mUserId && (mNewsfeedRedemption.getUserId() != User.getLoggedUserId())) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mNewsfeedRedemption.getUserId());
                mContext.startActivity(intent);
            }
        }

        /**
         * Sends only the reward id. NewBenefitHolder instead sends the whole reward as JSON to the
         * same screen.
         */
        @OnClick(R.id.cv)
        public void goToRedemption() {
            Intent intent = new Intent(mContext, RewardDetailActivity.class);
            intent.putExtra("extra_reward_id", mNewsfeedRedemption.getRewardId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Row for a challenge result, showing the user, the challenge logo, name, date and points.
     */
    public class ChallengeHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_points)
        TextView mTextViewPoints;
        @BindView(R.id.tv_challenge_name)
        TextView mTextViewChallengeName;
        @BindView(R.id.tv_challenge_date)
        TextView mTextViewChallengeDate;
        @BindView(R.id.view_points)
        View mViewPoints;
        @BindView(R.id.tv_time_ago)
        TextView mTextViewTimeAgo;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.iv_logo_challenge)
        ImageView mImageViewChallengeLogo;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;

        NewsfeedChallenge mNewsfeedChallenge;

        public ChallengeHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            this.mNewsfeedChallenge = (NewsfeedChallenge) newsfeedItem;

            // Both images load with noFade, so a rebound row swaps pictures without a fade.
            Picasso.with(mContext)
                    .load(mNewsfeedChallenge.getUserProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            Picasso.with(mContext)
                    .load(mNewsfeedChallenge.getChallengeLogoUrl())
                    .noFade()
                    .into(mImageViewChallengeLogo);

            mTextViewTitle.setText(Html.fromHtml(mNewsfeedChallenge.getTitle()));
            mTextViewTimeAgo.setText(mNewsfeedChallenge.getFormattedTimeAgo());
            // Points arrive as ready-made text. The exact text "+0" is treated below as having no
            // points.
            mTextViewPoints.setText(mNewsfeedChallenge.getPoints());
            mTextViewChallengeName.setText(mNewsfeedChallenge.getChallengeName());
            mTextViewChallengeDate.setText(mNewsfeedChallenge.getChallengeformattedDate());
            // "+0" hides the points badge with INVISIBLE, which keeps its space so the row does
            // not shift. Any other text, including "0" without a sign, shows the badge. The else
            // branch is needed because a recycled holder may have hidden the badge for an earlier
            // item.
            if (mNewsfeedChallenge.getPoints().equals("+0"))
                mViewPoints.setVisibility(View.INVISIBLE);
            else {
                mViewPoints.setVisibility(View.VISIBLE);
            }
        }

        @OnClick(R.id.cv)
        public void goToChallenge() {
            // A challenge id of 0 skips navigation, so the tap does nothing.
            if (mNewsfeedChallenge.getChallengeId() != 0) {
                Intent intent = new Intent(mContext, ChallengeDetailActivity.class);
                intent.putExtra("extra_challenge_id", mNewsfeedChallenge.getChallengeId());
                mContext.startActivity(intent);
            }
        }

        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            // Same user rule as RedemptionHolder: the item's user must differ from mUserId and
            // from User.getLoggedUserId().
            if (mNewsfeedChallenge.getUserId() != mUserId && (mNewsfeedChallenge.getUserId() != User.getLoggedUserId())) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mNewsfeedChallenge.getUserId());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Card announcing a new reward. All its content comes from the reward object nested in the
     * item.
     */
    public class NewBenefitHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_points)
        TextView mTextViewPoints;
        @BindView(R.id.view_points)
        View mViewPoints;
        @BindView(R.id.iv_reward)
        ImageView mImageViewReward;
        @BindView(R.id.tv_discount)
        TextView mTextViewDiscount;
        @BindView(R.id.tv_description)
        TextView mTextViewDescription;
        @BindView(R.id.tv_promoter)
        TextView mTextViewPromoter;
        @BindView(R.id.tv_label_points)
        TextView mTextViewLabelPoints;
        @BindView(R.id.cardView)
        CardView mCardView;

        NewsfeedNewBenefit mNewBenefit;

        public NewBenefitHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            this.mNewBenefit = (NewsfeedNewBenefit) newsfeedItem;

            // When the reward is null, this bind sets none of the views.
            if (mNewBenefit.getReward() != null) {
                Picasso.with(mContext)
                        .load(mNewBenefit.getReward().getImageUrl())
                        .noFade()
                        .into(mImageViewReward);

                mTextViewPromoter.setText(mNewBenefit.getReward().getPromoter());
                mTextViewDescription.setText(mNewBenefit.getReward().getTitle());
                mTextViewDiscount.setText(mNewBenefit.getReward().getDiscount());
                // A price of 0 shows the "free" string and hides the points label. A price of 150
                // shows "150" with the label visible. INVISIBLE keeps the label's space either
                // way.
                mTextViewPoints.setText(mNewBenefit.getReward().getPrice() == 0 ? mContext.getString(R.string.free) : String.valueOf(mNewBenefit.getReward().getPrice()));
                mTextViewLabelPoints.setVisibility(mNewBenefit.getReward().getPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
            }
        }

        /**
         * Sends the reward as Gson JSON under extra_reward instead of as an id. It also runs a
         * shared-element transition that pairs mCardView with the transition name "card".
         * makeSceneTransitionAnimation needs an activity to start from, so the cast requires
         * mContext to be an AppCompatActivity.
         */
        @OnClick(R.id.cv)
        public void goToRedemption() {
            Intent intent = new Intent(mContext, RewardDetailActivity.class);
            intent.putExtra("extra_reward", new Gson().toJson(mNewBenefit.getReward()));

            Pair<View, String> p1 = new Pair<View, String>(mCardView, "card");
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((AppCompatActivity) mContext, p1);
            mContext.startActivity(intent, options.toBundle());
        }
    }

    /**
     * Row for a recorded workout, showing distance, duration, pace, calories, points and a sport
     * icon. It is also the holder for any item whose type string is not listed in getItemViewType.
     */
    public class ActivityHolder extends NewsfeedViewHolder {

        @BindView(R.id.tv_points)
        TextView mTextViewPoints;
        @BindView(R.id.view_points)
        View mViewPoints;
        @BindView(R.id.tv_distance)
        TextView mTextViewDistance;
        @BindView(R.id.tv_duration)
        TextView mTextViewDuration;
        @BindView(R.id.tv_pace)
        TextView mTextViewPace;
        @BindView(R.id.tv_calories)
        TextView mTextViewCalories;
        @BindView(R.id.tv_time_ago)
        TextView mTextViewTimeAgo;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;
        @BindView(R.id.iv_activity_type)
        ImageView mImageViewType;
        @BindView(R.id.view_distance)
        View mViewDistance;
        @BindView(R.id.view_pace)
        View mViewPace;
        @BindView(R.id.tv_area)
        TextView mTextViewArea;

        NewsfeedActivity mNewsfeedActivity;

        public ActivityHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // Kept for goToActivityDetail, which serializes the whole item.
            mNewsfeedActivity = (NewsfeedActivity) newsfeedItem;

            // Only the profile picture is loaded remotely. The sport icon is a local drawable
            // chosen below.
            Picasso.with(mContext)
                    .load(mNewsfeedActivity.getUserProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            mTextViewTitle.setText(Html.fromHtml(mNewsfeedActivity.getTitle()));
            mTextViewDistance.setText(String.valueOf(mNewsfeedActivity.getDistance()));
            mTextViewTimeAgo.setText(mNewsfeedActivity.getFormattedTimeAgo());
            mTextViewDuration.setText(mNewsfeedActivity.getFormattedDuration());
            mTextViewPace.setText(mNewsfeedActivity.getFormattedPace());
            mTextViewPoints.setText(mNewsfeedActivity.getPoints());
            mTextViewCalories.setText(mNewsfeedActivity.getCalories());
            mTextViewArea.setText(mNewsfeedActivity.getArea());
            // A missing distance or pace hides that block with GONE, which removes its space so
            // the remaining stats close up. Both outcomes are set on every bind, so a recycled row
            // gets the block back when needed.
            mViewDistance.setVisibility(mNewsfeedActivity.hasDistance() ? View.VISIBLE : View.GONE);
            mViewPace.setVisibility(mNewsfeedActivity.hasPace() ? View.VISIBLE : View.GONE);

            // Same rule as ChallengeHolder: exactly "+0" hides the points badge but keeps its
            // space.
            if (mNewsfeedActivity.getPoints().equals("+0"))
                mViewPoints.setVisibility(View.INVISIBLE);
            else {
                mViewPoints.setVisibility(View.VISIBLE);
            }

            // Picks a sport icon from the activity type string. Unknown types set a null drawable,
            // so a recycled row does not keep the previous item's icon. A null type string throws
            // from this switch.
            switch (mNewsfeedActivity.getActivityType()) {
                case "run":
                    mImageViewType.setImageResource(R.drawable.ic_running_grey);
                    break;

                case "bike":
                    mImageViewType.setImageResource(R.drawable.ic_cycling_grey);
                    break;

                case "walk":
                    mImageViewType.setImageResource(R.drawable.ic_walking_grey);
                    break;

                case "treadmill":
                    mImageViewType.setImageResource(R.drawable.ic_treadmill_grey);
                    break;

                case "crossfit":
                    mImageViewType.setImageResource(R.drawable.ic_crossfit_grey);
                    break;

                case "functional":
                    mImageViewType.setImageResource(R.drawable.ic_functional_grey);
                    break;

                case "gym":
                    mImageViewType.setImageResource(R.drawable.ic_gym_grey);
                    break;

                case "surf":
                    mImageViewType.setImageResource(R.drawable.ic_surf_grey);
                    break;

                case "swim":
                    mImageViewType.setImageResource(R.drawable.ic_swimming_grey);
                    break;

                case "yoga":
                    mImageViewType.setImageResource(R.drawable.ic_yoga_grey);
                    break;

                case "basket":
                    mImageViewType.setImageResource(R.drawable.ic_basketball);
                    break;

                case "dancing":
                    mImageViewType.setImageResource(R.drawable.ic_dance);
                    break;

                case "golf":
                    mImageViewType.setImageResource(R.drawable.ic_golf);
                    break;

                case "rowing":
                    mImageViewType.setImageResource(R.drawable.ic_rowing);
                    break;

                case "soccer":
                    mImageViewType.setImageResource(R.drawable.ic_soccer);
                    break;

                case "tennis":
                    mImageViewType.setImageResource(R.drawable.ic_tennis);
                    break;

                case "volleyball":
                    mImageViewType.setImageResource(R.drawable.ic_voleyball);
                    break;

                default:
                    mImageViewType.setImageDrawable(null);
                    break;
            }
        }

        /**
         * Sends the whole item as Gson JSON under extra_activity, not as an id, and does no user
         * check.
         */
        @OnClick(R.id.cv)
        public void goToActivityDetail() {
            Intent intent = new Intent(mContext, ActivityDetailActivity.class);
            intent.putExtra("extra_activity", new Gson().toJson(mNewsfeedActivity));
            mContext.startActivity(intent);
        }

        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            if (mNewsfeedActivity.getUserId() != mUserId && (mNewsfeedActivity.getUserId() != User.getLoggedUserId())) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mNewsfeedActivity.getUserId());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Row holding a horizontal, nested list of suggested users with follow controls.
     */
    public class FriendSuggestionsHolder extends NewsfeedViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        /**
         * Bound as a plain View because only its visibility is changed.
         */
        @BindView(R.id.tv_title)
        View mViewTitle;

        FriendSuggestionAdapter mAdapter;

        NewsfeedFriendSuggestions mFriendSuggestions;

        public FriendSuggestionsHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            mFriendSuggestions = (NewsfeedFriendSuggestions) newsfeedItem;
            // The title is made visible on every bind, whatever the layout's starting visibility.
            mViewTitle.setVisibility(View.VISIBLE);

            // A new FriendSuggestionAdapter is built on every bind, so the nested list always
            // shows this item's users. Its listener reads mUserId and mContext from the outer
            // adapter.
            mAdapter = new FriendSuggestionAdapter(mFriendSuggestions.getUsers(), mContext, new FriendSuggestionAdapter.OnClickListener() {
                @Override
                public void onFollowBtnClicked(User user) {
                    // Follow requests run only for a nonzero mUserId, which is also the follower
                    // id sent to FollowInteractor. The analytics event, with value -1, is sent
                    // just before the request.
                    if (mUserId != 0) {
                        GAUtils.sendEvent(mContext, "Profile", "Follow", "Newsfeed suggestion", -1L);
                        new FollowInteractor().followUser(mUserId, user.getId());
                    }
                }

                @Override
                public void onUnfollowBtnClicked(User user) {
                    // Same rule for unfollow: a mUserId of 0 means no event and no request.
                    if (mUserId != 0) {
                        GAUtils.sendEvent(mContext, "Profile", "Unfollow", "Newsfeed suggestion", -1L);
                        new FollowInteractor().unfollowUser(mUserId, user.getId());
                    }
                }

                // Opens any suggested user's profile. Unlike the goToProfile methods in the other
                // holders, it checks neither id.
                @Override
                public void onItemClicked(User user) {
                    Intent intent = new Intent(mContext, UserProfileActivity.class);
                    intent.putExtra("extra_user_id", user.getId());
                    mContext.startActivity(intent);
                }

            });
            // setHasFixedSize tells the nested RecyclerView that adapter changes will not change
            // its own size, so it can skip a full relayout when the content changes.
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * Row for an achievement earned by a user. Tapping the card opens that user's achievements
     * screen.
     */
    public class AchievementHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_time_ago)
        TextView mTextViewTimeAgo;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;
        @BindView(R.id.iv_achievement)
        ImageView mImageViewAchievement;
        @BindView(R.id.tv_achievement_description)
        TextView mTextViewAchievementDescription;
        @BindView(R.id.tv_area)
        TextView mTextViewArea;

        NewsfeedAchievement mAchievement;

        public AchievementHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // The cast succeeds only for items whose type string is "achievement".
            this.mAchievement = (NewsfeedAchievement) newsfeedItem;

            Picasso.with(mContext)
                    .load(mAchievement.getUserProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            mTextViewTitle.setText(Html.fromHtml(mAchievement.getTitle()));
            mTextViewTimeAgo.setText(mAchievement.getFormattedTimeAgo());
            mTextViewAchievementDescription.setText(mAchievement.getAchievementDescription());
            mTextViewArea.setText(mAchievement.getArea());

            // The achievement image loads with Picasso's default fade, unlike the profile picture
            // above.
            Picasso.with(mContext)
                    .load(mAchievement.getAchievementImageUrl())
                    .into(mImageViewAchievement);
        }


        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            if (mAchievement.getUserId() != mUserId && (mAchievement.getUserId() != User.getLoggedUserId())) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mAchievement.getUserId());
                mContext.startActivity(intent);
            }
        }

        /**
         * Unlike goToProfile, this applies no user check, so a tap opens the achievements screen
         * for any author, including the logged-in user.
         */
        @OnClick(R.id.cv)
        public void goToUserAchievements() {
            Intent intent = new Intent(mContext, AchievementsActivity.class);
            intent.putExtra("extra_user_id", mAchievement.getUserId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Image-only card for an olympic event.
     */
    public class NewOlympicHolder extends NewsfeedViewHolder {
        @BindView(R.id.imageView)
        ImageView mImageView;

        NewsfeedNewOlympic mNewOlympic;

        public NewOlympicHolder(View itemView) {
            super(itemView);

        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // Stores the item because goToOlympic later needs its olympic id. The banner loads
            // with the default fade.
            mNewOlympic = (NewsfeedNewOlympic) newsfeedItem;
            Picasso.with(mContext)
                    .load(mNewOlympic.getImageUrl())
                    .into(mImageView);
        }

        @OnClick(R.id.cv)
        public void goToOlympic() {
            // An olympic id of 0 opens the list screen, and any other id opens the detail screen.
            // The id extra is added in both cases, so the list screen receives 0.
            Intent intent = new Intent(mContext, mNewOlympic.getOlympicId() == 0 ? OlympicListActivity.class : OlympicsDetailActivity.class);
            intent.putExtra("extra_olympics_id", mNewOlympic.getOlympicId());
            mContext.startActivity(intent);
        }
    }

    /**
     * Row for a user joining a challenge. Its layout uses the same view ids as the achievement
     * rows.
     */
    public class ChallengeInscriptontHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_time_ago)
        TextView mTextViewTimeAgo;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;
        @BindView(R.id.tv_achievement_description)
        TextView mTextViewAchievementDescription;
        @BindView(R.id.tv_area)
        TextView mTextViewArea;

        NewsfeedChallengeInscription mInscription;

        public ChallengeInscriptontHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // The cast succeeds only for items whose type string is "challenge_inscription".
            this.mInscription = (NewsfeedChallengeInscription) newsfeedItem;

            Picasso.with(mContext)
                    .load(mInscription.getUserProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            mTextViewTitle.setText(Html.fromHtml(mInscription.getTitle()));
            mTextViewTimeAgo.setText(mInscription.getFormattedTimeAgo());
            mTextViewAchievementDescription.setText(mInscription.getAchievementDescription());
            mTextViewArea.setText(mInscription.getArea());

        }

        @OnClick(R.id.cv)
        public void goToChallenge() {
            // Opens DesafioDetailActivity, not the ChallengeDetailActivity used by
            // ChallengeHolder, under the same extra key and with no check for an id of 0.
            Intent intent = new Intent(mContext, DesafioDetailActivity.class);
            intent.putExtra("extra_challenge_id", mInscription.getChallengeId());
            mContext.startActivity(intent);
        }

        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            if (mInscription.getUserId() != mUserId && (mInscription.getUserId() != User.getLoggedUserId())) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mInscription.getUserId());
                mContext.startActivity(intent);
            }
        }
    }

    /**
     * Row with a title and a horizontal list of the item's tips.
     */
    public class TipsHolder extends NewsfeedViewHolder {
        @BindView(R.id.recyclerView)
        RecyclerView mRecyclerView;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;

        NewsfeedTips mTips;
        TipAdapter mTipAdapter;

        public TipsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // The cast succeeds only for items whose type string is "tips". The title is plain
            // text, not passed through Html.fromHtml.
            this.mTips = (NewsfeedTips) newsfeedItem;

            mTextViewTitle.setText(mTips.getTitle());

            // A new TipAdapter on every bind replaces the nested list's content with this item's
            // tips.
            mTipAdapter = new TipAdapter(mTips.getTips(), mContext);

            mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mRecyclerView.setHasFixedSize(true);
            mRecyclerView.setAdapter(mTipAdapter);
        }
    }

    /**
     * Card showing an HTML phrase with a background image and a logo. Tapping it opens the tip
     * categories screen.
     */
    public class MotivationalPhraseHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_text)
        TextView mTextViewText;
        @BindView(R.id.iv_logo)
        ImageView mImageViewLogo;
        @BindView(R.id.iv_background)
        ImageView mImageViewBackground;

        NewsfeedMotivationalPhrase mPhrase;

        public MotivationalPhraseHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            this.mPhrase = (NewsfeedMotivationalPhrase) newsfeedItem;

            // The phrase is HTML and is rendered with Html.fromHtml, like the titles of the user
            // rows.
            mTextViewText.setText(Html.fromHtml(mPhrase.getText()));

            // setClipToOutline exists only from API 21. On those devices the background image is
            // clipped to the view's outline, and older devices draw it unclipped.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                mImageViewBackground.setClipToOutline(true);

            Picasso.with(mContext)
                    .load(mPhrase.getLogoUrl())
                    .into(mImageViewLogo);

            Picasso.with(mContext)
                    .load(mPhrase.getBackgroundImageUrl())
                    .into(mImageViewBackground);
        }

        @OnClick(R.id.cv)
        public void goToTips() {
            // Starts the screen with no extras, whatever phrase is bound.
            mContext.startActivity(new Intent(mContext, TipCategoriesActivity.class));
        }
    }

    /**
     * Row for a completed challenge. It has no card tap handler, so only the profile picture
     * responds to taps.
     */
    public class ChallengeCompletedHolder extends NewsfeedViewHolder {
        @BindView(R.id.tv_time_ago)
        TextView mTextViewTimeAgo;
        @BindView(R.id.civ_profile)
        CircleImageView mImageViewProfile;
        @BindView(R.id.tv_title)
        TextView mTextViewTitle;
        @BindView(R.id.tv_achievement_description)
        TextView mTextViewAchievementDescription;
        @BindView(R.id.tv_area)
        TextView mTextViewArea;
        @BindView(R.id.iv_achievement)
        ImageView mImageViewAchievement;

        NewsfeedChallengeCompleted mChallenge;

        public ChallengeCompletedHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindItem(NewsfeedItem newsfeedItem) {
            // The cast succeeds only for items whose type string is "challenge_completed".
            this.mChallenge = (NewsfeedChallengeCompleted) newsfeedItem;

            Picasso.with(mContext)
                    .load(mChallenge.getUserProfilePicUrl())
                    .noFade()
                    .into(mImageViewProfile);

            mTextViewTitle.setText(Html.fromHtml(mChallenge.getTitle()));
            mTextViewTimeAgo.setText(mChallenge.getFormattedTimeAgo());
            mTextViewAchievementDescription.setText(mChallenge.getAchievementDescription());
            mTextViewArea.setText(mChallenge.getArea());

            // The achievement image loads with the default fade, after the text is set.
            Picasso.with(mContext)
                    .load(mChallenge.getAchievementImageUrl())
                    .into(mImageViewAchievement);
        }

        /**
         * Same user rule as the other goToProfile methods: the item's user must differ from
         * mUserId and from User.getLoggedUserId().
         */
        @OnClick(R.id.civ_profile)
        public void goToProfile() {
            if (mChallenge.getUserId() != mUserId && (mChallenge.getUserId() != User.getLoggedUserId())) {
                Intent intent = new Intent(mContext, UserProfileActivity.class);
                intent.putExtra("extra_user_id", mChallenge.getUserId());
                mContext.startActivity(intent);
            }
        }
    }

}
