/*
 * Shows the signed-in user's profile screen: name, points, area, connected-app icon, today's
 * summary, latest achievements and today's steps, with taps leading to the related screens.
 * onCreateView loads the first User stored in Realm and asks the presenter for local and then
 * remote user info. Results come back through the IProfileView callback showUserInformation, which
 * refills every view and switches each content/empty-state pair. A local broadcast receiver
 * updates the step count and profile picture while the view exists. Step data are shown only once
 * the Google Fit read permissions are held, either at start or after the permission request
 * returns to onActivityResult.
 */
package com.belnera.tempo.modules.profile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.belnera.tempo.R;
import com.belnera.tempo.main.MainOptionFragment;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementAdapter;
import com.belnera.tempo.modules.achievements.AchievementsActivity;
import com.belnera.tempo.modules.appconnection.AvailableAppsActivity;
import com.belnera.tempo.modules.events.desafios.DesafiosListActivity;
import com.belnera.tempo.modules.more.MoreOptionsActivity;
import com.belnera.tempo.modules.referral.HowToEarnPointsActivity;
import com.belnera.tempo.modules.steps.StepsActivity;
import com.belnera.tempo.modules.steps.SyncStepsService;
import com.belnera.tempo.modules.usereelationships.PagerActivity;
import com.belnera.tempo.utils.AccountHelper;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;

import java.io.File;

public class MyProfileFragment extends MainOptionFragment implements IProfileView {

    /**
     * Used as the screen name on each resume and as the label on the profile-picture and points
     * analytics events.
     */
    private static final String SCREEN_NAME = "My Profile";
    private final static String TAG = MyProfileFragment.class.getSimpleName();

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

    @BindView(R.id.rv_achievements)
    RecyclerView mRecyclerViewAchievements;

    @BindView(R.id.tv_today_steps)
    TextView mTextViewTodaySteps;

    @BindView(R.id.view_steps)
    View mViewSteps;

    @BindView(R.id.view_steps_empty_state)
    View mViewStepsEmptyState;

    @BindView(R.id.view_today_summary)
    View mViewTodaySummary;

    @BindView(R.id.view_today_summary_empty_state)
    View mViewTodaySummaryEmptyState;

    @BindView(R.id.view_achievements)
    View mViewAchievements;

    @BindView(R.id.view_achievements_empty_state)
    View mViewAchievementsEmptyState;

    @BindView(R.id.tv_today_points)
    TextView mTextViewTodayPoints;

    @BindView(R.id.tv_today_calories)
    TextView mTextViewTodayCalories;

    @BindView(R.id.tv_today_distance)
    TextView mTextViewTodayDistance;

    /**
     * Created and registered in onCreateView, and unregistered in both onDestroyView and
     * onDestroy.
     */
    BroadcastReceiver mBroadcastReceiver;

    IProfilePresenter mPresenter;
    ProfilePagerAdapter mPagerAdapter;
    AchievementAdapter mAchievementsAdapter;
    /**
     * Holds the Realm row read in onCreateView until showUserInformation replaces it. The click
     * handlers read its id, name and picture URLs.
     */
    User mUser;
    Realm mRealm;
    boolean shouldShowAnimation = true;
    boolean shouldReloadProfilePic = false;
    /**
     * Last count received from the steps broadcast. It stays 0 until the first broadcast arrives,
     * and goToSteps forwards it to StepsActivity.
     */
    int mTodaySteps;

