/*
 * Hosts the main screen: a bottom navigation bar picks one of five items, and each item except
 * tracking swaps a fragment into one container, while tracking opens a workout screen once
 * location permission is granted. mCurrentFragment and mSelectedTab carry the chosen item and
 * inner tab from saved state, launch extras, local broadcasts and taps into replaceFragment. On
 * creation it themes the window and bar from the stored Company colors, requests the unread
 * notification count and a km update, and after the first layout runs either a one-time spotlight
 * tour or a home-banner check. Each resume refreshes the options menu and compares the installed
 * version code with a remote-config value.
 */
package com.belnera.tempo.main;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATE;
import com.afollestad.appthemeengine.ATEActivity;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.BannerResponse;
import com.belnera.tempo.model.Banner;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.company.CompanyProfileFragment;
import com.belnera.tempo.modules.home.HomeFragment;
import com.belnera.tempo.modules.home.UpdateAppDialogFragment;
import com.belnera.tempo.modules.home.UpdateKmInteactor;
import com.belnera.tempo.modules.notification.INotificationInteractor;
import com.belnera.tempo.modules.notification.NotificationActivity;
import com.belnera.tempo.modules.notification.NotificationInteractor;
import com.belnera.tempo.modules.profile.MyProfileFragment;
import com.belnera.tempo.modules.profile.UpdateKmResponseDialogFragment;
import com.belnera.tempo.modules.rewards.BenefitsFragment;
import com.belnera.tempo.modules.tips.TipCategoriesActivity;
import com.belnera.tempo.modules.tracking.PrepareWorkoutActivity;
import com.belnera.tempo.modules.tracking.RecordActivityFragment;
import com.belnera.tempo.service.UpdateUserInfoService;
import com.belnera.tempo.utils.ContextUtils;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.RemoteConfigUtils;
import com.belnera.tempo.utils.Util;
import com.belnera.tempo.views.BottomNavigationViewEx;
import com.takusemba.spotlight.OnSpotlightStateChangedListener;
import com.takusemba.spotlight.Spotlight;
import com.takusemba.spotlight.shape.Circle;
import com.takusemba.spotlight.target.CustomTarget;

import io.realm.Realm;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The unread-counter listener interface routes NotificationInteractor results into onSuccess and
 * onError below.
 */
public class MainActivity extends ATEActivity implements INotificationInteractor.OnUpdateCounterListener {

    public static final String ACTION_CHANGE_FRAGMENT = "change_fragment";
    public static final String ACTION_UPDATE_NOTIFICATION_INDICATOR = "update_notification_indicator";
    public static final String EXTRA_FRAGMENT = "extra_fragment";
    public static final String EXTRA_TAB = "extra_tab";
    /**
     * Item indices also serve as bottom-bar positions for setCurrentItem and the spotlight
     * overlays, so they must follow the menu order: home 0, profile 1, tracking 2, company 3,
     * benefits 4.
     */
    public static final int FRAGMENT_HOME = 0;
    /**
     * Tag of the fragment in the container, which onActivityResult uses to find it. It has the
     * same text as KEY_CURRENT_FRAGMENT, but tags and bundle keys are separate namespaces.
     */
    private static final String FRAGMENT_TAG = "current_fragment";
    public static final int FRAGMENT_PROFILE = 1;
    public static final int FRAGMENT_TRACKING = 2;
    public static final int FRAGMENT_COMPANY = 3;
    public static final int FRAGMENT_BENEFITS = 4;
    /**
     * Used both for the runtime permission request and as the request code that onActivityResult
     * forwards.
     */
    public static final int REQUEST_LOCATION_PERMISSION = 100;
    private static final String KEY_CURRENT_FRAGMENT = "current_fragment";
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * State sets for the bottom-bar ColorStateList. A leading minus means the state must be
     * absent.
     */
    private static final int[] CHECKED_STATE_SET = new int[]{android.R.attr.state_checked};
    private static final int[] DISABLED_STATE_SET = new int[]{-android.R.attr.state_enabled};
    private static final int[] EMPTY_STATE_SET = new int[]{-android.R.attr.state_empty};
    @BindView(R.id.bnve)
    BottomNavigationViewEx mBottomNavigationView;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Index of the shown item. It is written by restore, intent, taps and permission grant, and
     * read by replaceFragment.
     */
    int mCurrentFragment = 0;
    /**
     * Inner tab index handed to the next created fragment through setSelectedTab.
     */
    int mSelectedTab = 0;
    /**
     * Makes the first selection event load a fragment even when it equals mCurrentFragment.
     */
    boolean mFirstOpen = true;
    BroadcastReceiver mBroadcastReceiver;
    private FragmentManager mFragmentManager;
    /**
     * Kept as a field so the overlay buttons can close the tour after it starts.
     */
    private Spotlight mSpotlight;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // A window feature must be requested before content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        Util.log(TAG, "onCreate with savedInstance " + (savedInstanceState == null ? "null" : "not null"));
        super.onCreate(savedInstanceState);

