/*
 * Shows a just-finished workout, loaded from Realm by the id passed in the intent, draws its route
 * on a map, lets the user pick the workout type, and then either uploads the workout or discards
 * it. onCreate loads the record into mActivity, which onMapReady, saveActivity and the upload
 * callback all share. The route is drawn only after the asynchronous map callback arrives. The
 * type picked with the floating buttons is kept in a preference and written onto the record at
 * save time. Saving goes from a Realm write to a Retrofit upload to a result dialog and then the
 * share screen; every failed upload starts SyncService and returns to MainActivity.
 */
package com.belnera.tempo.modules.tracking;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.crashlytics.android.Crashlytics;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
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
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.model.NewsfeedActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.share.SharePagerActivity;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.MapsUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FinishedActivity extends ATEActivity implements OnMapReadyCallback {

    private static final String TAG = FinishedActivity.class.getSimpleName();

    /**
     * Intent key for the local Realm id of the workout to show.
     */
    public static final String EXTRA_ACTIVITY_ID = "finishedactivity.activityid";
    /**
     * Intent key under which the workout summary, serialized to JSON with Gson, is handed to
     * SharePagerActivity.
     */
    public static final String EXTRA_ACTIVITY = "extra_activity";
    /**
     * Stays 0 when the intent has no id extra. The lookup then finds a record only if one has id
     * 0, and a null mActivity sends saveActivity down the manual-entry branch.
     */
    int mActivityId = 0;
    /**
     * Set to true as soon as a save starts or a discard is confirmed. After that, back press skips
     * the confirmation dialog and goes straight to MainActivity.
     */
    private boolean isSaving = false;

    GoogleMap mGoogleMap;
    ProgressDialog mProgressDialog;
    Realm mRealm;
    /**
     * The Realm-managed record being shown, or null when none matched mActivityId. The
     * manual-entry branch of saveActivity assigns it.
     */
    private MyActivity mActivity;

    @BindView(R.id.tv_distance)
    TextView mTextViewDistance;

    @BindView(R.id.tv_duration)
    TextView mTextViewDuration;

    @BindView(R.id.tv_pace)
    TextView mTextViewPace;

    @BindView(R.id.container_stats)
    LinearLayout mStatsContainer;

    @BindView(R.id.tv_save)
    TextView mTextViewSave;

    @BindView(R.id.fam_activity_type)
    FloatingActionMenu mFamActivityType;

    @BindView(R.id.fab_cycling)
    FloatingActionButton mFabCycling;

    @BindView(R.id.fab_running)
    FloatingActionButton mFabRunning;

    @BindView(R.id.fab_walking)
    FloatingActionButton mFabWalking;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.mapView)
    MapView mMapView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finished);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_left);
            getSupportActionBar().setTitle(R.string.activity_finished_title);
        }

        // Reads the id before the Realm lookup below, which depends on it.
        if (getIntent() != null && getIntent().hasExtra(EXTRA_ACTIVITY_ID)) {
            mActivityId = getIntent().getIntExtra(EXTRA_ACTIVITY_ID, 0);
        }

        customizeFabs();

        mRealm = Realm.getDefaultInstance();

        //Load recently saved activity and display it
        mActivity = mRealm.where(MyActivity.class).equalTo("id", mActivityId).findFirst();
        if (mActivity != null) {
            // The distance is shown as the raw float with no formatting or unit.
            mTextViewDistance.setText(mActivity.getDistance() + "");
            mTextViewDuration.setText(Util.formatDuration(mActivity.getDuration()));
            mTextViewPace.setText(MapsUtils.formatPace(mActivity.getDuration(), mActivity.getDistance()));
        }

        // MapView needs the host's lifecycle calls forwarded to it, starting with onCreate. The
        // map itself arrives later through onMapReady.
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        // Restores the icon for the last chosen type. A stored value other than run, bike or walk
        // matches no case and leaves the menu's default icon.
        mFamActivityType.setIconAnimated(false);
        switch (PrefUtils.getString(this, "com.belnera.last_activity_type", "run")) {
            case "run":
                mFamActivityType.getMenuIconView().setImageResource(R.drawable.ic_running_white);
                break;
            case "bike":
                mFamActivityType.getMenuIconView().setImageResource(R.drawable.ic_cycling_white);
                break;
            case "walk":
                mFamActivityType.getMenuIconView().setImageResource(R.drawable.ic_walking_white);
                break;
        }

    }

    /**
     * Tints the three type buttons and the menu button with the company primary color. The ripple
     * is that color blended 60% toward black, a darker shade for the pressed effect.
     */
    private void customizeFabs() {
        mFabCycling.setColorNormal(Color.parseColor(Company.getPrimaryColor()));
        mFabCycling.setColorPressed(Color.parseColor(Company.getPrimaryColor()));
        mFabCycling.setColorRipple(ColorUtils.blendARGB(Color.parseColor(Company.getPrimaryColor()), Color.BLACK, 0.6f));

        mFabRunning.setColorNormal(Color.parseColor(Company.getPrimaryColor()));
        mFabRunning.setColorPressed(Color.parseColor(Company.getPrimaryColor()));
        mFabRunning.setColorRipple(ColorUtils.blendARGB(Color.parseColor(Company.getPrimaryColor()), Color.BLACK, 0.6f));

        mFabWalking.setColorPressed(Color.parseColor(Company.getPrimaryColor()));
        mFabWalking.setColorNormal(Color.parseColor(Company.getPrimaryColor()));
        mFabWalking.setColorRipple(ColorUtils.blendARGB(Color.parseColor(Company.getPrimaryColor()), Color.BLACK, 0.6f));

        mFamActivityType.setMenuButtonColorNormal(Color.parseColor(Company.getPrimaryColor()));
        mFamActivityType.setMenuButtonColorPressed(Color.parseColor(Company.getPrimaryColor()));
        mFamActivityType.setMenuButtonColorRipple(ColorUtils.blendARGB(Color.parseColor(Company.getPrimaryColor()), Color.BLACK, 0.6f));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        if (mActivity != null && mActivity.getRoute() != null && mActivity.getRoute().size() > 1) {
            drawRoute();
        }
    }

    /**
     * Checks the route size again, so it is also guarded when called from elsewhere. It places the
     * start and end markers, moves the camera to fit the route, then draws the line.
     */
    private void drawRoute() {

        if (mActivity.getRoute() != null && mActivity.getRoute().size() > 1) {
            List<Location> mRoute = mActivity.getRouteLocation();
            addMarkers(mRoute);
            animateToPolyline(mRoute);

            // Adds one two-point polyline for each pair of consecutive locations, so n points give
            // n-1 polylines; for example, 4 points give 3 segments.
            for (int i = 0; i < mRoute.size() - 1; i++) {
                LatLng location1 = new LatLng(mRoute.get(i).getLatitude(), mRoute.get(i)
                        .getLongitude());
                LatLng location2 = new LatLng(mRoute.get(i + 1).getLatitude(), mRoute.get(i + 1)
                        .getLongitude());

                mGoogleMap.addPolyline(new PolylineOptions().add(location1, location2).width(5).color(ContextCompat.getColor(this, R.color.colorPrimary)));
            }
        }
    }

    /**
     * Places a green marker on the first location and a red marker on the last. The list must not
     * be empty, which drawRoute's size guard is there to ensure.
     */
    private void addMarkers(List<Location> locationList) {
        //add Start and End marker in current Activity

        Location startLocation = locationList.get(0);
        Location lastLocation = locationList.get(locationList.size() - 1);


        MarkerOptions marker = new MarkerOptions().position(
                new LatLng(startLocation.getLatitude(), startLocation.getLongitude())).title("");
        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dot_green));
        mGoogleMap.addMarker(marker);
        MarkerOptions marker2 = new MarkerOptions().position(
                new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude())).title("");
        marker2.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_dot_red));
        mGoogleMap.addMarker(marker2);
    }


    /**
     * Builds bounds that include every route point and animates the camera to fit them. The area
     * used is the full screen width by 300dp high, with a 36dp margin.
     */
    private void animateToPolyline(List<Location> mRoute) {
        LatLngBounds.Builder b = new LatLngBounds.Builder();
        for (Location location : mRoute) {
            b.include(new LatLng(location.getLatitude(), location.getLongitude()));
        }
        LatLngBounds bounds = b.build();


        int width = getResources().getDisplayMetrics().widthPixels;
        // The explicit width and height overload of newLatLngBounds lets the camera fit before the
        // map has been laid out. The 300dp height is used here as the map's height.
        int height = (int) Util.convertDpToPixel(300);
        int padding = (int) Util.convertDpToPixel(36);

        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding));
    }

    @Override
    public void onBackPressed() {
        // Before any save or discard, backing out asks for confirmation, because leaving would
        // abandon a recorded workout. Once isSaving is set, it leaves directly.
        if (!isSaving) {
            showConfirmExitDialog();
        } else {
            goToMainActivity();
        }
    }

    /**
     * Confirming the dialog deletes the local record and goes to MainActivity; cancelling only
     * closes the dialog. Both button labels get the company accent color.
     */
    private void showConfirmExitDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.AlertDialogTheme)
                .setTitle(R.string.dialog_discart_activity_title)
                .setMessage(R.string.dialog_discart_activity_message)
                .setPositiveButton(R.string.discart, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeActivityFromLocal();
                        // Set before navigating so that a back press during the move does not
                        // reopen the dialog.
                        isSaving = true;
                        goToMainActivity();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();

        // Button views exist only once the dialog is shown, so the recolouring waits for the show
        // callback.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor(Company.getAccentColor()));
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor(Company.getAccentColor()));
            }
        });

        dialog.show();


    }


    /**
     * The remaining lifecycle methods pass each event on to MapView, which needs them to manage
     * its own resources.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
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
        if (mRealm != null) {
            mRealm.close();
        }
    }


    @OnClick(R.id.tv_save)
    public void saveActivity() {
        // Disables the save button so a second tap cannot start a second upload while this one
        // runs.
        mTextViewSave.setClickable(false);

        isSaving = true;

        //First check if there's a connection. If not, don't do anything and sync later
        if (!Util.isNetworkAvailable(this)) {
            Toast.makeText(this, R.string.save_activity_no_connection, Toast.LENGTH_LONG).show();
            // The record stays in Realm, and SyncService is started so it can send it later.
            startService(new Intent(this, SyncService.class));
            goToMainActivity();
        } else if (mActivity == null) {
            //Activity is not saved in local database. Come from "Save manually option" and must show a dialog to fill the parameters
            final SaveActivityManuallyDialogFragment fragment = new SaveActivityManuallyDialogFragment();
            fragment.setOnSaveListener(new SaveActivityManuallyDialogFragment.OnSaveListener() {
                @Override
                public void onSave(final float distance, final int duration) {
                    //Save activity local
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            mActivity = realm.createObject(MyActivity.class);
                            mActivity.setDuration(duration);
                            mActivity.setDistance(distance);
                            // Start time is stored in whole seconds since the epoch, by dividing
                            // milliseconds by 1000.
                            mActivity.setStartTime(new Date().getTime() / 1000);
                            mActivity.setType(PrefUtils.getString(FinishedActivity.this, "com.belnera.last_activity_type", "run"));
                            mActivity.setUserId(User.getLoggedUserId());

                            Util.log(TAG, "Setting activity type: " + mActivity.getType());

                            // The id is one above the largest existing id. For an empty table max
                            // returns null, so the first id is 1; if the largest is 7, the new id
                            // is 8.
                            Number currentIdNum = realm.where(MyActivity.class).max("id");
                            int nextId;
                            if (currentIdNum == null) {
                                nextId = 1;
                            } else {
                                nextId = currentIdNum.intValue() + 1;
                            }
                            mActivity.setId(nextId);

                            Util.log(TAG, "Realm object created with id " + nextId);

                        }
                    });

                    saveActivity();

                }
            });
            fragment.show(getFragmentManager(), "Save Manually");


        } else {
            // Writes the currently selected type onto the record before its params are built, so
            // the upload carries the latest choice.
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    mActivity.setType(PrefUtils.getString(FinishedActivity.this, "com.belnera.last_activity_type", "run"));
                }
            });

            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl("https://fitness.example/api/app/9/")
                    .addConverterFactory(GsonConverterFactory.create());
            Retrofit mRetrofit = builder.build();
            BelneraAPI mClient = mRetrofit.create(BelneraAPI.class);


            //Build request params
            Map<String, String> params = mActivity.buildParamsForMySQL(this);
            Util.log(TAG, "Params " + params.toString());

            //Show progress dialog
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setMessage(getString(R.string.progressdialog_saving_activity));
            mProgressDialog.show();
            // Not cancelable, so the user cannot dismiss the dialog and act while the request is
            // in flight.
            mProgressDialog.setCancelable(false);

            //Save activity
            Call<SaveResponse> call = mClient.saveActivityToMySQL(
                    Integer.valueOf(params.get("user_id")),
                    Float.valueOf(params.get("distance")),
                    Integer.valueOf(params.get("calories")),
                    Integer.valueOf(params.get("duration")),
                    String.valueOf(params.get("date")),
                    params.get("type"),
                    params.get("polyline"),
                    Integer.valueOf(params.get("offset")),
                    params.get("info_x_km"),
                    params.get("app_version"),
                    params.get("device_os"),
                    Integer.valueOf(params.get("fake_locations")),
                    User.getLoggedUserToken());

            // The request holds its own Realm reference, so mActivity stays valid if this screen is
            // destroyed (onDestroy closes mRealm) before the answer arrives.
            final Realm requestRealm = Realm.getDefaultInstance();
            // On Android, Retrofit delivers enqueue callbacks on the main thread, so they can
            // touch views and start activities directly.
            call.enqueue(new Callback<SaveResponse>() {
                @Override
                public void onResponse(Call<SaveResponse> call, final Response<SaveResponse> response) {

                    // Closes the progress dialog first on every outcome, before the branches
                    // below.
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    if (response.isSuccessful() && response.body() != null) {
                        Util.log(TAG, new Gson().toJson(response.body()));


                        // A body that reports failure or lacks a payload is logged as an exception
                        // for reporting. A failure flag alone does not stop the flow.
                        if (!response.body().isSuccess() || response.body().getPayload() == null) {
                            Crashlytics.logException(new Exception("Response: " + new Gson().toJson(response.body())));
                        }

                        //Without a payload there is no remote id; leave it to the sync service
                        if (response.body().getPayload() == null) {
                            Toast.makeText(FinishedActivity.this, R.string.save_activity_no_connection, Toast.LENGTH_LONG).show();
                            startService(new Intent(FinishedActivity.this, SyncService.class));
                            goToMainActivity();
                            requestRealm.close();
                            return;
                        }

                        // The id the server assigned to the upload. It becomes the record's
                        // remoteId and names the route image.
                        final int actitivyId = response.body().getPayload().getActivityId();

                        requestRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {

                                // Looks the record up again by its local id inside this
                                // transaction and stores the remote id on it. A missing record is
                                // skipped.
                                MyActivity activity = realm.where(MyActivity.class).equalTo("id", mActivity.getId()).findFirst();
                                if (activity != null) {
                                    activity.setRemoteId(actitivyId);
                                }

                                // SyncService is started here as well.
                                startService(new Intent(FinishedActivity.this, SyncService.class));
                                Util.log(TAG, "Setting params");
                                final NewsfeedActivity activity2 = new NewsfeedActivity();
                                // Rounds to two decimals: 5.678 becomes 567.8, then 568, then
                                // 5.68.
                                activity2.setDistance(Math.round(mActivity.getDistance() * 100.0) / 100.0);

                                activity2.setFormattedDuration(FormatUtils.formatDuration(mActivity.getDuration()));
                                activity2.setFormattedPace(FormatUtils.formatPace(mActivity.getDuration(), mActivity.getDistance()));
                                // The route image URL is derived only from the server activity id.
                                activity2.setRouteImageUrl("https://static.example/fitness-apis/routes/static-maps/sp/" + actitivyId + ".jpg");

                                try {
                                    SaveActivityResponseDialogFragment responseDialogFragment = new SaveActivityResponseDialogFragment();
                                    responseDialogFragment.setPayload(response.body().getPayload());

                                    // Once the result dialog closes, the summary goes to the share
                                    // screen as JSON, and this screen finishes so back does not
                                    // return to it.
                                    responseDialogFragment.setOnDismissListener(new SaveActivityResponseDialogFragment.OnDismissListener() {
                                        @Override
                                        public void onDismiss() {
                                            Intent intent = new Intent(FinishedActivity.this, SharePagerActivity.class);
                                            intent.putExtra(EXTRA_ACTIVITY, new Gson().toJson(activity2));
                                            startActivity(intent);
                                            finish();
                                        }
                                    });

                                    responseDialogFragment.show(getFragmentManager(), "Response Dialog");

                                } catch (IllegalStateException e) {
                                    Toast.makeText(FinishedActivity.this, R.string.toast_activity_saved, Toast.LENGTH_LONG).show();

                                    //Launch activity for Sharing
                                    Intent intent = new Intent(FinishedActivity.this, SharePagerActivity.class);
                                    intent.putExtra(EXTRA_ACTIVITY, new Gson().toJson(activity2));
                                    startActivity(intent);
                                    finish();

                                }

                            }
                        });


                    } else {
                        // An HTTP error or empty body is handled like no connection: the local
                        // record is left to SyncService.
                        Util.log(TAG, "Unsuccessful response");
                        Toast.makeText(FinishedActivity.this, R.string.save_activity_no_connection, Toast.LENGTH_LONG).show();
                        startService(new Intent(FinishedActivity.this, SyncService.class));
                        goToMainActivity();
                    }
                    requestRealm.close();
                }

                @Override
                public void onFailure(Call<SaveResponse> call, Throwable t) {
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                    }

                    Util.log(TAG, "onFailure");
                    t.printStackTrace();
                    Toast.makeText(FinishedActivity.this, R.string.save_activity_no_connection, Toast.LENGTH_LONG).show();
                    startService(new Intent(FinishedActivity.this, SyncService.class));
                    goToMainActivity();
                    requestRealm.close();
                }
            });
        }
    }

    /**
     * Deletes the record with mActivityId on a background Realm thread. A missing record is not an
     * error. The result is only logged, and navigation does not wait for it.
     */
    private void removeActivityFromLocal() {


        mRealm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MyActivity activityToDelete = realm.where(MyActivity.class)
                        .equalTo("id", mActivityId)
                        .findFirst();
                if (activityToDelete != null) {
                    Util.log(TAG, "Deleting activity with id " + activityToDelete.getId());
                    activityToDelete.deleteFromRealm();
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Util.log(TAG, "Activity deleted successfully");
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Util.log(TAG, "Something went wrong ");
                error.printStackTrace();
            }
        });

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar up button asks for confirmation even when isSaving is already set,
                // unlike the back button.
                showConfirmExitDialog();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void goToMainActivity() {
        Intent i = new Intent(this, MainActivity.class);
        // Clearing the task makes MainActivity the only screen left, so back cannot return to this
        // finished workout.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        finish();
    }

    @OnClick(R.id.fab_running)
    public void runningSelected() {
        // The stored type is what onCreate reads for the icon and what saveActivity writes onto
        // the record. Each button sends its own analytics label, then updates the menu icon and
        // closes the menu.
        PrefUtils.putString(this, "com.belnera.last_activity_type", "run");
        GAUtils.sendEvent(this, "Tracking", "Select activity type", "Running", -1L);

        mFamActivityType.getMenuIconView().setImageResource(R.drawable.ic_running_white);
        mFamActivityType.close(true);
    }

    @OnClick(R.id.fab_walking)
    public void walkingSelected() {
        PrefUtils.putString(this, "com.belnera.last_activity_type", "walk");
        GAUtils.sendEvent(this, "Tracking", "Select activity type", "Walking", -1L);

        mFamActivityType.getMenuIconView().setImageResource(R.drawable.ic_walking_white);
        mFamActivityType.close(true);
    }

    @OnClick(R.id.fab_cycling)
    public void cyclingSelected() {
        PrefUtils.putString(this, "com.belnera.last_activity_type", "bike");
        GAUtils.sendEvent(this, "Tracking", "Select activity type", "Cycling ", -1L);

        mFamActivityType.getMenuIconView().setImageResource(R.drawable.ic_cycling_white);
        mFamActivityType.close(true);
    }
}
