/*
 * Shows one workout from the feed. onCreate decodes the JSON passed in the launching intent into a
 * NewsfeedActivity and fills the screen at once, then asks ActivityDetailPresenter for a fresh
 * copy, which arrives later through showDetail and repaints the same views. The route is drawn on
 * a MapView whose lifecycle calls are forwarded from each activity callback. Drawing needs both
 * the GoogleMap from onMapReady and a route of at least two points, so whichever of the two
 * arrives last does the drawing. The toolbar menu and the analytics screen name depend on whether
 * the activity belongs to the logged user.
 */
package com.belnera.tempo.modules.activitydetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.share.SharePagerActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ActivityDetailActivity extends ATEActivity implements OnMapReadyCallback,
        ActivityDetailContract.View {
    private static final String TAG = ActivityDetailActivity.class.getSimpleName();

    /**
     * Intent key whose value must be a NewsfeedActivity serialized with Gson; the share intent
     * reuses the same literal key.
     */
    public static final String EXTRA_ACTIVITY = "extra_activity";
    /**
     * Activity on screen: first set from the intent, then replaced by every showDetail call, and
     * read by the click, menu, map and lifecycle code.
     */
    NewsfeedActivity mActivity;

    /**
     * Analytics screen names; onResume picks one by comparing the activity's user id with the
     * logged user.
     */
    private static final String SCREEN_NAME_OTHERS = "Others Activity Detail";
    private static final String SCREEN_NAME_OWN = "Own Activity Detail";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_container)
    LinearLayout mViewContainer;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.mapView)
    MapView mMapView;

    @BindView(R.id.tv_name)
    TextView mTextViewName;
    @BindView(R.id.civ_profile)
    CircleImageView mImageViewProfile;
    @BindView(R.id.tv_time_ago)
    TextView mTextViewTimeAgo;
    @BindView(R.id.tv_description)
    TextView mTextViewDescription;
    @BindView(R.id.tv_distance)
    TextView mTextViewDistance;
    @BindView(R.id.tv_duration)
    TextView mTextViewDuration;
    @BindView(R.id.tv_pace)
    TextView mTextViewPace;
    @BindView(R.id.tv_points)
    TextView mTextViewPoints;
    @BindView(R.id.iv_activity_type)
    ImageView mImageViewType;
    @BindView(R.id.view_points)
    View mViewPoints;
    @BindView(R.id.tv_calories)
    TextView mTextViewCalories;
    @BindView(R.id.tv_area)
    TextView mTextViewArea;

    @BindView(R.id.view_pace)
    View mViewPace;
    @BindView(R.id.view_distance)
    View mViewDistance;

    @BindView(R.id.view_go_to_stats)
    View mViewGoToStats;

    /**
     * Stays null until onMapReady runs, which is why drawRoute checks it before touching the map.
     */
    GoogleMap mGoogleMap;

    /**
     * Created in onCreate; its callbacks come back through the ActivityDetailContract.View methods
     * below.
     */
    ActivityDetailContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_activity);

        // Binding must come before setSupportActionBar and showDetail, because both use the bound
        // views.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.activity_detail_title);
        }

        // Showing the intent's copy right away fills the screen before the network answer arrives.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_ACTIVITY)) {
            Gson gson = new Gson();
            mActivity = gson.fromJson(getIntent().getStringExtra(EXTRA_ACTIVITY), NewsfeedActivity.class);

            showDetail(mActivity);
        }

        mPresenter = new ActivityDetailPresenter(this);
        // The fetched result later replaces mActivity through showDetail, so the menu and click
        // handlers then see the server's copy.
        mPresenter.getActivityDetail(mActivity.getActivityId(), mActivity.getUserId());

        // The MapView needs onCreate with the saved state before getMapAsync; onMapReady is called
        // back later.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);
    }

    /**
     * Opens the per-segment stats only when the segmented summary has at least one entry.
     * showDetail shows the button for any non-null list, so a tap on an empty list does nothing.
     */
    @OnClick(R.id.view_go_to_stats)
    public void goToStatsAxtivity() {
        if(mActivity.getSegmentedSummary() != null && !mActivity.getSegmentedSummary().isEmpty()) {
            Intent i = new Intent(this, SimpleStatsXKmActivity.class);
            // The list travels as Gson JSON under "extra_stats_list"; the receiving screen must
            // parse the same shape.
            i.putExtra("extra_stats_list", new Gson().toJson(mActivity.getSegmentedSummary()));
            startActivity(i);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // The map is kept so that a later showDetail call can also draw the route.
        mGoogleMap = googleMap;
        if (mActivity.getRoute() != null) {
            drawRoute();
        }
    }

    /**
     * Draws only once the map is ready and the route has two or more points, because one point
     * gives no segment. For n points it adds n−1 two-point polylines, 5 px wide in colorPrimary: a
     * 4-point route gives segments 0→1, 1→2 and 2→3. Earlier overlays are cleared, then markers and
     * camera move come first.
     */
    private void drawRoute() {
        if (mGoogleMap != null && mActivity.getRoute() != null && mActivity.getRoute().size() > 1) {
            List<LatLng> mRoute = mActivity.getRoute();
            mGoogleMap.clear();
            addMarkers(mRoute);
            animateToPolyline(mRoute);
            for (int i = 0; i < mRoute.size() - 1; i++) {
                LatLng location1 = mRoute.get(i);
                LatLng location2 = mRoute.get(i + 1);
                mGoogleMap.addPolyline(new PolylineOptions()
                        .add(location1, location2)
                        .width(5).color(ContextCompat.getColor(ActivityDetailActivity.this, R.color.colorPrimary)));

            }
        }
    }

    /**
     * Puts a green dot on the first point and a red dot on the last. The list must not be empty;
     * drawRoute guarantees at least two points.
     */
    private void addMarkers(List<LatLng> locationList) {
        LatLng startLocation = locationList.get(0);
        LatLng lastLocation = locationList.get(locationList.size() - 1);

        MarkerOptions marker = new MarkerOptions().position(startLocation).title("");
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dot_green));

        mGoogleMap.addMarker(marker);

        MarkerOptions endMarker = new MarkerOptions().position(lastLocation).title("");
        endMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dot_red));
        mGoogleMap.addMarker(endMarker);
    }

    /**
     * Builds bounds that cover every route point and fits them into a box the full screen width
     * wide and 300 dp high, keeping 36 dp of padding. Because the size is passed explicitly, the
     * camera update does not depend on the map view having been laid out yet.
     */
    private void animateToPolyline(List<LatLng> mRoute) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (LatLng location : mRoute) {
            builder.include(location);
        }

        LatLngBounds bounds = builder.build();

        int width = getResources().getDisplayMetrics().widthPixels;
        // 300 dp and 36 dp are converted to pixels, because newLatLngBounds takes pixel sizes.
        int height = (int) Util.convertDpToPixel(300);
        int padding = (int) Util.convertDpToPixel(36);

        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));

    }

    @Override
    protected void onStart() {
        super.onStart();
        mMapView.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView must be forwarded each lifecycle event; onPause, onStop and onDestroy below
        // do the same.
        mMapView.onResume();

        // A user id of 0 is treated as the logged user's own activity, just as in
        // onCreateOptionsMenu.
        if (mActivity.getUserId() == User.getLoggedUserId() || mActivity.getUserId() == 0) {
            GAUtils.sendScreenName(this, SCREEN_NAME_OWN);
        } else {
            GAUtils.sendScreenName(this, SCREEN_NAME_OTHERS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mMapView.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Home navigates back and reports the item as consumed. Share and profile start their screens
     * but still return the superclass result, and other items go straight to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        boolean consumed;
        if (itemId == android.R.id.home) {
            onBackPressed();
            consumed = true;

        } else {
            if( itemId == R.id.action_share) {
                Util.log(TAG, new Gson().toJson(mActivity));
                Intent intent = new Intent(this, SharePagerActivity.class);
                // The whole current activity, including the version refreshed by the presenter, is
                // passed on as JSON.
                intent.putExtra("extra_activity", new Gson().toJson(mActivity));
                startActivity(intent);
            } else if (itemId == R.id.action_go_to_profile) {
                Intent intent = new Intent(this, UserProfileActivity.class);
                // Only the int user id is passed, so the profile screen loads the user itself.
                intent.putExtra("extra_user_id", mActivity.getUserId());
                startActivity(intent);
            }
            consumed =  super.onOptionsItemSelected(item);
        }

        return consumed;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The same ownership test as in onResume chooses which menu to inflate; it reads mActivity
        // as it stands when the menu is built.
        if (mActivity.getUserId() == User.getLoggedUserId() || mActivity.getUserId() == 0) {
            getMenuInflater().inflate(R.menu.menu_own_activity_detail, menu);
        } else {
            getMenuInflater().inflate(R.menu.menu_others_activity_detail, menu);
        }
        return true;
    }


    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    /**
     * Runs first from onCreate with the intent's data and again from the presenter with the
     * fetched copy. Each run overwrites every field, so the second call replaces the first.
     */
    @Override
    public void showDetail(NewsfeedActivity activity) {

        mActivity = activity;

        mTextViewDescription.setText(mActivity.getDescription());

        mTextViewName.setText(mActivity.getUserName());

        Picasso.with(this)
                .load(mActivity.getUserProfilePicUrl())
                .noFade()
                .into(mImageViewProfile);

        // The distance is shown as the raw number, with no formatting, unlike duration and pace.
        mTextViewDistance.setText(String.valueOf(mActivity.getDistance()));

        mTextViewTimeAgo.setText(mActivity.getFormattedTimeAgo());

        mTextViewDuration.setText(mActivity.getFormattedDuration());

        mTextViewPace.setText(mActivity.getFormattedPace());

        mTextViewPoints.setText(mActivity.getPoints());
        mTextViewCalories.setText(mActivity.getCalories());

        mTextViewArea.setText(mActivity.getArea());


        // Rows without data use GONE and collapse, while the map and stats button use INVISIBLE
        // and keep their space in the layout.
        mViewDistance.setVisibility(mActivity.hasDistance() ? View.VISIBLE : View.GONE);
        mViewPace.setVisibility(mActivity.hasPace() ? View.VISIBLE : View.GONE);
        mMapView.setVisibility(mActivity.getRoute() != null && !mActivity.getRoute().isEmpty() ? View.VISIBLE : View.INVISIBLE);
        mViewGoToStats.setVisibility(mActivity.getSegmentedSummary() != null  ? View.VISIBLE : View.INVISIBLE);

        // This call is a no-op until onMapReady has stored the map; after that, each refresh draws
        // again.
        drawRoute();

        // Switching on a String throws NullPointerException for a null type. An unknown type
        // matches no case and leaves the image view unchanged.
        switch (mActivity.getActivityType()) {
            case "basket":
                mImageViewType.setImageResource(R.drawable.ic_basketball);
                break;
            case "bike":
                mImageViewType.setImageResource(R.drawable.ic_cycling_grey);
                break;
            case "crossfit":
                mImageViewType.setImageResource(R.drawable.ic_treadmill_grey);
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
            case "treadmill":
                mImageViewType.setImageResource(R.drawable.ic_treadmill_grey);
                break;
            case "walk":
                mImageViewType.setImageResource(R.drawable.ic_walking_grey);
                break;
            case "yoga":
                mImageViewType.setImageResource(R.drawable.ic_yoga_grey);
                break;
            case "run":
                mImageViewType.setImageResource(R.drawable.ic_running_grey);
                break;
            case "rowing":
                mImageViewType.setImageResource(R.drawable.ic_rowing);
                break;
            case "dancing":
                mImageViewType.setImageResource(R.drawable.ic_dance);
                break;
            case "golf":
                mImageViewType.setImageResource(R.drawable.ic_golf);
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
        }
    }

    @Override
    public void showError(String message) {
        // The interactor passes null when there is no server message, so a generic
        // check-your-connection text is shown instead.
        Toast.makeText(this, message == null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }
}