    /**
     * Passed with the Google Fit permission request and matched again in onActivityResult to
     * recognise the answer.
     */
    public static final int GOOGLE_FIT_PERMISSIONS_REQUEST_CODE = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_my_profile, container, false);
        ButterKnife.bind(this, v);
        mPresenter = new MyProfilePresenter(this);
        // This Realm instance stays open for the view's lifetime and is closed in onDestroyView.
        mRealm = Realm.getDefaultInstance();
        // Requires a stored User row. findFirst returns null when there is none, and the getId
        // call on the next line would then throw.
        mUser = mRealm.where(User.class).findFirst();
        // The local lookup is requested first so cached data can fill the screen before the remote
        // request below returns.
        mPresenter.getUserInfoLocal(mUser.getId());
        setHasOptionsMenu(true);
        mPresenter.getUserInfoRemote(mUser.getId(), mUser.getId(), false);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("action_today_steps_updated".equals(intent.getAction())) {
                    // Falls back to 0 when the broadcast carries no step extra.
                    mTodaySteps = intent.getIntExtra("extra_today_steps", 0);
                    // Inserts the count into the steps_format string resource, e.g. 4200 becomes
                    // that template filled with "4200".
                    mTextViewTodaySteps.setText(getString(R.string.steps_format, String.valueOf(mTodaySteps)));
                } else if ("action_profile_pic_updated".equals(intent.getAction())) {
                    loadProfilePic();
                }
            }
        };
        // One receiver serves both actions. onReceive tells them apart by comparing the intent
        // action.
        IntentFilter filters = new IntentFilter();
        filters.addAction("action_today_steps_updated");
        filters.addAction("action_profile_pic_updated");
        // LocalBroadcastManager delivers only broadcasts sent within this app's process.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mBroadcastReceiver, filters);
        setUpGoogleFit();
        // The followers and following tiles open both lists (PagerActivity) on their tab.
        View.OnClickListener openNetwork = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), PagerActivity.class);
                intent.putExtra(PagerActivity.EXTRA_USER_ID, mUser.getId());
                // The clicked view's id picks the tab: the following tile opens TAB_FOLLOWING, and
                // any other tile using this listener opens TAB_FOLLOWER.
                intent.putExtra(PagerActivity.EXTRA_TAB, view.getId() == R.id.view_following ? PagerActivity.TAB_FOLLOWING : PagerActivity.TAB_FOLLOWER);
                startActivity(intent);
            }
        };
        v.findViewById(R.id.view_followers).setOnClickListener(openNetwork);
        v.findViewById(R.id.view_following).setOnClickListener(openNetwork);

        return v;
    }

    /**
     * The same set of read-only data types is used both to check and to request permissions.
     * Adding a type here changes both, so existing users would be asked again.
     */
    private FitnessOptions getFitnessOptions() {
        return FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_WORKOUT_EXERCISE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_SPEED, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_ACTIVITY_SEGMENT, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_MOVE_MINUTES, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.TYPE_DISTANCE_CUMULATIVE, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_ACTIVITY_SUMMARY, FitnessOptions.ACCESS_READ)
                .addDataType(DataType.AGGREGATE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .build();
    }

    private void setUpGoogleFit() {
        // Without every permission in getFitnessOptions, the steps card is hidden and its empty
        // state is shown. Tapping that empty state calls requestGfitPermissions.
        if (!GoogleSignIn.hasPermissions(GoogleSignIn.getLastSignedInAccount(getActivity()), getFitnessOptions())) {
            mViewSteps.setVisibility(View.GONE);
            mViewStepsEmptyState.setVisibility(View.VISIBLE);
        } else {
            accessGoogleFit();
        }
    }

    private void requestGfitPermissions() {
        // The outcome arrives with GOOGLE_FIT_PERMISSIONS_REQUEST_CODE and is handled in
        // onActivityResult.
        GoogleSignIn.requestPermissions(
                getActivity(),
                GOOGLE_FIT_PERMISSIONS_REQUEST_CODE,
                GoogleSignIn.getLastSignedInAccount(getActivity()),
                getFitnessOptions());
    }

    private void accessGoogleFit() {
        mViewSteps.setVisibility(View.VISIBLE);
        mViewStepsEmptyState.setVisibility(View.GONE);
        // Starting SyncStepsService again while it runs delivers another start command to the
        // running service instead of creating a second one.
        getActivity().startService(new Intent(getActivity(), SyncStepsService.class));
    }

    private void sendToServerIfNeeded() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "onActivityResult " + requestCode + " - " + resultCode);
        // Only a granted result for this request code shows the steps card. Cancellation or any
        // other request leaves the empty state in place.
        if (resultCode == Activity.RESULT_OK && requestCode == GOOGLE_FIT_PERMISSIONS_REQUEST_CODE) {
            Util.log(TAG, "Permission granted");
            accessGoogleFit();
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showUserInformation(User user) {
        mUser = user;

        // The app badge is shown only for a non-empty app value. Nothing here hides it again, so a
        // later empty value leaves it visible.
        if (mUser.getApp() != null && !mUser.getApp().isEmpty()) {
            mImageViewApp.setVisibility(View.VISIBLE);
            mImageViewApp.setImageResource(Util.getApiResId(getActivity(), mUser.getApp()));
        }
        // The picture is loaded only when the view has no image yet or a reload is flagged. This
        // avoids a fresh load on every refresh, since this method can run once for local data and
        // again for remote data.
        if (mImageViewProfile.getDrawable() == null || shouldReloadProfilePic) {
            loadProfilePic();
        }
        shouldReloadProfilePic = false;
        mTextViewTodayPoints.setText(String.valueOf(mUser.getTodayEarnedPoints()));
        mTextViewTodayCalories.setText(String.valueOf(mUser.getTodayCalories()));
        mTextViewTodayDistance.setText(mUser.getTodayDistance());
        mTextViewName.setText(mUser.getFullName());
        mTextViewPoints.setText(String.valueOf(mUser.getAvailablePoints()));
        mTextViewTotalPoints.setText(String.valueOf(mUser.getTotalPoints()));
        mTextViewArea.setText(mUser.getArea());
        // Calories alone decide the today card. For example, 0 calories with 50 points earned
        // still shows the empty state.
        mViewTodaySummary.setVisibility(mUser.getTodayCalories() > 0 ? View.VISIBLE : View.GONE);
        mViewTodaySummaryEmptyState.setVisibility(mUser.getTodayCalories() > 0 ? View.GONE : View.VISIBLE);
        // Null and empty achievement lists are treated alike. Exactly one of the list and its
        // empty state is visible.
        mViewAchievements.setVisibility(mUser.getLatestAchievements() != null && !mUser.getLatestAchievements().isEmpty() ? View.VISIBLE : View.GONE);
        mViewAchievementsEmptyState.setVisibility(mUser.getLatestAchievements() == null || mUser.getLatestAchievements().isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter and a 4-column grid are set on each call, so the list always matches the
        // latest user.
        mAchievementsAdapter = new AchievementAdapter(getActivity(), mUser.getLatestAchievements());
        mRecyclerViewAchievements.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRecyclerViewAchievements.setAdapter(mAchievementsAdapter);
        shouldShowAnimation = false;
    }

    private void loadProfilePic() {
        // getActivity is null once the fragment is detached, e.g. when a broadcast arrives late,
        // so nothing is loaded then.
        if (getActivity() != null) {
            if (Util.isProfilePicSaved(getActivity())) {
                Util.log(TAG, "Loading from storage");
                ContextWrapper cw = new ContextWrapper(getActivity().getApplicationContext());
                File directory = cw.getDir("images", Context.MODE_PRIVATE);
                File myImageFile = new File(directory, "profile.jpeg");
                // Both Picasso caches are skipped so a newly saved profile.jpeg is read from disk
                // rather than served from an older cached copy.
                Picasso.with(getActivity()).load(myImageFile).noFade().networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).into(mImageViewProfile);
            } else {
                // With no saved file, the remote URL is loaded with Picasso's default caching.
                Picasso.with(getActivity()).load(mUser.getProfilePicUrl()).noFade().into(mImageViewProfile);
            }
        }
    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void goToLoginScreen() {
        // Leaving the screen on a session problem is done by signing the account out through
        // AccountHelper.
        AccountHelper.INSTANCE.signout(getActivity());
    }

    @Override
    public void onDestroyView() {
        if (mBroadcastReceiver != null) {
            // Unregistering here stops broadcasts from touching views that are about to be
            // released.
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
        if (mRealm != null) {
            // Each Realm.getDefaultInstance call must be matched by one close, and this one pairs
            // with onCreateView.
            mRealm.close();
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Lets the presenter release its own work before the fragment goes.
        mPresenter.onDestroy();
        if (mBroadcastReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    @OnClick(R.id.view_challenges)
    public void goToDesafios() {
        startActivity(new Intent(getActivity(), DesafiosListActivity.class));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Defaults to true so both menu items count as handled. Other ids are passed to the
        // superclass.
        boolean handled = true;
        if (item.getItemId() == R.id.action_more) {
            startActivity(new Intent(getActivity(), MoreOptionsActivity.class));
        } else if (item.getItemId() == R.id.action_edit) {
            startActivity(new Intent(getActivity(), EditProfileActivity.class));
        } else {
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        GAUtils.sendScreenName(getActivity(), SCREEN_NAME);
    }

    @OnClick(R.id.civ_profile)
    public void viewProfilePic() {
        GAUtils.sendEvent(getActivity(), "Profile", "View profile pic", SCREEN_NAME, -1L);
        Intent intent = new Intent(getActivity(), ProfilePictureActivity.class);
        intent.putExtra("extra_user_name", mUser.getFullName());
        intent.putExtra("extra_pic_url", mUser.getBigProfilePicUrl());
        intent.putExtra("extra_user_id", mUser.getId());
        startActivity(intent);
    }

    @OnClick(R.id.tv_available_points)
    public void showPointsDescription() {
        GAUtils.sendEvent(getActivity(), "SP Points", "Click on points", SCREEN_NAME, -1L);
        startActivity(new Intent(getActivity(), HowToEarnPointsActivity.class));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first stops items from an earlier inflation or another fragment from piling up
        // next to this menu.
        menu.clear();
        inflater.inflate(R.menu.menu_my_profile, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.view_activities)
    public void goToActivities() {
        startActivity(new Intent(getActivity(), ActivitiesActivity.class));
        GAUtils.sendEvent(getActivity(), "My profile", "Activities", null, -1L);
    }

    @OnClick(R.id.tv_view_achievements)
    public void goToAchievements() {
        startActivity(new Intent(getActivity(), AchievementsActivity.class));
        GAUtils.sendEvent(getActivity(), "My profile", "Achievements", null, -1L);
    }

    @OnClick(R.id.tv_view_summary)
    public void goToStats() {
        startActivity(new Intent(getActivity(), UserStatsActivity.class));
        GAUtils.sendEvent(getActivity(), "My profile", "Statistics", null, -1L);
    }

    @OnClick(R.id.view_steps)
    public void goToSteps() {
        Intent intent = new Intent(getActivity(), StepsActivity.class);
        // Passes the last broadcast count, which is 0 if no update has arrived yet.
        intent.putExtra("extra_today_steps", mTodaySteps);
        startActivity(intent);
    }

    @OnClick(R.id.tv_view_steps)
    public void onMoreStepsClicked() {
        goToSteps();
    }

    @OnClick(R.id.view_today_summary)
    public void onSummaryClicked() {
        goToStats();
    }

    @OnClick(R.id.view_today_summary_empty_state)
    public void onSummaryEmptyStateClicked() {
        goToStats();
    }

    @OnClick(R.id.view_achievements_empty_state)
    public void onAchievementsEmptyStateClicked() {
        goToAchievements();
    }

    @OnClick(R.id.view_steps_empty_state)
    public void onStepsEmptyStateClicked() {
        // The steps empty state is the only entry point for asking for Google Fit access.
        requestGfitPermissions();
    }

    @OnClick(R.id.view_connect_app)
    public void goToAppConnection() {
        startActivity(new Intent(getActivity(), AvailableAppsActivity.class));
        GAUtils.sendEvent(getActivity(), "My profile", "Connect_app", null, -1L);
    }
}
