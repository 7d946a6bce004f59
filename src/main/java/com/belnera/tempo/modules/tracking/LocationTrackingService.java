/*
 * Runs as a foreground service that records one workout at a time. It reuses the first unfinished
 * MyActivity in Realm or creates a new one, then appends route points to it as fused location
 * fixes arrive. A chronometer measures moving time. pauseActivity and resumeActivity stop and
 * restart it, store a PAUSE or RESUME point and refresh the ongoing notification; they are reached
 * through Messenger messages from bound clients or, when auto-pause is enabled, through
 * activity-transition broadcasts. Each stored point carries the cumulative distance and the
 * chronometer's seconds at the moment it was added, and each kilometre goal passed triggers a
 * vibration and a spoken split. The message handler, the receiver and the location callbacks all
 * read and write the same fields (mStatus, mCurrentLocation, the chronometer base and the open
 * Realm) without locking.
 */
package com.belnera.tempo.modules.tracking;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;
import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Chronometer;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.ActivityRecognition;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.belnera.tempo.R;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.model.MyLocation;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.MapsUtils;
import com.belnera.tempo.utils.PermissionUtil;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.grandcentrix.tray.AppPreferences;

/**
 * Implements the Google API client callbacks and the fused LocationListener itself, so onConnected
 * starts location updates and onLocationChanged receives them on this same object.
 */
