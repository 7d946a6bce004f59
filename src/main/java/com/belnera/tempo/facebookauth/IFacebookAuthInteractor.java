/*
 * Declares the contract for a Facebook sign-in flow: initialising the SDK, starting authentication
 * from an activity, forwarding activity results, and running a graph request on a login result. It
 * also covers logging in with the returned user JSON and saving the user, friends, a Firebase
 * token and a crash-reporting user id. Outcomes are reported through the two nested callback
 * interfaces.
 */
package com.belnera.tempo.facebookauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.login.LoginResult;
import com.belnera.tempo.model.User;

import org.json.JSONObject;

public interface IFacebookAuthInteractor {
    void setCrashlyticsUserId(String id);

    void initSDK();

    void login(Context context, JSONObject fbUser, OnLoginResponseListener listener);

    void saveFirebaseToken(Context context);

    void saveFriends(Context context, User user);

    void saveLoggedUser(User user, Context context, OnLoginResponseListener listener);

    void makeRequest(LoginResult loginResult, OnGraphRequestResponse listener);

    void authenticate(Activity activity, FacebookCallback<LoginResult> facebookCallback);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    interface OnLoginResponseListener {
        void onMissingEmail(JSONObject obj, String msg);

        void onLoginSuccess(User mUser);

        void onUserSaved();

        void onError();
    }


    interface OnGraphRequestResponse {
        void onRequestCompleted(JSONObject obj);
    }
}
