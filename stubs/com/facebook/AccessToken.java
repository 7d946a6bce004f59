/*
 * Stand-in for Facebook's com.facebook.AccessToken (facebook-login needs Facebook's app and servers). A token
 * holds the Facebook user's profile (with "id") and friends, which the Graph requests answer from (see
 * GraphRequest). There is no Facebook account on the device until a token is given through
 * setCurrentAccessToken(token): that token then stays the device's account, which a log-in grants (see
 * LoginManager); setting null only ends the current session.
 */
package com.facebook;

import org.json.JSONArray;
import org.json.JSONObject;

public class AccessToken {

    private static AccessToken sCurrent;
    private static AccessToken sDeviceAccount;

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
        return sCurrent;
    }

    public static synchronized void setCurrentAccessToken(AccessToken token) {
        if (token != null) {
            sDeviceAccount = token;
        }
        sCurrent = token;
    }

    /** The stand-in's own: the Facebook account of this device, or null. */
    public static synchronized AccessToken getDeviceAccount() {
        return sDeviceAccount;
    }
}
