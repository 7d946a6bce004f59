package com.belnera.tempo.fcm;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyFirebaseMessagingServiceClosure2 implements Response.ErrorListener {
    final MyFirebaseMessagingService service;

    MyFirebaseMessagingServiceClosure2(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        String errorMsg = "";
        if (error != null && error.getMessage() != null) {
            errorMsg = error.getMessage();
        }

        Log.e(MyFirebaseMessagingService.access$000(), "UpdateAppVersionInfo onErrorResponse -> " + errorMsg);
    }
}
