package com.belnera.tempo.fcm;

import com.android.volley.Response;
import com.belnera.tempo.utils.Util;

import org.json.JSONException;
import org.json.JSONObject;

class MyFirebaseMessagingServiceClosure implements Response.Listener<String> {
    final MyFirebaseMessagingService service;

    MyFirebaseMessagingServiceClosure(MyFirebaseMessagingService service) {
        this.service = service;
    }

    @Override
    public void onResponse(String response) {
        try {
            boolean success = new JSONObject(response).getBoolean("success");

            if (success) {
                Util.log(MyFirebaseMessagingService.access$000(), "App version info updated");
            } else Util.log(MyFirebaseMessagingService.access$000(), response);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
