/*
 * Declares one callback, onApiConnected, taking no arguments and returning nothing.
 */
package com.belnera.tempo.interfaces;

public interface ApiConnectionCallback {
    void onApiConnected();
}
