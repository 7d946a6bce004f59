/*
 * Stand-in for spotlight's com.takusemba.spotlight.OnSpotlightStateChangedListener.
 */
package com.takusemba.spotlight;

public interface OnSpotlightStateChangedListener {
    void onStarted();

    void onEnded();
}
