/*
 * Stand-in for Facebook's com.facebook.GraphRequest: answers, on the main thread, from the request's access
 * token: "me" (or the token's user id) gives the user's profile with the asked "fields" (and "id"), and
 * "<user id>/friends" gives {"data": [friends]} (at most "limit"). Any other path, or no token, is an error.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers from the access token's own data instead of calling the Graph API, and posts the result
 * to the main looper. The HttpMethod argument is ignored, so every request is treated as a read.
 */
public class GraphRequest {

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mToken;
    private final String mPath;
    private Bundle mParameters;
    private final Callback mCallback;

    public GraphRequest(AccessToken token, String graphPath, Bundle parameters, HttpMethod method, Callback callback) {
        mToken = token;
        mPath = graphPath;
        mParameters = parameters == null ? new Bundle() : parameters;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, final GraphJSONObjectCallback callback) {
        return new GraphRequest(token, "me", null, HttpMethod.GET, new Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onCompleted(response.getJSONObject(), response);
            }
        });
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onCompleted(answer());
                }
            }
        });
    }

    private GraphResponse answer() {
        if (mToken == null) {
            return new GraphResponse(null, "An active access token must be used to query information about the current user.");
        }
        String path = mPath.startsWith("/") ? mPath.substring(1) : mPath;
        String user = mToken.getUserId();
        try {
            if (path.equals("me") || path.equals(user)) {
                JSONObject answer = new JSONObject().put("id", user);
                String fields = mParameters.getString("fields");
                if (fields != null) {
                    for (String field : fields.split(",")) {
                        Object value = mToken.getUser().opt(field.trim());
                        if (value != null) {
                            answer.put(field.trim(), value);
                        }
                    }
                }
                return new GraphResponse(answer, null);
            }
            if (path.equals("me/friends") || path.equals(user + "/friends")) {
                int limit = Integer.parseInt(mParameters.getString("limit", "25"));
                JSONArray friends = new JSONArray();
                // With limit "25" and 3 friends, the loop copies 3; no paging data is added.
                for (int i = 0; i < Math.min(limit, mToken.getFriends().length()); i++) {
                    friends.put(mToken.getFriends().get(i));
                }
                return new GraphResponse(new JSONObject().put("data", friends), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, e.getMessage());
        }
        return new GraphResponse(null, "Unsupported get request: " + mPath);
    }
}
