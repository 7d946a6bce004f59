/*
 * Static helpers that send form requests through the shared VolleySingleton queue. They register
 * and unregister this device's Firebase and OneSignal identifiers, disconnect the user's linked
 * activity provider, and record events. Each sending call reads the first User stored in the
 * default Realm and copies what it needs into request parameters before queuing a
 * VolleyCustomRequest whose listeners mostly just log. Only disconnectApi reports back, through an
 * optional OnApiDisconnectedListener, and on success it also clears the stored app field.
 */
package com.belnera.tempo.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.onesignal.OSPermissionSubscriptionState;
import com.onesignal.OneSignal;
import com.belnera.tempo.interfaces.OnApiDisconnectedListener;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VolleyUtils {

    private static final String TAG = VolleyUtils.class.getSimpleName();
    private static final int REQUEST_TIMEOUT = 20000;

    /**
     * Cancels every queued request tagged with the given value; the parameter shadows the class's
     * TAG constant, so the caller's tag is used.
     */
    public static void cancelRequests(Context context, String TAG) {
        VolleySingleton.getInstance(context).getRequestQueue().cancelAll(TAG);
    }

    /**
     * Register Firebase user
     */

    public static void registerFirebaseUser(final Context context) {

        // These defaults, an empty name and code 0, are sent as they are when the package lookup
        // below fails.
        Map<String, String> params = new HashMap<>();
        String versionName = "";
        int versionCode = 0;

        Realm realm = Realm.getDefaultInstance();
        // findFirst returns null when no User is stored; getId below then throws inside the try,
        // the generic catch swallows it, and no request is sent.
        User user = realm.where(User.class).findFirst();

        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Error trying to get app info");
        }

        try {
            // Exceptions from this block, including from the analytics or OneSignal calls, are
            // caught below, so the Realm is still closed afterwards.
            FirebaseAnalytics.getInstance(context).setUserId(String.valueOf(user.getId()));
            OSPermissionSubscriptionState status = OneSignal.getPermissionSubscriptionState();
            boolean notificationsEnabled = status.getPermissionStatus().getEnabled();
            String onesignalId = status.getSubscriptionStatus().getUserId();

            params.put("user_id", user.getId() + "");
            params.put("token", User.getLoggedUserToken());
            params.put("device_os", "android");
            // Appending an empty string turns a null token into the text "null" rather than
            // omitting the field.
            params.put("firebase_token", FirebaseInstanceId.getInstance().getToken() + "");
            params.put("device_os_version", Build.VERSION.SDK_INT + "");
            params.put("device_model", Build.MODEL + "");
            params.put("device_manufacturer", Build.MANUFACTURER + "");
            params.put("version_code", versionCode + "");
            params.put("version_name", versionName);
            // The server receives the permission flag as "1" or "0", not as true or false.
            params.put("notifications_enabled", String.valueOf(notificationsEnabled ? 1 : 0));
            params.put("onesignal_id", onesignalId);

            VolleySingleton.getInstance(context).addToRequestQueue(new VolleyCustomRequest("https://api.example/api/tempo/9/user.php?action=register_device", params, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    Util.log(TAG, response);

                    try {
                        // A reply that is not JSON or lacks "success" only prints a stack trace; a
                        // false success is ignored without any log.
                        JSONObject object = new JSONObject(response);
                        boolean success = object.getBoolean("success");
                        if (success) {
                            Util.log(TAG, "Firebase user registered successfully");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Log.e(TAG, "onErrorResponse");
                }
            }));

        } catch (Exception e) {
            e.printStackTrace();
        }
        realm.close();

    }

    public static void unregisterFirebaseUser(final Context context) {

        Map<String, String> params = new HashMap<>();

        Realm mRealm = Realm.getDefaultInstance();
        // A stored User is required here: nothing catches its absence, so getId throws to the
        // caller when none exists.
        User user = mRealm.where(User.class).findFirst();

        params.put("user_id", user.getId() + "");
        params.put("token", User.getLoggedUserToken());
        // The Realm is closed only after the id and token are copied into plain strings, since a
        // managed User cannot be read once its Realm is closed.
        mRealm.close();

        // The session token is kept out of the log
        Map<String, String> loggedParams = new HashMap<>(params);
        // Removing it from a copy keeps the token in params, which is what the request actually
        // sends.
        loggedParams.remove("token");
        Util.log(TAG, new Gson().toJson(loggedParams));

        VolleySingleton.getInstance(context).addToRequestQueue(new VolleyCustomRequest("https://api.example/api/tempo/9/user.php?action=unregister_device", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Util.log(TAG, "onResponse \n" + response);
                Util.log(TAG, "User unregistered from Firebase");

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "Error unregistering firebase user");

            }
        }));

    }

    public static void disconnectApi(final Context context, final OnApiDisconnectedListener listener) {

        // Stays null for every provider except "apple", so those requests carry no form body and
        // the user id travels in the URL instead.
        Map<String, String> params = null;
        Realm mRealm = Realm.getDefaultInstance();
        final User user = mRealm.where(User.class).findFirst();
        String url;

        if (user.getApp().equals("apple")) {
            url = "https://api.example/api/tempo/9/activity.php?action=unset_healthkit";
            params = new HashMap<>();
            params.put("token", user.getToken());
        } else {
            // The id is appended with "&", so the URL from Util.getDisconnectApiUrl is expected to
            // contain a query string already; for user id 42 it ends in "&id_usuario=42".
            url = Util.getDisconnectApiUrl(user.getApp()) + "&id_usuario=" + user.getId();
        }
        mRealm.close();

        Log.e(TAG, "Disconnect url -> " + url);

        // POST is passed explicitly here, unlike the other calls in this class.
        VolleySingleton.getInstance(context).addToRequestQueue(new VolleyCustomRequest(Request.Method.POST, url, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.e(TAG, response);

                Realm r = Realm.getDefaultInstance();
                // The app field is cleared in a background transaction, and the listener below is
                // notified without waiting for it, so a listener that reads the User at once may
                // still see the old value.
                r.executeTransactionAsync(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {

                        User u = realm.where(User.class).findFirst();
                        if (u != null)
                            u.setApp("");

                    }
                });
                r.close();

                if (listener != null)
                    listener.onApiDisconnected();

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "onErrorResponse");
                if (listener != null)
                    listener.onErrorResponse();
            }
        }));

    }

    public static void saveEvent(Context context, String event, String type) {
        Map<String, String> params = new HashMap<>();
        Realm mRealm = Realm.getDefaultInstance();
        // A stored User is required; with none, getId throws before anything is queued.
        User user = mRealm.where(User.class).findFirst();
        params.put("user_id", user.getId() + "");
        mRealm.close();
        // Event and type are passed through unchanged, and the reply body is not inspected.
        params.put("event", event);
        params.put("type", type);

        VolleySingleton.getInstance(context).addToRequestQueue(new VolleyCustomRequest("https://api.example/api/tempo/9/con_belnera.php?action=save_event", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Util.log(TAG, "Event saved");

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e(TAG, "onErrorResponse");

            }
        }));
    }

}
