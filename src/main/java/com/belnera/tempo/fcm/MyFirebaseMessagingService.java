/*
 * Turns incoming Firebase messages into either an in-app unread-count update or a system
 * notification. onMessageReceived logs the payload and hands it to handleNotificationData. When
 * the app is in the foreground and the redirect code is profile or challenge, that method only
 * increments a stored counter and sends a local broadcast; in every other case displayNotification
 * builds the notification. Its tap target is an external URL or an intent from getRedirectIntent,
 * which sends users without a stored token to onboarding. The two nested listener classes log the
 * outcome of an app-version update request.
 */
package com.belnera.tempo.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.model.SPActivity;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.activitydetail.ActivityDetailActivity;
import com.belnera.tempo.modules.challenges.ChallengeDetailActivity;
import com.belnera.tempo.modules.onboarding.OnboardingActivity;
import com.belnera.tempo.modules.profile.UserProfileActivity;
import com.belnera.tempo.modules.rewards.RewardDetailActivity;
import com.belnera.tempo.utils.ContextUtils;
import com.belnera.tempo.utils.PrefUtils;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    private static final String CHANNEL_ID = "push_notifications";
    /**
     * Every notification posted here uses this one id, so a new push replaces any earlier one
     * still shown.
     */
    private static final int PUSH_NOTIFICATION_ID = 0;
    /**
     * These codes match the "redirect_code" value in the data payload and are also used by
     * NotificationOpenedHandler.
     */
    public static final int SCREEN_ACTIVITY = 1;
    public static final int SCREEN_PROFILE = 2;
    public static final int SCREEN_CHALLENGE = 3;
    public static final int SCREEN_BENEFIT_DETAIL = 4;
    public static final int SCREEN_BENEFITS = 5;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Util.log(TAG, "onMessageReceived");
        Util.log(TAG, "Notification-> " + new Gson().toJson(remoteMessage.getNotification()));
        Util.log(TAG, "Data-> " + new Gson().toJson(remoteMessage.getData()));
        handleNotificationData(remoteMessage.getNotification(), remoteMessage.getData());
    }

    private void handleNotificationData(RemoteMessage.Notification notification, final Map<String, String> data) {
        Util.log(TAG, "data ->" + data.toString());
        Util.log(TAG, "notification->" + new Gson().toJson(notification));

        // Stays 0 when the payload has no redirect code, and 0 matches no screen constant.
        int redirectCode = 0;

        if (data.get("redirect_code") != null) {
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is not
            // caught here.
            redirectCode = Integer.parseInt(data.get("redirect_code"));
        }

        if (ContextUtils.isAppInForeground(this)) {
            Util.log(TAG, "App is in foreground");
            //Profile and challenge notifications only bump the unread counter while the app is open
            if (redirectCode == SCREEN_PROFILE || redirectCode == SCREEN_CHALLENGE) {
                Util.log(TAG, "Sending broadacst");
                // The counter is kept in preferences and goes up by one per message, for example
                // from 3 to 4.
                int unreadCount = PrefUtils.getInt(this, "con.belnera.unread_count", 0);
                unreadCount++;
                PrefUtils.putInt(this, "con.belnera.unread_count", unreadCount);
                // The broadcast carries only its action string and no extras.
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("update_notification_indicator"));
            } else displayNotification(notification, data);
        } else {
            displayNotification(notification, data);
        }

    }

    public void displayNotification(RemoteMessage.Notification notification, final Map<String, String> data) {
        String title = null;
        String message = null;

        // The notification payload takes precedence, and the data map is used only when there is
        // no notification block at all.
        if (notification != null) {
            title = notification.getTitle();
            message = notification.getBody();
        } else {//Fall back to the data payload
            title = data.get("title");
            message = data.get("message");
        }

        String redirectId = data.get("redirect_id");
        String externalUrl = data.get("url");

        // Parsed again here, with the same NumberFormatException behaviour, because
        // displayNotification is public and can be called without handleNotificationData.
        int redirectCode = 0;

        if (data.get("redirect_code") != null) {
            redirectCode = Integer.parseInt(data.get("redirect_code"));
        }

        Intent redirection = null;


        // A non-empty URL wins over any redirect code and opens in whatever app handles
        // ACTION_VIEW.
        if (externalUrl != null && !externalUrl.isEmpty()) {
            redirection = new Intent(Intent.ACTION_VIEW, Uri.parse(externalUrl));
        } else {
            redirection = getRedirectIntent(redirectCode, redirectId);
        }

        // CLEAR_TOP removes activities above an existing instance of the target, so a tap does not
        // stack duplicate screens.
        redirection.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 is reused for every push, so FLAG_UPDATE_CURRENT replaces the extras of
        // the previous pending intent, and FLAG_ONE_SHOT lets it be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
                redirection, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ? R.mipmap.ic_launcher : R.drawable.ic_notification_small)
                        .setContentTitle(title == null ? getString(R.string.app_name) : title)
                        .setContentText(message)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setContentIntent(pendingIntent);

        // BigTextStyle lets the expanded notification show the full message instead of one
        // truncated line.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(message);

        notificationBuilder.setStyle(bigTextStyle);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(PUSH_NOTIFICATION_ID, notificationBuilder.build());
    }

    private Intent getRedirectIntent(int redirectCode, String redirectId) {
        // Codes without a case below, such as 0 or SCREEN_BENEFITS, keep this MainActivity intent.
        Intent redirection = new Intent(this, MainActivity.class);

        Realm realm = Realm.getDefaultInstance();
        User mUser = realm.where(User.class).findFirst();
        // The token is copied into a String before the Realm is closed, so it stays readable after
        // close.
        String token = mUser == null ? null : mUser.getToken();
        realm.close();
        // Without a token, every code leads to onboarding.
        if (token == null || token.isEmpty()) {
            redirection = new Intent(this, OnboardingActivity.class);
        } else {
            switch (redirectCode) {

                case SCREEN_ACTIVITY:
                    redirection = new Intent(this, ActivityDetailActivity.class);
                    // Only the activity id is set; the object is serialised with Gson and passed
                    // as a JSON string extra.
                    SPActivity mActivity = new SPActivity();//The id is all we need to load the activity
                    mActivity.setActivityId(redirectId);
                    redirection.putExtra("extra_activity", new Gson().toJson(mActivity));
                    break;

                case SCREEN_PROFILE:
                    redirection = new Intent(this, UserProfileActivity.class);
                    // redirect_id must be a numeric string here, for example "42" gives the int
                    // extra 42; a null or non-numeric id throws NumberFormatException.
                    redirection.putExtra("extra_user_id", Integer.parseInt(redirectId));
                    break;
                case SCREEN_CHALLENGE:
                    redirection = new Intent(this, ChallengeDetailActivity.class);
                    redirection.putExtra("extra_challenge_id", Integer.parseInt(redirectId));
                    break;

                case SCREEN_BENEFIT_DETAIL:
                    redirection = new Intent(this, RewardDetailActivity.class);
                    redirection.putExtra("extra_reward_id", Integer.parseInt(redirectId));
                    break;
            }
        }

        return redirection;
    }

    /**
     * Logs the outcome of an app-version update request, using the same "success" check as the
     * instance-id service.
     */
    static class AppVersionUpdateListener implements Response.Listener<String> {
        final MyFirebaseMessagingService service;

        AppVersionUpdateListener(MyFirebaseMessagingService service) {
            this.service = service;
        }

        @Override
        public void onResponse(String response) {
            try {
                // A body without a boolean "success" throws JSONException, which is only printed.
                boolean success = new JSONObject(response).getBoolean("success");

                if (success) {
                    Util.log(TAG, "App version info updated");
                } else Util.log(TAG, response);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs a failed app-version update request.
     */
    static class AppVersionUpdateErrorListener implements Response.ErrorListener {
        final MyFirebaseMessagingService service;

        AppVersionUpdateErrorListener(MyFirebaseMessagingService service) {
            this.service = service;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            // Stays empty when the error or its message is null.
            String errorMsg = "";
            if (error != null && error.getMessage() != null) {
                errorMsg = error.getMessage();
            }

            Log.e(TAG, "UpdateAppVersionInfo onErrorResponse -> " + errorMsg);
        }
    }
}
