/*
 * Stand-in for Facebook's com.facebook.login.LoginManager: a log-in grants the device's Facebook account (see
 * AccessToken), which becomes the current token; with none on the device the log-in fails.
 * The registered callback hears the outcome on the main thread.
 */
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    private FacebookCallback<LoginResult> mCallback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Ends the app's Facebook session; the account stays on the device. */
    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AccessToken account = AccessToken.getDeviceAccount();
                FacebookCallback<LoginResult> callback = mCallback;
                if (account != null) {
                    AccessToken.setCurrentAccessToken(account);
                }
                if (callback == null) {
                    return;
                }
                if (account == null) {
                    callback.onError(new FacebookException("No hay una cuenta de Facebook en este dispositivo"));
                } else {
                    callback.onSuccess(new LoginResult(account));
                }
            }
        });
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        mCallback = callback;
    }
}
