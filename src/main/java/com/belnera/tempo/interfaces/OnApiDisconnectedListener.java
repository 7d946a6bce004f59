/*
 * Declares two no-argument callbacks: one for disconnection, one for error responses.
 */
package com.belnera.tempo.interfaces;

public interface OnApiDisconnectedListener {
    void onApiDisconnected();

    void onErrorResponse();
}