        // A Company row supplies the brand colors. Without one, the default theme stays.
        Realm realm = Realm.getDefaultInstance();
        Company company = realm.where(Company.class).findFirst();


        // Theme colors are applied only on first creation. Color.parseColor throws on a string it
        // cannot parse, such as an empty one.
        if (savedInstanceState == null && company != null) {
            ATE.config(this, null)
                    .primaryColor(Color.parseColor(company.getColorPrimary()))
                    .primaryColorDark(Color.parseColor(company.getColorPrimaryDark()))
                    .accentColor(Color.parseColor(company.getColorAccent()))
                    .statusBarColor(Color.parseColor(company.getColorPrimary()))
                    .coloredNavigationBar(true)
                    .navigationBarColor(Color.parseColor(company.getColorPrimary()))
                    .apply(this);
        }
        // All color strings are read above, while the Realm instance is still open.
        realm.close();
        setContentView(R.layout.activity_main_bottom);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        mFragmentManager = getFragmentManager();

        themeBottomNavigationMenu();
        // The restored index is read here, but the intent extra below replaces it. It is read
        // again later so that it wins.
        if (savedInstanceState != null) {
            mCurrentFragment = savedInstanceState.getInt(KEY_CURRENT_FRAGMENT, FRAGMENT_HOME);
        }

        if (getIntent() != null) {
            mCurrentFragment = getIntent().getIntExtra(EXTRA_FRAGMENT, FRAGMENT_HOME);
            mSelectedTab = getIntent().getIntExtra(EXTRA_TAB, 0);
        }
        // Selects the starting item before the listener exists, so no fragment is loaded by this
        // call.
        mBottomNavigationView.setCurrentItem(mCurrentFragment);
        mBottomNavigationView.enableAnimation(false);
        mBottomNavigationView.enableShiftingMode(false);
        mBottomNavigationView.enableItemShiftingMode(false);
        // Maps each menu id to its index. An unknown id keeps FRAGMENT_HOME.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                int selectedFragment = FRAGMENT_HOME;
                new HomeFragment();
                switch (item.getItemId()) {
                    case R.id.nav_home:
                        selectedFragment = FRAGMENT_HOME;
                        break;
                    case R.id.nav_profile:
                        selectedFragment = FRAGMENT_PROFILE;
                        break;
                    case R.id.nav_tracking:
                        selectedFragment = FRAGMENT_TRACKING;
                        break;
                    case R.id.nav_company:
                        selectedFragment = FRAGMENT_COMPANY;
                        break;
                    case R.id.nav_benefits:
                        selectedFragment = FRAGMENT_BENEFITS;
                        break;
                }

