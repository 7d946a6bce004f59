/*
 * The screen of a GPS workout in progress. It starts and binds LocationTrackingService, which
 * records the route into the unfinished MyActivity in Realm, and once a second shows from that
 * record the distance, the pace and the state (running or paused, also after an auto-pause), and
 * the time that the service's chronometer counts (asked with MSG_REQUEST_ELAPSED_MS, answered with
 * MSG_SEND_ELAPSED_TIME_MS). Pause and resume go to the service as MSG_PAUSE_CHRONOMETER and
 * MSG_RESUME_CHRONOMETER; finish closes the record (status finished, distance in km, duration in
 * seconds), stops the service and opens FinishedActivity with the record's id. It also draws the
 * route on the map, changes the workout type, controls the music player through media key events
 * and takes pictures that SharePicDialog shares with the current figures.
 * Started with extra_start_key=1 by CountdownActivity (a new workout: the paused time that the
 * service keeps in tray's AppPreferences starts at zero) and without extras by the service's
 * notification (the workout in progress).
 */
package com.belnera.tempo.modules.tracking;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.github.clans.fab.FloatingActionMenu;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.PolylineOptions;
import com.belnera.tempo.R;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.model.MyLocation;
import com.belnera.tempo.modules.share.SharePicDialog;
import com.belnera.tempo.utils.FormatUtils;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.List;
import java.util.Locale;

import net.grandcentrix.tray.AppPreferences;

public class RunActivity extends AppCompatActivity implements OnMapReadyCallback {

    private static final String TAG = RunActivity.class.getSimpleName();

    public static final String EXTRA_START_KEY = "extra_start_key";
    /**
     * Keys of the paused time that LocationTrackingService keeps in AppPreferences (milliseconds).
     */
    private static final String KEY_TIME_PAUSED = "running_time_paused";
    private static final String KEY_TIME_WHEN_PAUSED = "running_time_whe_paused";
    private static final String KEY_PHOTO_PATH = "photo_path";
    private static final int REQUEST_CAPTURE_IMAGE = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    private static final long REFRESH_INTERVAL_MS = 1000;

    TextView mTextViewPace;
    TextView mTextViewDistance;
    TextView mTextViewState;
    Button mButtonStop;
    Button mButtonFinish;
    Button mButtonResume;
    FloatingActionButton mButtonToggleMap;
    RelativeLayout mViewButtons;
    LinearLayout mViewDetails;
    LinearLayout mViewMap;
    Chronometer mChronometer;
    RelativeLayout mViewMediaControllers;
    TextView mTextViewMediaTitle;
    TextView mTextViewMediaArtist;
    TextView mTextViewMediaAlbum;
    ImageView mImageViewArt;
    ImageView mImageViewPrevious;
    ImageView mImageViewPlayPause;
    ImageView mImageViewNext;
    FloatingActionButton mFabMusic;
    com.github.clans.fab.FloatingActionButton mFabCamara;
    com.github.clans.fab.FloatingActionButton mFabToggleView;
    FloatingActionMenu mFloatingActionMenu;
    FloatingActionMenu mFamActivityType;

    private MapView mMapView;
    private GoogleMap mGoogleMap;
    private int mDrawnPoints = 0;

    private Realm mRealm;
    private AppPreferences mAppPreferences;
    private final Handler mHandler = new Handler();
    /** Null until the first refresh: then true when the record is paused. */
    private Boolean mPaused;
    /** The recorded time, pauses left out, as the service last told it. */
    private long mElapsedMs = 0;

