/*
 * Stand-in for Facebook's com.facebook.AccessTokenTracker: the app only stops one it may hold, so there is
 * nothing to track.
 */
package com.facebook;

public abstract class AccessTokenTracker {

    public void stopTracking() {
    }
}
