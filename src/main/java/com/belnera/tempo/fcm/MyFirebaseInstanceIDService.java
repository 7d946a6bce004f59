/*
 * Reacts to Firebase push-token refreshes by reporting device and app-version details for the
 * stored user to the backend. onTokenRefresh calls sendTokenToServer, which opens Realm, loads the
 * first stored User into mUser and calls updateVersionInfo only for a user with a non-zero id.
 * updateVersionInfo reads mUser, builds form parameters from OneSignal state, Build fields and
 * package info, and queues a Volley POST. The responses are only logged.
 */
package com.belnera.tempo.fcm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private static final String TAG = MyFirebaseInstanceIDService.class.getSimpleName();
    /**
     * Opened and closed within each sendTokenToServer call; it is not kept open between refreshes.
     */
    Realm mRealm;
    /**
     * Set by sendTokenToServer and read by updateVersionInfo, so updateVersionInfo must only run
     * after a successful lookup.
     */
    User mUser;

    @Override
    public void onTokenRefresh() {
        //Get hold of the registration token
        String fcmToken = FirebaseInstanceId.getInstance().getToken();

        Log.e(TAG, "FCM Token refreshed");

        //Send the registration token to our server to use for receiving notifications
        sendTokenToServer(fcmToken);

    }

    private void sendTokenToServer(String token) {
        mRealm = Realm.getDefaultInstance();
        mUser = null;
        if (mRealm != null) {
            // The first stored User is taken as the signed-in user; if Realm holds no user, this
            // is null and nothing is reported.
            mUser = mRealm.where(User.class).findFirst();
        }

        // An id of 0 is treated like no user, so no registration request is sent.
        if (mUser != null && mUser.getId() != 0) {
            //Report app version info to the server
            try {
                // Flag 0 requests no extra package data; only the version fields are needed.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                int versionCode = packageInfo.versionCode;
                String versionName = packageInfo.versionName;
                updateVersionInfo(versionCode, versionName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        // updateVersionInfo reads mUser synchronously before it returns, which matters because
        // Realm objects cannot be read once their instance is closed.
        if (mRealm != null) {
            mRealm.close();
        }

    }

    private void updateVersionInfo(final int versionCode, final String versionName) {
        OSPermissionSubscriptionState state = OneSignal.getPermissionSubscriptionState();

        // Sent as 1 or 0 rather than true or false.
        int notificationsEnabled = state.getPermissionStatus().getEnabled() ? 1 : 0;
        String playerId = state.getSubscriptionStatus().getUserId();

        Map<String, String> params = new HashMap<>();
        params.put("user_id", "" + mUser.getId());
        params.put("app_version_code", "" + versionCode);
        params.put("app_version_name", versionName);
        // String concatenation turns a null token into the literal text "null" instead of
        // throwing.
        params.put("firebase_token", "" + FirebaseInstanceId.getInstance().getToken());
        params.put("device_os_version", "" + Build.VERSION.SDK_INT);
        params.put("device_model", "" + Build.MODEL);
        params.put("device_manufacturer", "" + Build.MANUFACTURER);
        params.put("notifications_enabled", String.valueOf(notificationsEnabled));
        params.put("onesignal_id", playerId);

        // The request runs asynchronously on the Volley queue, so the listeners below fire after
        // this method has returned.
        VolleySingleton.getInstance(this)
                .addToRequestQueue(new VolleyCustomRequest(Request.Method.POST,
                        "https://api.fitness-app.example/api/tempo/9/user.php?action=register_device", params,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                try {
                                    // The body must be a JSON object with a boolean "success"; a
                                    // non-JSON body or a missing key throws JSONException, which
                                    // is only printed.
                                    boolean success = new JSONObject(response).getBoolean("success");

                                    if (success) {
                                        Util.log(TAG, "App version info updated");
                                    } else Util.log(TAG, response);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Falls back to an empty message when the error or its message is null, so
                        // the log line never prints "null".
                        String errorMsg = "";
                        if (error != null && error.getMessage() != null) {
                            errorMsg = error.getMessage();

                        }

                        Log.e(TAG, "UpdateAppVersionInfo onErrorResponse -> " + errorMsg);
                    }
                }));
    }
}
