/*
 * Stand-in for Facebook's com.facebook.AccessToken (facebook-login needs Facebook's app and servers). A token
 * holds the Facebook user's profile (with "id") and friends, which the Graph requests answer from (see
 * GraphRequest). There is no Facebook account on the device until a token is given through
 * setCurrentAccessToken(token): that token then stays the device's account, which a log-in grants (see
 * LoginManager), while the running application lasts; setting null only ends the current session.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class AccessToken {

    private static Object sApplication;
    private static AccessToken sCurrent;
    private static AccessToken sDeviceAccount;
    private static final List<AccessTokenTracker> sTrackers = new ArrayList<>();

    private final String mToken;
    private final JSONObject mUser;
    private final JSONArray mFriends;

    public AccessToken(String token, JSONObject user, JSONArray friends) {
        mToken = token;
        mUser = user;
        mFriends = friends == null ? new JSONArray() : friends;
    }

    public String getToken() {
        return mToken;
    }

    public String getUserId() {
        return mUser.optString("id");
    }

    JSONObject getUser() {
        return mUser;
    }

    JSONArray getFriends() {
        return mFriends;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        forOtherApplicationForget();
        return sCurrent;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        forOtherApplicationForget();
        if (token != null) {
            sDeviceAccount = token;
        }
        AccessToken old = sCurrent;
        sCurrent = token;
        for (AccessTokenTracker tracker : new ArrayList<>(sTrackers)) {
            tracker.onCurrentAccessTokenChanged(old, token);
        }
    }

    /** The stand-in's own: the Facebook account of this device, or null. */
    public static synchronized AccessToken getDeviceAccount() {
        forOtherApplicationForget();
        return sDeviceAccount;
    }

    static synchronized void track(AccessTokenTracker tracker, boolean on) {
        sTrackers.remove(tracker);
        if (on) {
            sTrackers.add(tracker);
        }
    }

    /** Facebook's state belongs to one application run: another application starts with none. */
    private static void forOtherApplicationForget() {
        Object running;
        try {
            running = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            running = null;
        }
        if (running != sApplication) {
            sApplication = running;
            sCurrent = null;
            sDeviceAccount = null;
            sTrackers.clear();
        }
    }
}
