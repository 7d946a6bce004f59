/*
 * Stand-in for Facebook's com.facebook.AccessTokenTracker: hears each change of the current token from its
 * creation until stopTracking().
 */
package com.facebook;

public abstract class AccessTokenTracker {

    public AccessTokenTracker() {
        AccessToken.getCurrentAccessToken();
        AccessToken.track(this, true);
    }

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken);

    public void stopTracking() {
        AccessToken.track(this, false);
    }
}
