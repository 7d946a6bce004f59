/*
 * Shows another user's profile: name, points, area, app badge, picture and a grid of latest
 * achievements, with tap targets that open related screens. The user to show comes from the
 * launching intent, either as a bare id or as a JSON-serialized User that is drawn at once. The
 * presenter then fetches the user remotely and calls back showUserInformation, which replaces
 * mUser. The logged-in user's id, read from the local Realm, goes with every request. While the
 * screen is alive, a local "action_refresh" broadcast triggers a new fetch; the receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.belnera.tempo.modules.profile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementAdapter;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.area.AreaProfileActivity;
import com.belnera.tempo.modules.usereelationships.PagerActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

public class UserProfileActivity extends ATEActivity implements IProfileView{

    /**
     * Intent key for the id of the user to display; it is also the saved-state key for mUserToGet.
     */
    public static final String EXTRA_USER_ID = "extra_user_id";
    /**
     * Intent key for a JSON-encoded User; when present, its id overrides EXTRA_USER_ID.
     */
    public static final String EXTRA_USER = "extra_user";
    private static final String SCREEN_NAME = "Others Profile";

    private static final String TAG = UserProfileActivity.class.getSimpleName();
    @BindView(R.id.tv_name)
    TextView mTextViewName;
    @BindView(R.id.tv_available_points)
    TextView mTextViewPoints;
    @BindView(R.id.tv_total_points)
    TextView mTextViewTotalPoints;
    @BindView(R.id.civ_profile)
    CircleImageView mImageViewProfile;
    @BindView(R.id.civ_app)
    CircleImageView mImageViewApp;
    @BindView(R.id.tv_area)
    TextView mTextViewArea;
    /**
     * Performs the remote user lookups and reports back through the IProfileView callbacks this
     * activity implements.
     */
    IProfilePresenter mPresenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_achievements)
    RecyclerView mRecyclerViewAchievements;
    @BindView(R.id.view_achievements)
    View mViewAchievements;
    @BindView(R.id.view_achievements_empty_state)
    View mViewAchievementsEmptyState;
    AchievementAdapter mAchievementsAdapter;
    Realm mRealm;
    /**
     * The user currently displayed; null until an intent extra or a presenter callback supplies
     * one, which is why every click handler checks it first.
     */
    User mUser;
    BroadcastReceiver mBroadcastReceiver;

    /**
     * Id of the logged-in user, taken from the first User stored in the default Realm.
     */
    int mUserId;
    /**
     * Id of the user being displayed; stays 0 when the intent carries neither extra.
     */
    int mUserToGet;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_other);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.title_activity_profile);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        if (getIntent() != null) {

            // Example: an intent with EXTRA_USER_ID 42 and no EXTRA_USER fetches user 42, and
            // nothing is shown until the presenter answers.
            if (getIntent().hasExtra(EXTRA_USER_ID)) {
                mUserToGet = getIntent().getIntExtra(EXTRA_USER_ID, 0);
            }
            // Checked after the id extra, so a serialized user's id wins, and the profile is drawn
            // from the extra before any network reply.
            if (getIntent().hasExtra(EXTRA_USER)) {
                mUser = new Gson().fromJson(getIntent().getStringExtra(EXTRA_USER), User.class);
                mUserToGet = mUser.getId();
                showUserInformation(mUser);
            }
        }
        Util.log(TAG, "Displaying user " + mUserToGet);
        mPresenter = new ProfilePresenter(this);
        // Id of the logged-in user, stored locally
        mRealm = Realm.getDefaultInstance();
        // Requires the default Realm to hold at least one User before this screen opens.
        mUserId = mRealm.where(User.class).findFirst().getId();

        // Two requests for the same pair of ids, differing only in the boolean flag; the refresh
        // broadcast repeats only the false variant.
        mPresenter.getUserInfoRemote(mUserId, mUserToGet, true);
        mPresenter.getUserInfoRemote(mUserId, mUserToGet, false);

        // This anonymous receiver holds a reference to the activity, so it is unregistered in
        // onDestroy and does not outlive it.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mPresenter.getUserInfoRemote(mUserId, mUserToGet, false);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(mBroadcastReceiver, new IntentFilter("action_refresh"));
        // The followers and following tiles open both lists (PagerActivity) on their tab.
        View.OnClickListener openNetwork = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(UserProfileActivity.this, PagerActivity.class);
                intent.putExtra(PagerActivity.EXTRA_USER_ID, mUserToGet);
                intent.putExtra(PagerActivity.EXTRA_TAB, view.getId() == R.id.view_following ? PagerActivity.TAB_FOLLOWING : PagerActivity.TAB_FOLLOWER);
                startActivity(intent);
            }
        };
        findViewById(R.id.view_followers).setOnClickListener(openNetwork);
        findViewById(R.id.view_following).setOnClickListener(openNetwork);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow (android.R.id.home) acts like the back button; all other items go to the
        // superclass.
        boolean success = false;
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            success = true;
        } else {
            success = super.onOptionsItemSelected(item);
        }
        return success;
    }

    @Override
    public void showUserInformation(User user) {
        mUser = user;
        // A null or empty app name leaves the badge's visibility as it already was.
        if (mUser.getApp() != null && !mUser.getApp().isEmpty()) {
            mImageViewApp.setVisibility(View.VISIBLE);
            mImageViewApp.setImageResource(Util.getApiResId(this, mUser.getApp()));
        }
        // Picasso loads the picture asynchronously with no fade; without a URL the view keeps
        // whatever image it had.
        if (mUser.getProfilePicUrl() != null && !mUser.getProfilePicUrl().isEmpty()) {
            Picasso.with(this).load(mUser.getProfilePicUrl()).noFade().into(mImageViewProfile);
        }
        mTextViewName.setText(mUser.getFullName());
        mTextViewPoints.setText(String.valueOf(mUser.getAvailablePoints()));
        mTextViewArea.setText(mUser.getArea());
        mTextViewTotalPoints.setText(String.valueOf(mUser.getTotalPoints()));

        // Exactly one of the achievements grid and the empty-state view is visible; a null or
        // empty list shows the empty state.
        mViewAchievements.setVisibility((mUser.getLatestAchievements() == null || mUser.getLatestAchievements().isEmpty()) ? View.GONE : View.VISIBLE);
        mViewAchievementsEmptyState.setVisibility((mUser.getLatestAchievements() == null || mUser.getLatestAchievements().isEmpty()) ? View.VISIBLE : View.GONE);
        mAchievementsAdapter = new AchievementAdapter(this, mUser.getLatestAchievements());
        // Four columns, so eight achievements fill two rows.
        mRecyclerViewAchievements.setLayoutManager(new GridLayoutManager(this, 4));
        mRecyclerViewAchievements.setAdapter(mAchievementsAdapter);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void goToLoginScreen() {

    }

    @Override
    public void onDestroy() {
        // The presenter is released before the refresh receiver is removed.
        mPresenter.onDestroy();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
        if (mRealm != null) {
            mRealm.close();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // A zero id is not saved, so a later restore reads getInt's default of 0.
        if (mUserToGet != 0) {
            outState.putInt(EXTRA_USER_ID, mUserToGet);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // This runs after onCreate, so the restored id affects only later refreshes, not the first
        // two fetches.
        if (savedInstanceState != null)
            mUserToGet = savedInstanceState.getInt(EXTRA_USER_ID);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @OnClick(R.id.civ_profile)
    public void viewProfilePic() {
        if (mUser != null) {
            // Analytics event tagged with this screen's name, with -1 passed as the value.
            GAUtils.sendEvent(this, "Profile", "View profile pic", SCREEN_NAME, (long) -1);
            Intent intent = new Intent(this, ProfilePictureActivity.class);
            intent.putExtra("extra_user_name", mUser.getFullName());
            // The large-picture URL is passed, not the one shown in the circle view.
            intent.putExtra("extra_pic_url", mUser.getBigProfilePicUrl());
            intent.putExtra("extra_user_id", mUser.getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_activities)
    public void goToActivities() {
        if (mUser != null) {
            Intent intent = new Intent(this, ActivitiesActivity.class);
            intent.putExtra("extra_user_id", mUser.getId());
            Util.log(TAG, "Redirecting to activities for user " + mUser.getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_area)
    public void goToArea() {
        if (mUser != null) {
            Intent intent = new Intent(this, AreaProfileActivity.class);
            // The area screen receives both the id and the display name of the user's area.
            intent.putExtra("extra_area_id", mUser.getAreaId());
            intent.putExtra("extra_area_name", mUser.getArea());
            startActivity(intent);

        }
    }

    @OnClick(R.id.tv_view_achievements)
    public void goToAchievements() {
        if (mUser != null) {
            Intent intent = new Intent(this, AchievementsActivity.class);
            intent.putExtra("extra_user_id", mUser.getId());
            Util.log(TAG, "Redirecting to achievements for user " + mUser.getId());
            startActivity(intent);
        }
    }

    @OnClick(R.id.view_stats)
    public void goToStats() {
        if (mUser != null) {
            Intent intent = new Intent(this, UserStatsActivity.class);
            // The user is sent as JSON under UserStatsFragment's own key, the same format that
            // fragment parses from its arguments.
            intent.putExtra(UserStatsFragment.EXTRA_USER, new Gson().toJson(mUser));
            startActivity(intent);
        }
    }


}