public class LocationTrackingService extends Service implements
        GoogleApiClient.OnConnectionFailedListener, GoogleApiClient.ConnectionCallbacks,
        LocationListener {

    /**
     * Action string shared by three places: the broadcast PendingIntent built in
     * requestTransitionUpdates, the receiver's IntentFilter and the check in onReceive. All three
     * must match for transition results to arrive.
     */
    public static final String TRANSITIONS_RECEIVER_ACTION = "action_transition_received";

    /**
     * Inner, non-static receiver, so it can read mStatus and mPausedManually and call
     * pauseActivity and resumeActivity on the enclosing service. Only requestTransitionUpdates
     * registers it, when the autopause preference is on.
     */
    public class TransitionsReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts with any other action are dropped, since the receiver only understands
            // transition results.
            if (!TextUtils.equals(TRANSITIONS_RECEIVER_ACTION, intent.getAction())) {
                return;
            }
            if (ActivityTransitionResult.hasResult(intent)) {
                ActivityTransitionResult result = ActivityTransitionResult.extractResult(intent);
                // One broadcast may carry several events and they are handled in order. An EXIT
                // followed by an ENTER in the same batch therefore pauses and then resumes.
                for (ActivityTransitionEvent event : result.getTransitionEvents()) {
                    String activity = toActivityString(event.getActivityType());
                    String transitionType = toTransitionType(event.getTransitionType());

                    // Only the four moving types drive pause and resume. STILL events are
                    // requested too, but they fall through here without effect.
                    if (event.getActivityType() == DetectedActivity.RUNNING ||
                            event.getActivityType() == DetectedActivity.WALKING ||
                            event.getActivityType() == DetectedActivity.ON_BICYCLE ||
                            event.getActivityType() == DetectedActivity.IN_VEHICLE) {
                        // Auto-resume needs three things: an ENTER into a moving type, a workout
                        // that is currently paused, and a pause that a client did not request. A
                        // client pause sets mPausedManually, so starting to move again does not
                        // override it.
                        if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER && mStatus == MyActivity.STATUS_PAUSED && !mPausedManually) {//Enter activity, if is paused, resume activity
                            makeVibration();
                            speak(getString(R.string.tts_activity_autoresumed));
                            resumeActivity();
                        }else if(event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_EXIT && mStatus == MyActivity.STATUS_RUNNING){//Exit activity, if is running, pause activity
                            makeVibration();
                            mPausedManually = false;
                            speak(getString(R.string.tts_activity_autopaused));
                            pauseActivity();
                        }
                    }
                }
            }
        }
    }


    /**
     * Bundle key for the moving time in milliseconds, sent back with MSG_SEND_ELAPSED_TIME_MS.
     */
    public static final String KEY_EXTRA_ELAPSED_TIME_MS = "extra_elapsed_time";
    public static final String KEY_EXTRA_DATE_LONG = "extra_date_long";

    private static final String TAG = LocationTrackingService.class.getSimpleName();

    private AppPreferences mAppPreferences;

    /**
     * Intent actions read by onStartCommand. Start shows the foreground notification; stop removes
     * it and stops the service.
     */
    public static final String ACTION_START_FOREGROUND = "belnera.locationtrackingservice.startforeground";
    public static final String ACTION_STOP_FOREGROUND = "belnera.locationtrackingservice.stopforeground";

    private static final float LOCATION_MIN_DISPLACEMENT = 10f; //In meters
    /**
     * Used as a strict upper bound, so a fix reporting exactly 50 m is rejected both in
     * onConnected and in onLocationChanged.
     */
    private static final float MIN_ACCURACY = 50f; //In meters
    /**
     * 3*1000 ms is used as both the normal and the fastest interval, so updates come no more often
     * than every three seconds, and then only after 10 m of displacement.
     */
    private static final long LOCATION_REQUEST_INTERVAL = 3*1000l;

    private static final int MAX_ACTIVITY_DURATION = 14400;//Four hours

    private static final int SECONDS_IN_NANOSECONDS = 100000000;
    private static final int SECONDS_IN_MILISECONDS = 1000;

    /**
     * Message codes exchanged with clients
     */
    public static final int MSG_REGISTER_CLIENT = 1;
    public static final int MSG_UNREGISTER_CLIENT = 2;
    /**
     * MSG_SET_START_TIME has no case in IncomingMessageHandler and falls to the default branch.
     */
    public static final int MSG_SET_START_TIME = 8;
    public static final int MSG_PAUSE_CHRONOMETER = 9;
    public static final int MSG_RESUME_CHRONOMETER = 10;
    /**
     * Request/reply pair: a client sends MSG_REQUEST_ELAPSED_MS with replyTo set and gets
     * MSG_SEND_ELAPSED_TIME_MS back on that Messenger.
     */
    public static final int MSG_REQUEST_ELAPSED_MS = 11;
    public static final int MSG_SEND_ELAPSED_TIME_MS = 12;

    /**
     * Keeps track of all current registered outputMessageClients.
     */
    private List<Messenger> mClients = new ArrayList<Messenger>();
    /**
     * The handler is built when the service object is constructed, which is on the main thread, so
     * incoming messages are handled on the main looper.
     */
    private final Messenger mMessenger = new Messenger(new IncomingMessageHandler()); // Target we publish for clients to send messages to IncomingHandler.

    NotificationManager mNotificationManager;
    private static final String CHANNEL_ID = "tracking_service";

    private int mCounter = 0;

    Thread timer;
    private int seconds = 0;
    private int minutes = 0;
    private int hours = 0;
    private Date startDate;

    GoogleApiClient mLocationClient;
    LocationRequest mLocationRequest;

    /**
     * The unfinished activity this service records into. onCreate sets it, either loaded or
     * freshly created, and it stays a managed Realm object for the life of the service.
     */
    MyActivity mActivity;
    Realm mRealm;//TODO close this realm instance

    /**
     * In-memory copy of accepted fixes for this service instance: the first fix, plus every fix
     * accepted while running.
     */
    List<Location> mLocationList = new ArrayList<>();
    /**
     * Kilometres accumulated from consecutive accepted fixes since this instance started, compared
     * with mNextGoal for spoken splits. It starts at zero even when an existing activity is
     * reopened from Realm.
     */
    float mKmRecorridos = 0f;
    /**
     * Next whole kilometre to announce. It is incremented after each announcement, so at most one
     * split is spoken per fix.
     */
    int mNextGoal = 1;
    /**
     * Last accepted fix, used as the reference for validity checks and distance. It keeps
     * advancing while paused, and pause and resume overwrite it with the last known fix.
     */
    Location mCurrentLocation;

    Location mPreviousLocation;

    TextToSpeech mTTS;

    Chronometer mChronometer;
    /**
     * Negative of the moving time at the moment of pausing (chronometer base minus now). If 65 s
     * had elapsed it holds -65000, and resumeActivity sets the base to now - 65000, so counting
     * continues from 65 s.
     */
    long timeElapsedWhenStoppedMs = 0;

    /**
     * Mirrors MyActivity's status. It decides whether fixes are stored, which notification text
     * shows and which transitions the receiver acts on.
     */
    int mStatus = MyActivity.STATUS_RUNNING; //0 - running, 1 - paused
    int mCurrentActType = -1;

    /**
     * The PendingIntent and receiver for transition updates stay null unless autopause is enabled.
     */
    PendingIntent mPendingIntent;
    TransitionsReceiver mTransitionsReceiver;
    /**
     * True while the current pause came from a client message; it blocks auto-resume.
     */
    boolean mPausedManually = false;

    /**
     * Binding hands out the Messenger's binder, so clients talk to the service only through the
     * message codes above, never through direct method calls.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        Log.e(TAG, "onBind");

        return mMessenger.getBinder();
    }

    /**
     * Prepares the workout before any fix arrives. It loads or creates the unfinished activity,
     * aligns the chronometer with the stored duration, connects the Google API client (onConnected
     * continues from there) and builds the location request used once connected. The chronometer
     * base must be set before the status check, because a paused activity derives
     * timeElapsedWhenStoppedMs from it.
     */
    @Override
    public void onCreate() {
        Log.e(TAG, "onCreate");

        super.onCreate();

        mAppPreferences = new AppPreferences(this);

        mChronometer = new Chronometer(this);

        mRealm = Realm.getDefaultInstance();

        Util.log(TAG, mRealm.where(MyActivity.class).findAll().size()+" activities in Realm, "+mRealm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findAll().size()+" finished");

        // If several unfinished activities exist, only the first one returned is tracked.
        mActivity = mRealm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();

        if(mActivity == null){
            // Creation runs in a transaction because Realm objects can only be created and changed
            // inside one. It requires at least one User row, since findFirst() on User is
            // dereferenced directly.
            mRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    mActivity = realm.createObject(MyActivity.class);
                    // Start time is stored in seconds: milliseconds divided by 1000.
                    mActivity.setStartTime(new Date().getTime()/1000);
                    mActivity.setUserId(realm.where(User.class).findFirst().getId());
                    mActivity.setType(PrefUtils.getString(LocationTrackingService.this, "com.belnera.last_activity_type", "run"));
                    Util.log(TAG,"Setting activity type: "+mActivity.getType());
                    // Ids are the current maximum plus one. A highest id of 7 gives 8, and an
                    // empty table gives 1.
                    Number currentIdNum = realm.where(MyActivity.class).max("id");
                    int nextId;
                    if(currentIdNum == null){
                        nextId = 1;
                    } else {
                        nextId = currentIdNum.intValue() + 1;
                    }
                    mActivity.setId(nextId);
                    Util.log(TAG,"Realm object created with id "+nextId);
                }
            });

            // A fresh activity starts timing from zero.
            mChronometer.setBase(SystemClock.elapsedRealtime());
            mStatus = MyActivity.STATUS_RUNNING;
        }else{
            // A reopened activity keeps its stored status, so a workout left paused comes back
            // paused.
            mStatus = mActivity.getStatus();
            if(mActivity.getRoute() != null && !mActivity.getRoute().isEmpty()) {
                // The last route point's duration, in seconds, is the moving time reached before
                // the service stopped.
                long duration = mActivity.getRoute().get(mActivity.getRoute().size() - 1).getDuration();
                // The base is set so the chronometer reads that duration plus five seconds. A
                // stored 600 s puts the base 605000 ms before now, so the chronometer reads 605 s.
                mChronometer.setBase(SystemClock.elapsedRealtime() - duration * 1000 -5000);//5 seconds discount
            }else{
                mChronometer.setBase(SystemClock.elapsedRealtime());
            }
        }
        if(mStatus == MyActivity.STATUS_RUNNING) {
            mChronometer.start();
        } else {
            // A paused activity's chronometer is not started. Instead the offset is recorded the
            // same way pauseActivity does it, so resumeActivity and sendElapsedTime see the
            // restored time.
            timeElapsedWhenStoppedMs = mChronometer.getBase() - SystemClock.elapsedRealtime();
        }

        // connect() is asynchronous, and location updates begin only in onConnected.
        if (mLocationClient == null) {
            mLocationClient = new GoogleApiClient.Builder(this)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }
        mLocationClient.connect();
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(LOCATION_REQUEST_INTERVAL);
        mLocationRequest.setFastestInterval(LOCATION_REQUEST_INTERVAL);
        mLocationRequest.setSmallestDisplacement(LOCATION_MIN_DISPLACEMENT);//10 meters
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);


        // Auto-pause is opt-in. Without this preference no transition receiver is registered, and
        // only client messages pause or resume.
        if(PrefUtils.getBoolean(this, "autopause_enabled", false)){
            requestTransitionUpdates();
        }
    }

    private void stopTimer(){
        timer.interrupt();
    }

    /**
     * Three cases: a null intent (what the system delivers when it recreates a sticky service) or
     * an intent without an action puts the service in the foreground. ACTION_STOP_FOREGROUND
     * removes the notification and stops the service. Any other action is ignored. START_STICKY
     * asks the system to recreate the service after it is killed.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.e(TAG, "onStartCommand");
        if(intent != null) {
            if (intent.getAction() == null) {
                Util.log(TAG, "Null intent");
                startForegroundService();
            }else
            if (intent.getAction() != null && intent.getAction().equals(ACTION_STOP_FOREGROUND)) {
                Util.log(TAG, "Action: stop foreground");
                stopForeground(true);
                stopSelf();
            } else if (intent.getAction() != null && intent.getAction().equals(ACTION_START_FOREGROUND)) {
                Util.log(TAG, "Action: start foreground");
                startForegroundService();
            }
        }else{
            Util.log(TAG, "Null intent");
            startForegroundService();
        }
        return START_STICKY;
    }

    /**
     * Notification id 1 is shared with updateNotification, so later updates replace this
     * foreground notification rather than adding another.
     */
    private void startForegroundService(){
        startForeground(1, buildNotification());
    }

    /**
     * Builds the tracking notification, whose text reflects mStatus at call time. Tapping it opens
     * RunActivity with CLEAR_TOP, so activities above an existing RunActivity are cleared.
     */
    private Notification buildNotification() {
        /* This intent is fired when notification is clicked*/
        Intent intent = new Intent(this, RunActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


        // With request code 0 and no flags, repeated builds get back the same PendingIntent as
        // long as the intent matches.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this, 0, intent, 0);


        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setContentTitle("Tempo")
                .setContentText((mStatus == MyActivity.STATUS_PAUSED) ? getResources().getString(R.string.notification_activity_paused) : getResources().getString(R.string.notification_activity_running))
                .setSmallIcon(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.drawable.ic_notification_small)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(), R.mipmap.ic_launcher))
                .setContentIntent(pendingIntent)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        Notification notification = notificationBuilder.build();
        // FLAG_ONGOING_EVENT keeps the notification from being dismissed by the user.
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        return notification;
    }

    /**
     * When the user removes the app's task, an alarm is set one second ahead to start this service
     * again through a one-shot PendingIntent. ELAPSED_REALTIME, not the WAKEUP variant, means the
     * alarm waits while the device sleeps.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Util.log(TAG,"onTaskRemoved");

        Intent restartServiceTask = new Intent(getApplicationContext(),this.getClass());
        restartServiceTask.setPackage(getPackageName());
        PendingIntent restartPendingIntent = PendingIntent.getService(getApplicationContext(), 1, restartServiceTask, PendingIntent.FLAG_ONE_SHOT);
        AlarmManager myAlarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
        myAlarmService.set(
                AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + 1000,
                restartPendingIntent);

        super.onTaskRemoved(rootIntent);
    }

    /**
     * Resets the counters, cancels the notifications and disconnects the location client.
     * cancelAll removes every notification this app posted, not only the tracking one.
     */
    @Override
    public void onDestroy() {
        Log.e(TAG, "onDestroy");
        super.onDestroy();

        mCounter = 0;
        seconds = 0;
        minutes = 0;
        hours = 0;
        //Cancel all notifications
        mNotificationManager.cancelAll();
        mLocationClient.disconnect();
        stopForeground(true);
        stopSelf();
    }

    /**
     * Handler of incoming messages from clients.
     */
    private class IncomingMessageHandler extends Handler {
        /**
         * Register and unregister keep the sender's replyTo Messenger in mClients. replyTo is
         * dereferenced for logging, so those two messages must carry it.
         */
        @Override
        public void handleMessage(Message msg) {
            Log.d(TAG, "S:handleMessage: " + msg.what);
            switch (msg.what) {
                case MSG_REGISTER_CLIENT:
                    Log.e(TAG, "Registering client " + msg.replyTo.toString());
                    mClients.add(msg.replyTo);
                    break;
                case MSG_UNREGISTER_CLIENT:
                    Log.e(TAG, "Unregistering client " + msg.replyTo.toString());
                    mClients.remove(msg.replyTo);
                    break;

                // A client pause is recorded as manual, so the transition receiver will not
                // auto-resume it.
                case MSG_PAUSE_CHRONOMETER:
                    mPausedManually = true;
                    pauseActivity();
                    break;
                // A client resume runs without checking mStatus and leaves mPausedManually as it
                // is.
                case MSG_RESUME_CHRONOMETER:
                    resumeActivity();
                    break;
                // The reply goes only to the sender's replyTo, which need not be registered.
                case MSG_REQUEST_ELAPSED_MS:
                    sendElapsedTime(msg.replyTo);
                    break;

                default:
                    super.handleMessage(msg);
            }
        }
    }


    /**
     * Answers MSG_REQUEST_ELAPSED_MS: the chronometer's time, which leaves the pauses out.
     */
    private void sendElapsedTime(Messenger client) {
        Message msg = Message.obtain(null, MSG_SEND_ELAPSED_TIME_MS);
        Bundle data = new Bundle();
        // While paused, the stored negative offset is negated (-65000 becomes 65000). While
        // running, the value is now minus base. Either way the time spent paused is left out.
        data.putLong(KEY_EXTRA_ELAPSED_TIME_MS, mStatus == MyActivity.STATUS_PAUSED ? -timeElapsedWhenStoppedMs
                : SystemClock.elapsedRealtime() - mChronometer.getBase());
        msg.setData(data);
        try {
            client.send(msg);
        } catch (RemoteException e) {
            mClients.remove(client);
        }
    }

    /**
     * Seeds the route from the last known fix when no fix has been accepted yet, then starts
     * updates to onLocationChanged. Without fine-location permission nothing happens here, so no
     * updates are requested on this connection.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {
        Log.e(TAG, "onConnected Google API Client");
        if (PermissionUtil.hasSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)) {

            if(mCurrentLocation == null) {
                Location p = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);
                // The cached fix is used only if it has a non-zero latitude, accuracy under 50 m
                // and an age under one minute. Otherwise the first live update becomes the start
                // point.
                if (p != null && p.getLatitude() != 0 && (p.getAccuracy() < MIN_ACCURACY) && MapsUtils.getLocationAgeSeconds(p) < 60) {
                    Log.e(TAG, "Last location from "+MapsUtils.getLocationAgeSeconds(p)+" seconds ago");
                    mCurrentLocation = p;
                    mLocationList.add(mCurrentLocation);

                    //Update MyActivity First Location
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The activity is looked up again through the transaction's realm, but
                            // the point is appended to mActivity's route.
                            MyActivity myActivity = realm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();
                            if(myActivity != null){
                                MyLocation lastLocation = null;
                                if(myActivity.getRoute()!=null && !myActivity.getRoute().isEmpty()){
                                    lastLocation = myActivity.getRoute().get(mActivity.getRoute().size()-1);
                                }
                                // Cumulative distance is the previous point's distance plus the
                                // gap to this fix, or 0 on an empty route. A prior point at 1200
                                // and a gap of 40 stores 1240.
                                MyLocation myLocation = new MyLocation(mCurrentLocation, 0, lastLocation==null?0:lastLocation.getDistance()+lastLocation.distanceTo(new MyLocation(mCurrentLocation)), MyLocation.TYPE_START);
                                // Duration is the whole seconds of moving time read from the
                                // chronometer.
                                if(mChronometer != null)
                                    myLocation.setDuration((int)((SystemClock.elapsedRealtime()-mChronometer.getBase())/ 1000));
                                Util.log(TAG, "Distance: " + myLocation.getDistance() + " Duration " + myLocation.getDuration());
                                if(mActivity.getRoute() == null){
                                    mActivity.setRoute(new RealmList<MyLocation>());
                                }
                                mActivity.getRoute().add(myLocation);
                                Util.log(TAG,"Realm activity route: "+mActivity.getRoute().size()+" points");
                            }
                        }
                    });

                    Util.log(TAG,"Start Location \n" + mCurrentLocation.getLatitude() + " " + mCurrentLocation.getLongitude());
                }
            }
            // Once permission is granted, updates are requested whether or not the cached fix was
            // used.
            LocationServices.FusedLocationApi.requestLocationUpdates(mLocationClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.e(TAG, "onConnectionSuspended");
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Log.e(TAG, "onConnectionFailed");
    }

    /**
     * Filters each fix in stages. A null fix or zero latitude is ignored, and accuracy of 50 m or
     * worse is dropped. The very first fix is stored as the start. Later fixes must pass
     * MapsUtils.isLocationValid against the previous one for the current activity type. Only fixes
     * accepted while running add distance, trigger split announcements and store a Realm point.
     */
    @Override
    public void onLocationChanged(Location location) {
        if (location != null && location.getLatitude() != 0) {
            Log.e(TAG, "Location update from -> " + location.getProvider());

            Util.log(TAG,"Accuracy: " + location.getAccuracy());
            if (location.getAccuracy() < MIN_ACCURACY) {

                if (mCurrentLocation != null) {
                    Util.log(TAG, "Speed: "+ MapsUtils.getSpeed(location, mCurrentLocation));
                    // Validity is judged with the activity type from preferences, which defaults
                    // to "run".
                    if (MapsUtils.isLocationValid(location, mCurrentLocation, PrefUtils.getString(this, "com.belnera.last_activity_type", "run"))) {
                        mPreviousLocation = mCurrentLocation;
                        mCurrentLocation = location;
                        Log.e(TAG, "Current Location " + mCurrentLocation.getLatitude() + " " + mCurrentLocation.getLongitude() + "\nAccuracy: " + location.getAccuracy()+" mt");

                        if(mStatus == MyActivity.STATUS_RUNNING) {
                            mLocationList.add(mCurrentLocation);
                            // distanceTo returns metres, so dividing by 1000 accumulates
                            // kilometres.
                            mKmRecorridos += (mPreviousLocation.distanceTo(mCurrentLocation) / 1000);
                            // The comparison is strict: with mNextGoal at 1, a total of exactly
                            // 1.0 km waits for the next fix.
                            if (mKmRecorridos > mNextGoal) {
                                Log.e(TAG, "Goal reached -> " + mNextGoal + " km");

                                makeVibration();
                                int currentDuration = (int) (SystemClock.elapsedRealtime() - mChronometer.getBase()) / 1000;
                                // Average pace over the whole distance, in seconds per km. 660 s
                                // at goal 2 gives 330 s, which is spoken as 5 min 30 s.
                                int pace = currentDuration / mNextGoal;
                                int paceMin = pace / 60;
                                int paceSec = pace % 60;
                                // Fills the split template with the goal, the elapsed hours,
                                // minutes and seconds, and the pace minutes and seconds. For
                                // example, 3725 s becomes 1 h 2 min 5 s.
                                String message = getResources().getString(R.string.tts_detail_per_km, ""+mNextGoal, currentDuration / 3600, currentDuration % 3600 / 60, currentDuration % 60, paceMin, paceSec);
                                // Speech errors are caught, so a TTS failure cannot keep the point
                                // below from being saved.
                                try {
                                    speak(message);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mNextGoal++;
                            }

                            // Stored as a TYPE_ONGOING point with the cumulative distance from the
                            // last route point.
                            mRealm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    MyActivity myActivity = realm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();
                                    if(myActivity != null){
                                        MyLocation lastLocation = null;
                                        if(!myActivity.getRoute().isEmpty()){
                                            lastLocation = myActivity.getRoute().get(mActivity.getRoute().size()-1);
                                        }
                                        MyLocation myLocation = new MyLocation(mCurrentLocation, 0, lastLocation==null?0:lastLocation.getDistance()+lastLocation.distanceTo(new MyLocation(mCurrentLocation)), MyLocation.TYPE_ONGOING);

                                        if(mChronometer != null)
                                            myLocation.setDuration((int)((SystemClock.elapsedRealtime()-mChronometer.getBase())/ 1000));
                                        Util.log(TAG, "Distance: " + myLocation.getDistance() + " Duration " + myLocation.getDuration());
                                        if(mActivity.getRoute() == null){
                                            mActivity.setRoute(new RealmList<MyLocation>());
                                        }
                                        mActivity.getRoute().add(myLocation);
                                        Util.log(TAG,"Realm activity route: "+mActivity.getRoute().size()+" points");
                                    }
                                }
                            });
                        }else{
                            // mCurrentLocation still advances above while paused, so after
                            // resuming, the next distance is measured from the last fix seen
                            // during the pause.
                            Util.log(TAG,"Current status is paused, omitting location change");
                        }
                    } else {
                        Log.e(TAG, "Possible wrong location update...skipping");
                    }
                } else {
                    // With no previous fix there is nothing to validate against. The first
                    // accurate fix is accepted as it is and stored with distance 0, whatever the
                    // status and whatever points the route already holds.
                    Util.log(TAG,"First location");
                    mCurrentLocation = location;
                    mLocationList.add(mCurrentLocation);

                    //Update MyActivity First Location
                    mRealm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            MyActivity myActivity = realm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();
                            if(myActivity != null){
                                MyLocation myLocation = new MyLocation(mCurrentLocation, 0, 0, MyLocation.TYPE_ONGOING);
                                if(mChronometer != null)
                                    myLocation.setDuration((int)((SystemClock.elapsedRealtime()-mChronometer.getBase())/ 1000));
                                if(mActivity.getRoute() == null){
                                    mActivity.setRoute(new RealmList<MyLocation>());
                                }
                                mActivity.getRoute().add(myLocation);
                                Util.log(TAG,"Realm activity route: "+mActivity.getRoute().size()+" points");
                            }
                        }
                    });
                    Log.e(TAG, "Current Location " + mCurrentLocation.getLatitude() + " " + mCurrentLocation.getLongitude() + "\nAccuracy: " + location.getAccuracy() + " mt");
                }
            } else
                Log.e(TAG, "Omiting location with accuracy " + location.getAccuracy() + " mt");
        }
    }

    /**
     * A single pulse signals a kilometre split and each automatic pause or resume. Nothing happens
     * when no vibrator service is returned.
     */
    private void makeVibration() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        if (v != null)
            // Vibrate for 200 milliseconds
            v.vibrate(200);
    }

    /**
     * Speech is on unless the is_tts_enabled preference turns it off. The engine is created on the
     * first call, and that first message is spoken from onInit once the engine is ready. Later
     * calls queue behind anything still playing (QUEUE_ADD).
     */
    private void speak(final String message) {
        if(PrefUtils.getBoolean(this, "is_tts_enabled", true)) {
            if (mTTS != null) {
                // The four-argument speak exists from Lollipop on; older versions use the
                // three-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                    mTTS.speak(message, TextToSpeech.QUEUE_ADD, null, null);
                else mTTS.speak(message, TextToSpeech.QUEUE_ADD, null);
            } else {
                mTTS = new TextToSpeech(getApplicationContext(), new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(int status) {
                        Log.e(TAG, "onInit " + status);
                        if (status != TextToSpeech.ERROR) {
                            // A Spanish (Peru) locale is set before speaking. If building it
                            // throws, the engine keeps its default language.
                            Locale locSpanish = null;
                            try {
                                locSpanish = new Locale("ES", "PE");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (locSpanish != null)
                                mTTS.setLanguage(locSpanish);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                                mTTS.speak(message, TextToSpeech.QUEUE_ADD, null, null);
                            else mTTS.speak(message, TextToSpeech.QUEUE_ADD, null);
                        }
                    }
                });
            }
        }
    }

    /**
     * Restarts moving time and records a RESUME point. The base moves to now plus the stored
     * negative offset, so the chronometer continues from the paused reading. The point's duration
     * is computed after this, so it equals the moving time before the pause.
     */
    private void resumeActivity(){
        mCurrentActType = DetectedActivity.RUNNING;
        if(mChronometer != null){
            mChronometer.setBase(SystemClock.elapsedRealtime()+timeElapsedWhenStoppedMs);
            mChronometer.start();
        }

        // Wall-clock time spent paused is totalled in preferences. A pause stamped at T and
        // resumed at T+120000 ms adds 120000 to running_time_paused; a zero stamp adds nothing.
        long totalTimePaused = mAppPreferences.getLong("running_time_paused", 0l);
        if(mAppPreferences.getLong("running_time_whe_paused", 0l) != 0){
            totalTimePaused += new Date().getTime() - mAppPreferences.getLong("running_time_whe_paused", 0l);
        }
        mAppPreferences.put("running_time_paused", totalTimePaused);

        // Status is set before updateNotification, so the notification reads it as running.
        mStatus = MyActivity.STATUS_RUNNING;
        updateNotification();

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MyActivity myActivity = realm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();
                if(myActivity != null){
                    myActivity.setStatus(MyActivity.STATUS_RUNNING);

                    if (PermissionUtil.hasSelfPermission(LocationTrackingService.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        // The current location is replaced with the platform's last known fix,
                        // which may be null.
                        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);

                        MyLocation lastLocation = null;
                        if(!mActivity.getRoute().isEmpty()){
                            lastLocation = mActivity.getRoute().get(mActivity.getRoute().size()-1);
                        }
                        MyLocation myLocation = null;
                        // Without a fix, the RESUME point copies the last route point's
                        // coordinates and cumulative distance, so no distance is added. If the
                        // route is empty as well, no point is stored.
                        if(mCurrentLocation == null){
                            if(lastLocation != null){
                                Location l = new Location("network");
                                l.setLatitude(lastLocation.getLat());
                                l.setLongitude(lastLocation.getLon());
                                l.setAltitude(lastLocation.getAltitude());
                                myLocation = new MyLocation(l, 0, lastLocation.getDistance(), MyLocation.TYPE_RESUME);
                            }
                        }else {
                            // Otherwise the distance grows by the gap from the last route point to
                            // the last known fix.
                            myLocation = new MyLocation(mCurrentLocation, 0, lastLocation == null ? 0 : lastLocation.getDistance() + lastLocation.distanceTo(new MyLocation(mCurrentLocation)), MyLocation.TYPE_RESUME);
                        }

                        if(myLocation != null) {
                            if (mActivity != null) {
                                if(mChronometer != null)
                                    myLocation.setDuration((int)((SystemClock.elapsedRealtime()-mChronometer.getBase())/ 1000));
                                Util.log(TAG, "Distance: " + myLocation.getDistance() + " Duration " + myLocation.getDuration());
                                if(mActivity.getRoute() == null){
                                    mActivity.setRoute(new RealmList<MyLocation>());
                                }
                                mActivity.getRoute().add(myLocation);
                            }
                        }
                    }
                }
            }
        });

        Log.e(TAG, "Resuming chronometer");
    }

    /**
     * Mirror of resumeActivity. It stops the chronometer, keeps the negative offset for the next
     * resume, stamps the pause start for the paused-time total, then stores a PAUSE point built
     * the same way as the RESUME point.
     */
    private void pauseActivity(){
        mCurrentActType = DetectedActivity.STILL;
        if(mChronometer != null){
            mChronometer.stop();
            // The offset is base minus now, the negative of the moving time; a base 90000 ms in
            // the past gives -90000.
            timeElapsedWhenStoppedMs = mChronometer.getBase() - SystemClock.elapsedRealtime();
        }
        // This wall-clock stamp is read back by resumeActivity.
        mAppPreferences.put("running_time_whe_paused", new Date().getTime());

        // Status is set before updateNotification, so the notification shows the paused text.
        mStatus = MyActivity.STATUS_PAUSED;
        updateNotification();

        mRealm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                MyActivity myActivity = realm.where(MyActivity.class).notEqualTo("status", MyActivity.STATUS_FINISHED).findFirst();
                if(myActivity != null){
                    myActivity.setStatus(MyActivity.STATUS_PAUSED);

                    if (PermissionUtil.hasSelfPermission(LocationTrackingService.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                        mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mLocationClient);

                        MyLocation lastLocation = null;
                        if(!mActivity.getRoute().isEmpty()){
                            lastLocation = mActivity.getRoute().get(mActivity.getRoute().size()-1);
                        }
                        MyLocation myLocation = null;
                        if(mCurrentLocation == null){
                            if(lastLocation != null){
                                Location l = new Location("network");
                                l.setLatitude(lastLocation.getLat());
                                l.setLongitude(lastLocation.getLon());
                                l.setAltitude(lastLocation.getAltitude());
                                myLocation = new MyLocation(l, 0, lastLocation.getDistance(), MyLocation.TYPE_PAUSE);
                            }
                        }else {
                            myLocation = new MyLocation(mCurrentLocation, 0, lastLocation == null ? 0 : lastLocation.getDistance() + lastLocation.distanceTo(new MyLocation(mCurrentLocation)), MyLocation.TYPE_PAUSE);
                        }

                        if(myLocation != null) {
                            if (mActivity != null) {
                                if(mChronometer != null)
                                    myLocation.setDuration((int)((SystemClock.elapsedRealtime()-mChronometer.getBase())/ 1000));
                                Util.log(TAG, "Distance: " + myLocation.getDistance() + " Duration " + myLocation.getDuration());
                                if(mActivity.getRoute() == null){
                                    mActivity.setRoute(new RealmList<MyLocation>());
                                }
                                mActivity.getRoute().add(myLocation);
                            }
                        }
                    }
                }
            }
        });

        Log.e(TAG, "Stoping chronometer");
    }






    /**
     * Subscribes to ENTER and EXIT for five activity types (running, walking, cycling, in vehicle,
     * still), ten transitions in total. They are delivered as broadcasts to TransitionsReceiver.
     */
    private void requestTransitionUpdates() {
        List<ActivityTransition> transitions = new ArrayList<>();

        /**
         * Start Running
         */
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.RUNNING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        /**
         * Stop Running
         */
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.RUNNING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        /**
         * Start Walking
         */
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        /**
         * Stop walking
         */
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.WALKING)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());


        /**
         * Bike motion.
         */
        // Start biking
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.ON_BICYCLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        // Stop biking
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.ON_BICYCLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());


        // Start in vehicle
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        // Stop in vehicle
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.IN_VEHICLE)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());


        /**
         * Start Still
         */
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                        .build());
        /**
         * Stop Still
         */
        transitions.add(
                new ActivityTransition.Builder()
                        .setActivityType(DetectedActivity.STILL)
                        .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_EXIT)
                        .build());

        // The receiver is registered before the request is sent, so results arriving through the
        // broadcast PendingIntent already have a listener.
        Intent intent = new Intent(TRANSITIONS_RECEIVER_ACTION);
        mPendingIntent = PendingIntent.getBroadcast(this, 0, intent, 0);
        mTransitionsReceiver = new TransitionsReceiver();
        registerReceiver(mTransitionsReceiver, new IntentFilter(TRANSITIONS_RECEIVER_ACTION));

        ActivityTransitionRequest request = new ActivityTransitionRequest(transitions);

        // Register for transitions using the pending intent the receiver listens to.
        Task<Void> task = ActivityRecognition.getClient(this)
                .requestActivityTransitionUpdates(request, mPendingIntent);

        // Success needs no action. On failure the error is only logged, and then no transition
        // broadcasts arrive, so auto-pause and auto-resume never fire.
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Util.log(TAG, "Transitions Api could not be registered: " + e);
            }
        });
    }

    /**
     * Maps transition codes to labels; any other code becomes UNKNOWN.
     */
    private static String toTransitionType(int transitionType) {
        switch (transitionType) {
            case ActivityTransition.ACTIVITY_TRANSITION_ENTER:
                return "ENTER";
            case ActivityTransition.ACTIVITY_TRANSITION_EXIT:
                return "EXIT";
            default:
                return "UNKNOWN";
        }
    }

    /**
     * Labels the five requested activity types; every other type becomes UNKNOWN.
     */
    private static String toActivityString(int activity) {
        switch (activity) {
            case DetectedActivity.RUNNING:
                return "RUNNING";
            case DetectedActivity.WALKING:
                return "WALKING";
            case DetectedActivity.ON_BICYCLE:
                return "ON BICYCLE";
            case DetectedActivity.IN_VEHICLE:
                return "IN VEHICLE";
            case DetectedActivity.STILL:
                return "STILL";
            default:
                return "UNKNOWN";
        }
    }

    //Update notification
    private void updateNotification() {
        // Re-posting under id 1 replaces the foreground notification with text for the current
        // mStatus, so callers change mStatus first.
        mNotificationManager.notify(1, buildNotification());
    }


}
