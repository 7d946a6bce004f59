/*
 * Stand-in for Facebook's com.facebook.GraphResponse: the JSON object of an answer, or null with an error.
 */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

    private final JSONObject mObject;
    private final String mError;

    GraphResponse(JSONObject object, String error) {
        mObject = object;
        mError = error;
    }

    public JSONObject getJSONObject() {
        return mObject;
    }

    @Override
    public String toString() {
        return "{Response: " + (mObject == null ? "null" : mObject.toString()) + ", error: " + mError + "}";
    }
}
