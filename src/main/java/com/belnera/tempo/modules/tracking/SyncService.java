/*
 * Background service that uploads finished activities stored in Realm. onCreate builds the
 * Retrofit client, and each start command reschedules a Timer that runs syncUnsavedActivities at
 * once and then every five minutes. A run deletes finished activities with zero distance or
 * duration and sends those without a remote id to saveActivityToMySQL, which stores the returned
 * remote id and chains to saveActivityToMongo. The remaining activities go straight to
 * saveActivityToMongo, whose success deletes the local record. The timer is cancelled and the
 * service stopped once no finished activities remain.
 */
package com.belnera.tempo.modules.tracking;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.MyActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SyncService extends Service {
    private static final String TAG = SyncService.class.getSimpleName();

    /**
     * 1000 * 60 * 5 = 300000 ms, which gives five minutes between sync runs.
     */
    private static final int INTERVAL_MS = 1000 * 60 * 5;

    BelneraAPI mClient;
    Retrofit mRetrofit;
    Timer mTimer;

    @Override
    public void onCreate() {
        Util.log(TAG, "onCreate");
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl("https://api.fitsync.example/api/app/9/")
                .addConverterFactory(GsonConverterFactory.create());
        mRetrofit = builder.build();
        mClient = mRetrofit.create(BelneraAPI.class);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Util.log(TAG, "onStartCommand");
        // Cancelling the previous timer keeps repeated start commands from stacking several timers
        // that sync in parallel.
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new SyncTimerTask(), 0, INTERVAL_MS);
        // START_STICKY asks the system to recreate the service after it is killed, which schedules
        // the timer again.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    /**
     * Runs on the Timer's thread, so it opens its own Realm instance and closes it at the end. The
     * uploads it starts finish asynchronously after this method returns.
     */
    private void syncUnsavedActivities(){
        Realm syncRealm = Realm.getDefaultInstance();
        RealmResults<MyActivity> activities = syncRealm.where(MyActivity.class)
                .equalTo("status", MyActivity.STATUS_FINISHED).findAll();
        Util.log(TAG, "Activities in Realm " + (activities == null ? "0" : activities.size() + ""));
        if (activities != null && !activities.isEmpty()) {
            for (final MyActivity activity : activities) {
                Util.log(TAG, activity.toString());
                final int activityId = activity.getId();

                // A record with zero distance or zero duration is removed by id inside a
                // transaction instead of being uploaded. A failure here is only printed, and the
                // loop moves on.
                if (activity.getDistance() == 0 || activity.getDuration() == 0) {
                    try {
                        syncRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MyActivity activity1 = realm.where(MyActivity.class).equalTo("id", activityId).findFirst();
                                if (activity1 != null) {
                                    activity1.deleteFromRealm();
                                    Util.log(TAG, "Deleting activity with distance 0");
                                }
                            }
                        });
                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    continue;
                }

                // A remote id of 0 means the server has not yet created the activity, so it goes
                // through the MySQL call first; otherwise only the Mongo step remains.
                if (activity.getRemoteId() == 0) {
                    saveActivityToMySQL(activity);
                } else {
                    saveActivityToMongo(activity);
                }
            }
        } else {
            // With nothing left to sync, the timer is cancelled and the service stops itself.
            Util.log(TAG, "No unsaved activities, stoping com.belnera.spcare.service");
            mTimer.cancel();
            stopSelf();
        }
        syncRealm.close();
    }

    @Override
    public void onDestroy() {
        Util.log(TAG, "onDestroy");
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }

    private void saveActivityToMongo(MyActivity activity) {
        final int activityId = activity.getId();
        Util.log(TAG, "Saving to Mongo activity with id " + activity.getId() + " remote id " + activity.getRemoteId());
        // The start time is multiplied by 1000 because TimeZone.getOffset takes epoch
        // milliseconds. The offset sent is the default zone's offset in ms at that instant,
        // including daylight saving, e.g. -18000000 for a zone at UTC-5.
        retrofit2.Call<MyResponse> call = mClient.saveActivityToMongo(
                activity.getUserId(),
                activity.getRemoteId(),
                activity.getDistance(),
                activity.getDuration(),
                activity.getCalories(),
                activity.getType(),
                activity.getStartTime(),
                TimeZone.getDefault().getOffset(activity.getStartTime() * 1000),
                activity.getEncodedCompressedRoute(),
                "Android",
                activity.getRouteJSON(),
                activity.getSegmentedSummary(),
                User.getLoggedUserToken());
        call.enqueue(new retrofit2.Callback<MyResponse>() {
            @Override
            public void onResponse(retrofit2.Call<MyResponse> call, Response<MyResponse> response) {
                Util.log(TAG, "onResponse");
                // Only a successful response with a body counts as saved. Errors and failures
                // leave the local record in place, so the next timer run retries it.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Util.log(TAG, new Gson().toJson(response.body()));
                        final Realm mainRealm = Realm.getDefaultInstance();
                        // The delete runs asynchronously, and mainRealm is closed in both the
                        // success and the error callback, so the instance is released either way.
                        mainRealm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MyActivity activity = realm.where(MyActivity.class).equalTo("id", activityId).findFirst();
                                if (activity != null) {
                                    activity.deleteFromRealm();
                                }
                                // After the delete, if no finished activities remain the sync is
                                // complete and the service shuts down.
                                if (realm.where(MyActivity.class).equalTo("status", MyActivity.STATUS_FINISHED).findAll().isEmpty()) {
                                    mTimer.cancel();
                                    stopSelf();
                                }
                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                mainRealm.close();
                            }
                        }, new Realm.Transaction.OnError() {
                            @Override
                            public void onError(Throwable error) {
                                mainRealm.close();
                            }
                        });
                    } else {
                        Util.log(TAG, "Response null body");
                    }
                } else {
                    Util.log(TAG, "Unsuccessful response");
                    Util.log(TAG, response.errorBody() != null ? response.errorBody().toString() : "");

                }
            }

            @Override
            public void onFailure(retrofit2.Call<MyResponse> call, Throwable t) {
                Util.log(TAG, "onFailure");
                t.printStackTrace();
            }
        });
    }

    private void saveActivityToMySQL(final MyActivity activity) {
        final int activityId = activity.getId();
        // The values arrive as strings, and the numeric ones are parsed here. A missing or
        // non-numeric entry makes Integer.valueOf or Float.valueOf throw NumberFormatException
        // before the request is sent.
        Map<String, String> params = activity.buildParamsForMySQL(this);

        retrofit2.Call<SaveResponse> call = mClient.saveActivityToMySQL(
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
                User.getLoggedUserToken()
        );
        call.enqueue(new retrofit2.Callback<SaveResponse>() {
            @Override
            public void onResponse(retrofit2.Call<SaveResponse> call, Response<SaveResponse> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Util.log(TAG, new Gson().toJson(response.body()));

                    // The payload's activityId is the id the server assigned. Without a payload
                    // nothing is stored, and the activity is retried on the next run.
                    if (response.body().getPayload() != null) {
                        final int remoteId = response.body().getPayload().getActivityId();
                        Realm mainRealm = Realm.getDefaultInstance();
                        mainRealm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                MyActivity activity = realm.where(MyActivity.class).equalTo("id", activityId).findFirst();
                                if (activity != null) {
                                    // The remote id is stored first, so if the Mongo upload fails
                                    // the next run sends this activity straight to Mongo instead
                                    // of creating it again through the MySQL call.
                                    activity.setRemoteId(remoteId);

                                    // Called inside the transaction so that the Mongo request is
                                    // built from this managed object with its new remote id.
                                    saveActivityToMongo(activity);

                                    showNotification();

                                } else {
                                    Util.log(TAG, "Activity with id" + activityId + " not found");
                                }
                            }
                        });
                        mainRealm.close();
                    }

                }
            }

            @Override
            public void onFailure(retrofit2.Call<SaveResponse> call, Throwable t) {
                Util.log(TAG, "onFailure");
                t.printStackTrace();
            }
        });
    }

    private void showNotification() {
        Intent intent = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity to the top, and the "screen" extra is set to
        // "history".
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("screen", "history");
        // Request code 0 and notification id 0 are fixed, so each sync success replaces the
        // previous notification rather than adding another. FLAG_ONE_SHOT lets the pending intent
        // fire only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Before Lollipop the launcher icon serves as the small icon; later versions use the
        // dedicated notification drawable.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.drawable.ic_notification_small)
                .setContentTitle("ActiveTrack")
                .setContentText("Actividades sincronizadas satisfactoriamente")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent);

        NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
        bigStyle.bigText("Actividades sincronizadas satisfactoriamente");
        notificationBuilder.setStyle(bigStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    /**
     * Runs on the Timer's background thread, not the main thread.
     */
    class SyncTimerTask extends TimerTask {

        @Override
        public void run() {
            Util.log(TAG, "Running task");
            syncUnsavedActivities();
        }
    }
}