                Util.log(TAG, "Current " + mCurrentFragment + " - Selected: " + selectedFragment);
                // Re-tapping the shown item does nothing, except on the first event, when the
                // container is still empty.
                if ((mCurrentFragment != selectedFragment) || mFirstOpen) {
                    mCurrentFragment = selectedFragment;
                    replaceFragment();
                }
                mFirstOpen = false;
                return true;
            }
        });

        // Read after the intent extras, so after recreation the saved index wins over the launch
        // extra, and setCurrentItem below now goes through the listener.
        if (savedInstanceState != null) {
            mCurrentFragment = savedInstanceState.getInt(KEY_CURRENT_FRAGMENT, FRAGMENT_HOME);
        }
        mBottomNavigationView.setCurrentItem(mCurrentFragment);

        // Lets other screens switch items or refresh the notification indicator through local
        // broadcasts.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    Util.log(TAG, "Broadcast received, action: " + intent.getAction());
                    switch (intent.getAction()) {
                        case ACTION_CHANGE_FRAGMENT:
                            try {
                                mSelectedTab = intent.getIntExtra(EXTRA_TAB, 0);
                                // Selecting the item through the bar sends the change through the
                                // listener, which stores the tab for the new fragment.
                                mBottomNavigationView.setCurrentItem(intent.getIntExtra(EXTRA_FRAGMENT, FRAGMENT_HOME));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case ACTION_UPDATE_NOTIFICATION_INDICATOR:
                            invalidateOptionsMenu();
                            break;
                    }
                }
            }
        };

        // One receiver is registered for both actions. The single unregister in onDestroy removes
        // both registrations.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_CHANGE_FRAGMENT));

        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mBroadcastReceiver, new IntentFilter(ACTION_UPDATE_NOTIFICATION_INDICATOR));

        // The count arrives in onSuccess, which stores it and redraws the menu.
        new NotificationInteractor().getUnreadCount(this);
        mBottomNavigationView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener makes this run once, after the bar has real size and
                // position, which showSpotlight needs.
                mBottomNavigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The tour shows until onEnded clears the flag, which defaults to true. A banner
                // is never checked on a launch that shows the tour.
                if (PrefUtils.getBoolean(MainActivity.this, "show_menu_tutorial", true)) {
                    showSpotlight();
                } else {
                    getBanner();
                }
            }
        });

        // Runs on every creation. The callback acts only on a "200" response.
        updateKm();
    }

    /**
     * Fetches the home banner with the logged-in user's token and shows it only when its id is
     * newer than the stored last_shown_banner_id. Failures are only logged.
     */
    private void getBanner() {
        BelneraAPI api = BelneraAPI.Factory.create();
        Call<BannerResponse> bannerRequest = api.getHomeBanner(User.getLoggedUserToken());
        bannerRequest.enqueue(new Callback<BannerResponse>() {
            @Override
            public void onResponse(Call<BannerResponse> call, Response<BannerResponse> response) {
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    Banner banner = response.body().getPayload();
                    Util.log(TAG, new Gson().toJson(banner));
                    Util.log(TAG, "Current id: " + PrefUtils.getInt(MainActivity.this, "last_shown_banner_id", 0));
                    // For example, a stored id of 3 and a banner id of 5 shows the dialog, while a
                    // banner id of 3 does not. When nothing is stored, the default 0 lets any
                    // positive id through.
                    if (PrefUtils.getInt(MainActivity.this, "last_shown_banner_id", 0) < banner.getId()) {
                        try {
                            // Showing a dialog after the activity has saved state can throw, so
                            // the try keeps a late response from crashing.
                            BannerDialogFragment.Companion.newInstance(banner).show(MainActivity.this.getFragmentManager(), "Banner");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Util.log(TAG, "Error showing banner");
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<BannerResponse> call, Throwable t) {
                Util.log(TAG, "onFailure - getBanner");
                t.printStackTrace();
            }
        });
    }

    /**
     * Only a successful location-request result is forwarded, and it goes to whatever fragment
     * carries FRAGMENT_TAG.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK && requestCode == REQUEST_LOCATION_PERMISSION) {
            Fragment currentFragment = getFragmentManager().findFragmentByTag(FRAGMENT_TAG);
            currentFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Requests a km update. On a "200" response it starts UpdateUserInfoService and shows the
     * result dialog. Other responses and failures are only logged.
     */
    private void updateKm() {
        UpdateKmInteactor interactor = new UpdateKmInteactor();
        interactor.updateKm(new UpdateKmInteactor.UpdateKmCallback() {
            @Override
            public void onSuccess(String response) {
                Util.log(TAG, "Auto sync succeded with code " + response);
                try {
                    // The response is compared as text, so a response of 200 as a number would not
                    // match here.
                    if (response.equals("200")) {
                        Intent intent = new Intent(MainActivity.this, UpdateUserInfoService.class);
                        startService(intent);
                        new UpdateKmResponseDialogFragment()
                                .setResponseCode(response)
                                .show(MainActivity.this.getFragmentManager(), "Update Km");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {
                Util.log(TAG, "Auto sync failed");
            }
        });
    }

    /**
     * Builds a four-step tour over the home, profile, company and benefits slots, skipping
     * tracking at slot 2. Each step is a circle centred on its slot.
     */
    private void showSpotlight() {
        int loc[] = new int[2];
        mBottomNavigationView.getLocationInWindow(loc);
        // Integer division happens before the float conversion. A 1080 px bar gives 216 per slot,
        // so the centres are 108, 324, 756 and 972, each with radius 108.
        float width = mBottomNavigationView.getWidth() / 5;
        float height = mBottomNavigationView.getHeight();

        Util.log(TAG, "x:" + loc[0] + " - y:" + loc[1]);
        Util.log(TAG, "width:" + width + " - height:" + height);

        CustomTarget target5 = new CustomTarget.Builder(this)
                .setDuration(250)
                .setPoint(4 * width + width / 2, loc[1] + height / 2)
                .setShape(new Circle(width / 2))
                .setOverlay(inflateOverlayView(R.drawable.guided_tour_benefits, getString(R.string.spotlight_benefits_body), 3, width))
                .build();

        CustomTarget target4 = new CustomTarget.Builder(this)
                .setPoint(3 * width + width / 2, loc[1] + height / 2)
                .setDuration(250)
                .setShape(new Circle(width / 2))
                .setOverlay(inflateOverlayView(R.drawable.guided_tour_company, getString(R.string.spotlight_company_body), 2, width))
                .build();

        CustomTarget target3 = new CustomTarget.Builder(this)
                .setPoint(width + width / 2, loc[1] + height / 2)
                .setDuration(250)
                .setShape(new Circle(width / 2))
                .setOverlay(inflateOverlayView(R.drawable.guided_tour_profile, getString(R.string.spotlight_profile_body), 1, width))
                .build();

        CustomTarget target2 = new CustomTarget.Builder(this)
                .setPoint(width / 2, loc[1] + height / 2)
                .setDuration(250)
                .setShape(new Circle(width / 2))
                .setOverlay(inflateOverlayView(R.drawable.guided_tour_newsfeed, getString(R.string.spotlight_home_body), 0, width))
                .build();

        // The tour runs in the order of the targets given here, from left to right, whatever order
        // the variables were built in.
        mSpotlight = Spotlight.with(this)
                .setDuration(250)
                .setTargets(target2, target3, target4, target5)
                .setOnSpotlightStateListener(new OnSpotlightStateChangedListener() {
                    @Override
                    public void onStarted() {

                    }

                    @Override
                    public void onEnded() {
                        // After the tour ends, later launches skip it and check for a banner
                        // instead.
                        PrefUtils.putBoolean(MainActivity.this, "show_menu_tutorial", false);
                    }
                });


        mSpotlight.start();
    }

    /**
     * Inflates one tour popup with its image and text. Its left margin follows the slot position,
     * and the close and next buttons end the tour or move to the next target.
     */
    View inflateOverlayView(int imageRes, String body, int position, float width) {
        View v = LayoutInflater.from(MainActivity.this).inflate(R.layout.spotlight_overlay_popup, null);
        ((ImageView) v.findViewById(R.id.imageView)).setImageResource(imageRes);
        ((TextView) v.findViewById(R.id.tv_body)).setText(body);
        v.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mSpotlight is read at click time, after showSpotlight has assigned it, even
                // though this view is built before the assignment.
                mSpotlight.closeSpotlight();
            }
        });
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) v.findViewById(R.id.view_popup).getLayoutParams();
        // The bottom margin lifts the popup above the bar: 72 dp, or 128 dp when ContextUtils
        // reports a navigation bar.
        int dimen = 72;
        if (ContextUtils.hasNavBar(this)) {
            dimen = 128;
        }
        // The left margin is 8 + 36 × position dp, so positions 0 to 3 give 8, 44, 80 and 116 dp.
        params.setMargins((int) Util.convertDpToPixel(8 + 36 * position), 0, 0, (int) Util.convertDpToPixel(dimen));

        v.findViewById(R.id.btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSpotlight.closeCurrentTarget();
            }
        });
        return v;
    }

    /**
     * Tints the bar's icons and labels: the checked item takes the company primary color, and
     * disabled or other items are grey. Without a Company row it returns early and leaves the bar
     * untouched.
     */
    private void themeBottomNavigationMenu() {
        Realm realm = Realm.getDefaultInstance();
        Company company = realm.where(Company.class).findFirst();
        if (company == null) {
            realm.close();
            return;
        }
        // The color is read before close, because a managed Realm object cannot be read after its
        // instance closes.
        int primaryColor = Color.parseColor(company.getColorPrimary());
        realm.close();
        // The first matching state set wins. Checked comes before the last entry, which matches
        // any item not marked empty and so acts as the grey default.
        ColorStateList colors = new ColorStateList(new int[][]{
                DISABLED_STATE_SET,
                CHECKED_STATE_SET,
                EMPTY_STATE_SET
        }, new int[]{
                getResources().getColor(R.color.grey_dark),
                primaryColor,
                getResources().getColor(R.color.grey_dark)
        });
        mBottomNavigationView.setItemIconTintList(colors);
        mBottomNavigationView.setItemTextColor(colors);
    }

    @Override
    protected void onResume() {
        Util.log(TAG, "onResume");
        super.onResume();
        // Redraws the menu so onPrepareOptionsMenu shows the latest stored unread count.
        invalidateOptionsMenu();

        checkAppVersion();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Util.log(TAG, "onSaveInstanceSate");
        super.onSaveInstanceState(outState);
        // Lets onCreate bring back the same item after recreation.
        outState.putInt(KEY_CURRENT_FRAGMENT, mCurrentFragment);
    }

    /**
     * Loads the fragment for mCurrentFragment, tags it, passes mSelectedTab and sets the toolbar
     * title. The tracking index opens PrepareWorkoutActivity instead, or asks for location
     * permission first.
     */
    private void replaceFragment() {
        Util.log(TAG, "replacing fragment - " + mCurrentFragment);
        if (mCurrentFragment == FRAGMENT_TRACKING) {
            if (PermissionUtil.hasSelfPermission(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
                goToTracking();
            } else {
                requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
            }
        } else {
            MainOptionFragment fragment;
            String title = "";
            switch (mCurrentFragment) {
                case FRAGMENT_HOME:
                    fragment = new HomeFragment();
                    title = getString(R.string.title_fragment_home);
                    break;
                case FRAGMENT_PROFILE:
                    fragment = new MyProfileFragment();
                    title = getString(R.string.title_fragment_my_profile);
                    break;
                case FRAGMENT_TRACKING:
                    fragment = new RecordActivityFragment();
                    title = getString(R.string.title_record_activity);
                    break;
                case FRAGMENT_COMPANY:
                    fragment = new CompanyProfileFragment();
                    title = getString(R.string.title_fragment_community);
                    break;
                case FRAGMENT_BENEFITS:
                    fragment = new BenefitsFragment();
                    title = getString(R.string.title_fragment_benefits);
                    break;
                // Any index outside 0 to 4, such as 7, falls back to home.
                default:
                    fragment = new HomeFragment();
                    title = getString(R.string.title_fragment_home);
                    break;
            }
            // Set before commit, so the fragment already has its tab when it is created.
            fragment.setSelectedTab(mSelectedTab);
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // The tag lets onActivityResult find this fragment later. replace drops the previous
            // fragment from the container.
            transaction.replace(R.id.fragment_container, fragment, FRAGMENT_TAG);
            transaction.commit();
            if (getSupportActionBar() != null) {
                getSupportActionBar().setTitle(title);
            }
        }
    }

    /**
     * The floating record button skips the bar and goes to tracking directly.
     */
    @OnClick(R.id.fab_record_activity)
    public void startWorkout() {
        goToTracking();
    }

    /**
     * Opens the workout screen with a slide-up animation when fine location is granted. Otherwise
     * it requests it, and onRequestPermissionsResult calls back through replaceFragment.
     */
    private void goToTracking() {
        if (PermissionUtil.hasSelfPermission(MainActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION})) {
            Intent intent = new Intent(MainActivity.this, PrepareWorkoutActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_up, R.anim.no_change);
        } else {
            requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                // Once the grant arrives, it goes through replaceFragment to goToTracking, which
                // launches the workout screen.
                mCurrentFragment = FRAGMENT_TRACKING;
                replaceFragment();
            } else {
                Toast.makeText(MainActivity.this, R.string.toast_location_permission_denied,
                        Toast.LENGTH_LONG).show();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isHandled = false;
        if (item.getItemId() == R.id.action_healthy_tips) {
            startActivity(new Intent(this, TipCategoriesActivity.class));
            // Only the tips entry sends an analytics event. A value of -1 is passed as the event
            // value.
            GAUtils.sendEvent(this, "Home page", "tips", null, -1);
            isHandled = true;
        } else if (item.getItemId() == R.id.action_notifications) {
            startActivity(new Intent(this, NotificationActivity.class));
            isHandled = true;
        } else {
            isHandled = super.onOptionsItemSelected(item);
        }
        return isHandled;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The notifications item shows the unread count as its indicator.
        MenuItem notifications = menu.findItem(R.id.action_notifications);
        int unread = PrefUtils.getInt(this, "con.belnera.unread_count", 0);
        if (notifications != null) {
            // For example, a count of 3 formats the unread string with 3, and a count of 0 shows
            // the plain notifications title.
            notifications.setTitle(unread > 0 ? getString(R.string.menu_notifications_unread, unread)
                    : getString(R.string.title_activity_notifications));
        }
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onBackPressed() {
        // Back on any other item returns to home through the listener, which replaces the
        // fragment. Only a back press on home leaves the activity.
        if (mBottomNavigationView.getSelectedItemId() != R.id.nav_home) {
            mBottomNavigationView.setSelectedItemId(R.id.nav_home);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mBroadcastReceiver != null) {
            // The null check covers a teardown that happens before the receiver was created.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mBroadcastReceiver);
        }
        super.onDestroy();
    }

    private void checkAppVersion() {
        RemoteConfigUtils.getLong("android_current_version", new RemoteConfigUtils.OnValueFetchedListener() {
            @Override
            public void onValueFetched(Object value) {
                // The fetched value is unboxed as a long, so it must arrive as a Long.
                long lastVersion = (long) value;
                // If the package lookup fails, this stays 0, so any positive remote version shows
                // the dialog.
                int versionCode = 0;
                try {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    Log.e(TAG, "Error trying to get app info");
                }
                // For example, remote 42 against installed 40 shows the update dialog, while equal
                // codes do not.
                if (versionCode < lastVersion) {
                    try {
                        new UpdateAppDialogFragment().show(getFragmentManager(), "Update");
                        Util.log(TAG, "Showing pupup");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    @Override
    public void onSuccess(int count) {
        Util.log(TAG, "Unread counter " + count);
        // Storing the count lets onPrepareOptionsMenu read it whenever the menu is rebuilt.
        PrefUtils.putInt(this, "con.belnera.unread_count", count);
        invalidateOptionsMenu();
    }

    /**
     * On failure the previously stored unread count stays in place.
     */
    @Override
    public void onError() {

    }
}