    private Messenger mService;
    private boolean mBound = false;
    private final Messenger mMessenger = new Messenger(new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LocationTrackingService.MSG_SEND_ELAPSED_TIME_MS) {
                mElapsedMs = msg.getData().getLong(LocationTrackingService.KEY_EXTRA_ELAPSED_TIME_MS);
                refresh();
            }
        }
    });
    private String mPhotoPath;

    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            if (binder == null) {
                return;
            }
            mService = new Messenger(binder);
            sendToService(LocationTrackingService.MSG_REGISTER_CLIENT);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    private final Runnable mRefresh = new Runnable() {
        @Override
        public void run() {
            sendToService(LocationTrackingService.MSG_REQUEST_ELAPSED_MS);
            refresh();
            mHandler.postDelayed(this, REFRESH_INTERVAL_MS);
        }
    };

    /**
     * What music players announce about the current track.
     */
    private final BroadcastReceiver mMusicReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("track")) {
                mTextViewMediaTitle.setText(intent.getStringExtra("track"));
                mTextViewMediaArtist.setText(intent.getStringExtra("artist"));
                mTextViewMediaAlbum.setText(intent.getStringExtra("album"));
            }
            if (intent.hasExtra("playing")) {
                showPlaying(intent.getBooleanExtra("playing", false));
            }
        }
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_run);
        ButterKnife.bind(this);

        mRealm = Realm.getDefaultInstance();
        mAppPreferences = new AppPreferences(this);
        if (savedInstanceState != null) {
            mPhotoPath = savedInstanceState.getString(KEY_PHOTO_PATH);
        }

        // A new workout starts with no paused time; one in progress keeps its own.
        if (getIntent() != null && getIntent().getIntExtra(EXTRA_START_KEY, 0) == 1 && getCurrentRecord() == null) {
            mAppPreferences.put(KEY_TIME_PAUSED, 0L);
            mAppPreferences.put(KEY_TIME_WHEN_PAUSED, 0L);
        }

        Intent serviceIntent = new Intent(this, LocationTrackingService.class);
        serviceIntent.setAction(LocationTrackingService.ACTION_START_FOREGROUND);
        ContextCompat.startForegroundService(this, serviceIntent);

        mMapView = findViewById(R.id.mapView);
        mMapView.onCreate(savedInstanceState);
        mMapView.getMapAsync(this);

        mFamActivityType.setIconAnimated(false);
        RecordActivityFragment.showActivityTypeIcon(mFamActivityType,
                PrefUtils.getString(this, RecordActivityFragment.PREF_ACTIVITY_TYPE, "run"));
        showPlaying(((AudioManager) getSystemService(Context.AUDIO_SERVICE)).isMusicActive());
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBound = bindService(new Intent(this, LocationTrackingService.class), mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
        IntentFilter filter = new IntentFilter("com.android.music.metachanged");
        filter.addAction("com.android.music.playstatechanged");
        // Music players are other apps: from Android 13 their broadcasts need an exported receiver.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(mMusicReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mMusicReceiver, filter);
        }
        mHandler.post(mRefresh);
    }

    @Override
    protected void onPause() {
        mHandler.removeCallbacks(mRefresh);
        unregisterReceiver(mMusicReceiver);
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        unbindFromService();
        mMapView.onStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        mRealm.close();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PHOTO_PATH, mPhotoPath);
    }

    private void unbindFromService() {
        if (mBound) {
            sendToService(LocationTrackingService.MSG_UNREGISTER_CLIENT);
            unbindService(mConnection);
            mBound = false;
            mService = null;
        }
    }

    private void sendToService(int what) {
        if (mService == null) {
            return;
        }
        Message msg = Message.obtain(null, what);
        msg.replyTo = mMessenger;
        try {
            mService.send(msg);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The workout the service is recording, or null before the service has created it.
     */
    private MyActivity getCurrentRecord() {
        return mRealm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();
    }

    /**
     * The distance of the last route point, which the service keeps as a running total in metres.
     */
    private float getDistanceKm(MyActivity activity) {
        RealmList<MyLocation> route = activity.getRoute();
        if (route == null || route.isEmpty()) {
            return 0f;
        }
        return route.get(route.size() - 1).getDistance() / 1000f;
    }

    private void refresh() {
        MyActivity current = getCurrentRecord();
        if (current == null) {
            return;
        }
        float km = getDistanceKm(current);
        mTextViewDistance.setText(String.format(Locale.US, "%.2f", km));
        mTextViewPace.setText(FormatUtils.formatPace((int) (mElapsedMs / 1000), km));
        mChronometer.setBase(SystemClock.elapsedRealtime() - mElapsedMs);

        boolean paused = current.getStatus() == MyActivity.STATUS_PAUSED;
        if (mPaused == null || mPaused != paused) {
            showState(paused);
        }
        if (mViewMap.getVisibility() == View.VISIBLE) {
            drawRoute(current);
        }
    }

    private void showState(boolean paused) {
        mPaused = paused;
        if (paused) {
            mChronometer.stop();
        } else {
            mChronometer.start();
        }
        mTextViewState.setText(paused ? R.string.notification_activity_paused : R.string.notification_activity_running);
        mButtonStop.setVisibility(paused ? View.GONE : View.VISIBLE);
        mButtonResume.setVisibility(paused ? View.VISIBLE : View.GONE);
        mButtonFinish.setVisibility(paused ? View.VISIBLE : View.GONE);
    }

    public void stopActivity() {
        sendToService(LocationTrackingService.MSG_PAUSE_CHRONOMETER);
        showState(true);
    }

    public void resumeActivity() {
        sendToService(LocationTrackingService.MSG_RESUME_CHRONOMETER);
        mPaused = null;
        mHandler.removeCallbacks(mRefresh);
        mHandler.post(mRefresh);
    }

    public void finishActivity() {
        Intent intent = new Intent(this, FinishedActivity.class);
        final MyActivity current = getCurrentRecord();
        if (current != null) {
            final int duration = (int) (mElapsedMs / 1000);
            final float distance = Math.round(getDistanceKm(current) * 100) / 100f;
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    current.setDistance(distance);
                    current.setDuration(duration);
                    current.setStatus(MyActivity.STATUS_FINISHED);
                }
            });
            intent.putExtra(FinishedActivity.EXTRA_ACTIVITY_ID, current.getId());
            Util.log(TAG, "Finished activity " + current.getId() + ": " + distance + " km, " + duration + " s");
        }
        unbindFromService();
        stopService(new Intent(this, LocationTrackingService.class));
        startActivity(intent);
        finish();
    }

    public void toggleMapView() {
        if (mViewMap.getVisibility() == View.VISIBLE) {
            mViewMap.setVisibility(View.GONE);
            mViewDetails.setVisibility(View.VISIBLE);
        } else {
            mViewDetails.setVisibility(View.GONE);
            mViewMap.setVisibility(View.VISIBLE);
            MyActivity current = getCurrentRecord();
            if (current != null) {
                drawRoute(current);
            }
        }
    }

    public void onFabToggleClicked() {
        mFloatingActionMenu.close(true);
        toggleMapView();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
    }

    /**
     * Adds the route's segments drawn since the last call, and fits the camera to the whole route.
     */
    private void drawRoute(MyActivity activity) {
        if (mGoogleMap == null || activity.getRoute() == null || activity.getRoute().size() <= mDrawnPoints) {
            return;
        }
        List<Location> route = activity.getRouteLocation();
        for (int i = Math.max(1, mDrawnPoints); i < route.size(); i++) {
            mGoogleMap.addPolyline(new PolylineOptions()
                    .add(toLatLng(route.get(i - 1)), toLatLng(route.get(i)))
                    .width(5)
                    .color(ContextCompat.getColor(this, R.color.colorPrimary)));
        }
        mDrawnPoints = route.size();

        LatLngBounds.Builder bounds = new LatLngBounds.Builder();
        for (Location location : route) {
            bounds.include(toLatLng(location));
        }
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds.build(), mMapView.getWidth(),
                mMapView.getHeight(), (int) Util.convertDpToPixel(36)));
    }

    private static LatLng toLatLng(Location location) {
        return new LatLng(location.getLatitude(), location.getLongitude());
    }

    public void runningSelected() {
        RecordActivityFragment.selectActivityType(this, mFamActivityType, "run", "Running");
    }

    public void walkingSelected() {
        RecordActivityFragment.selectActivityType(this, mFamActivityType, "walk", "Walking");
    }

    public void cyclingSelected() {
        RecordActivityFragment.selectActivityType(this, mFamActivityType, "bike", "Cycling");
    }

    public void showMusicController() {
        mViewMediaControllers.setVisibility(
                mViewMediaControllers.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onPreviuosButtonClicked() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
    }

    public void onPlayButtonClicked() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        boolean wasPlaying = audioManager.isMusicActive();
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
        showPlaying(!wasPlaying);
    }

    public void onNextButtonClicked() {
        sendMediaKey(KeyEvent.KEYCODE_MEDIA_NEXT);
    }

    private void sendMediaKey(int keyCode) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    private void showPlaying(boolean playing) {
        mImageViewPlayPause.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void openMusicPlayer() {
        RecordActivityFragment.openMusicPlayer(this);
    }

    public void openPlayer() {
        mFloatingActionMenu.close(true);
        RecordActivityFragment.openMusicPlayer(this);
    }

    public void takePic() {
        mFloatingActionMenu.close(true);
        takePicture();
    }

    /**
     * Asks the camera app for a photo, written to the cache folder that the FileProvider shares.
     */
    public void takePicture() {
        if (!PermissionUtil.hasSelfPermission(this, Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) == null) {
            Toast.makeText(this, R.string.toast_no_camera_app, Toast.LENGTH_LONG).show();
            return;
        }
        File file = new File(getCacheDir(), "run_photo_" + System.currentTimeMillis() + ".jpg");
        mPhotoPath = file.getAbsolutePath();
        Uri uri = FileProvider.getUriForFile(this, getString(R.string.file_provider_authority), file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAPTURE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAPTURE_IMAGE && resultCode == RESULT_OK
                && mPhotoPath != null && new File(mPhotoPath).exists()) {
            MyActivity current = getCurrentRecord();
            float km = current == null ? 0 : getDistanceKm(current);
            SharePicDialog.newInstance(mPhotoPath, String.format(Locale.US, "%.2f", km),
                    FormatUtils.formatDuration((int) (mElapsedMs / 1000)),
                    FormatUtils.formatPace((int) (mElapsedMs / 1000), km))
                    .show(getFragmentManager(), "Share picture");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (PermissionUtil.verifyPermissions(grantResults)) {
                takePicture();
            } else {
                Toast.makeText(this, R.string.toast_camera_permission_required, Toast.LENGTH_LONG).show();
            }
        }
    }
}
