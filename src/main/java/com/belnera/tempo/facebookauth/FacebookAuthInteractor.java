/*
 * Carries out the Facebook side of sign-in and the follow-up calls to the app's backend. The
 * expected order is: initSDK creates the CallbackManager, authenticate starts the SDK login,
 * onActivityResult feeds the SDK its result, makeRequest fetches the profile from the Graph API,
 * login exchanges the Facebook id and email for a backend User, and then saveLoggedUser and
 * saveFriends run. makeRequest stores the access token in the token field, and login later copies
 * it into the User and into the missing-email callback, so login depends on makeRequest having run
 * first. Every method returns void, and results reach the caller only through the listeners passed
 * in.
 */
package com.belnera.tempo.facebookauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.crashlytics.android.Crashlytics;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.http.VolleyCustomRequest;
import com.belnera.tempo.http.VolleySingleton;
import com.belnera.tempo.http.VolleyUtils;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import io.realm.Realm;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuthInteractor implements IFacebookAuthInteractor {
    private static final String TAG = FacebookAuthInteractor.class.getSimpleName();
    LoginManager mLoginManager;
    FacebookCallback<LoginResult> mFacebookLoginCallback;
    CallbackManager callbackManager;
    private String token;
    /**
     * Collects friend ids from one Graph response and is reset before each build.
     */
    String friendsList = "";

    @Override
    public void initSDK() {
        // Must run before authenticate and onActivityResult, which both use this manager.
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Logs out any current Facebook session so a new login is requested rather than reusing the
     * existing token. It then asks for profile, email and friends read permissions and registers
     * the callback on the shared CallbackManager; the result arrives later through
     * onActivityResult.
     */
    @Override
    public void authenticate(Activity context, FacebookCallback<LoginResult> callback) {
        Util.log(TAG, "authenticate");
        mLoginManager = LoginManager.getInstance();
        this.mFacebookLoginCallback = callback;
        if (AccessToken.getCurrentAccessToken() != null) {
            mLoginManager.logOut();
        }
        mLoginManager.logInWithReadPermissions(context, Arrays.asList("public_profile", "email", "user_friends"));
        mLoginManager.registerCallback(callbackManager, this.mFacebookLoginCallback);
    }

    /**
     * Saves the access token string for login, then sends an asynchronous Graph "me" request
     * limited to the listed profile fields and hands the returned JSON straight to the listener.
     */
    @Override
    public void makeRequest(LoginResult result, final OnGraphRequestResponse listener) {
        Util.log(TAG, "makeRequest");
        token = result.getAccessToken().getToken();
        GraphRequest request = GraphRequest.newMeRequest(result.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse graphResponse) {
                listener.onRequestCompleted(user);
            }
        });

        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name, first_name, last_name, email,gender, birthday, location");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Posts the Facebook id and email to the backend login action; optString gives an empty string
     * when a key is absent. On success=true the payload code decides the outcome. Code 1 is parsed
     * into a User with Gson and tagged with the login method, the Facebook id and the saved token
     * as its hash. Code 2 sends the raw profile and token to onMissingEmail. success=false or any
     * other code calls no listener, while malformed JSON and network errors both end in onError.
     */
    @Override
    public void login(Context context, final JSONObject fbuser, final OnLoginResponseListener listener) {
        Util.log(TAG, "login");

        Map<String, String> params = new HashMap<>();
        params.put("idfacebook", fbuser.optString("id"));
        params.put("user_email", fbuser.optString("email"));

        VolleySingleton.getInstance(context).addToRequestQueue(new VolleyCustomRequest("https://fitness-api.example/api/tempo/9/con_usuario.php?action=login_facebook", params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Util.log(TAG, "response ->\n" + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean success = jsonObject.getBoolean("success");

                    if (success) {
                        JSONObject payload = new JSONObject(jsonObject.getJSONObject("payload").toString());
                        int code = payload.getInt("code");
                        if (code == 1) {
                            User user = new Gson().fromJson(payload.toString(), new TypeToken<User>() {
                            }.getType());
                            user.setLoginMethod("facebook");
                            user.setFacebookId(fbuser.optString("id"));
                            user.setHash(token);

                            Util.log(TAG, "Registered user -> \n" + user.getId());
                            listener.onLoginSuccess(user);
                        } else if (code == 2) {
                            listener.onMissingEmail(fbuser, token);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    listener.onError();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError();
            }
        }));
    }

    /**
     * Stores the user in a background Realm transaction. If a User already exists, only its
     * Facebook id is updated; otherwise the given user is copied in. The Realm opened here stays
     * open until one of the completion callbacks closes it, and then the listener hears
     * onUserSaved or onError.
     */
    @Override
    public void saveLoggedUser(final User user, Context context, final OnLoginResponseListener listener) {
        Util.log(TAG, "saveLoggedUser");
        final Realm realm = Realm.getDefaultInstance();
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                User managedUser = realm.where(User.class).findFirst();

                if (managedUser != null) {
                    managedUser.setFacebookId(user.getFacebookId());
                } else {
                    realm.copyToRealm(user);
                }
            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                Util.log(TAG, "User saved to Realm");
                realm.close();
                listener.onUserSaved();
            }
        }, new Realm.Transaction.OnError() {
            @Override
            public void onError(Throwable error) {
                Util.log(TAG, "Error while saving to Realm");
                realm.close();
                listener.onError();
            }
        });
    }

    @Override
    public void saveFirebaseToken(Context context) {
        Util.log(TAG, "saveFirebaseToken");
        VolleyUtils.registerFirebaseUser(context);
    }

    @Override
    public void setCrashlyticsUserId(String id) {
        Util.log(TAG, "setCrashlyticsUserId");
        Crashlytics.setUserIdentifier(id);
    }

    /**
     * The SDK delivers login results only through this forwarding; if initSDK never ran, the
     * result is logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "onActivityResul " + resultCode);
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        } else {
            Util.log(TAG, "callbackmanager is null");
        }
    }

    /**
     * Reads up to 200 friends from the Graph friends edge using the current access token and joins
     * their ids with commas. It posts them to the backend with the user's Facebook id, user id and
     * stored login token; the reply and any errors are only logged.
     */
    @Override
    public void saveFriends(final Context context, final User user) {
        Bundle params = new Bundle();
        params.putString("limit", "200");

        Util.log(TAG, "Saving friends list");
        new GraphRequest(
                AccessToken.getCurrentAccessToken(),
                "/" + user.getFacebookId() + "/friends",
                params,
                HttpMethod.GET,
                new GraphRequest.Callback() {
                    public void onCompleted(GraphResponse response) {
                        Util.log(TAG, response.toString());
                        JSONArray data = null;
                        try {
                            if (response.getJSONObject() != null) {
                                data = response.getJSONObject().getJSONArray("data");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Empty or unreadable data sends nothing, and entries without a readable
                        // id are skipped. Example: ids 11 and 22 build "11,22,", and the substring
                        // drops the final comma to give "11,22".
                        if (data != null && data.length() > 0) {
                            friendsList = "";
                            for (int i = 0; i < data.length(); i++) {
                                try {
                                    JSONObject friend = data.getJSONObject(i);
                                    Util.log(TAG, friend.toString());
                                    friendsList += friend.getString("id") + ",";
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Non-empty here means at least one id was appended, so there is a
                            // trailing comma to strip.
                            if (friendsList != null && !friendsList.isEmpty()) {
                                friendsList = friendsList.substring(0, friendsList.length() - 1);
                                Util.log(TAG, "friendlist-> " + new Gson().toJson(friendsList));

                                Map<String, String> params = new HashMap<>();
                                params.put("facebook_id", user.getFacebookId());
                                params.put("user_id", user.getId() + "");
                                params.put("friends", friendsList);
                                params.put("token", User.getLoggedUserToken());

                                VolleySingleton.getInstance(context).addToRequestQueue(new VolleyCustomRequest("https://fitness-api.example/api/tempo/9/con_usuario.php?action=save_fb_friends", params, new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String response) {
                                        Util.log(TAG, response);
                                    }
                                }, new Response.ErrorListener() {
                                    @Override
                                    public void onErrorResponse(VolleyError error) {
                                        Util.log(TAG, "onErrorResponse");
                                    }
                                }));
                            }

                        }
                    }

                }
        ).executeAsync();
    }
}
