/*
 * Connects the login view to FacebookAuthInteractor and passes each step's callback into the next
 * request. The chain runs authenticate, the SDK's onSuccess, makeRequest, onRequestCompleted,
 * login, then onLoginSuccess, which saves the user and friends. It ends with onUserSaved, which
 * registers the Firebase token and shows success. onDestroy clears mView, and callbacks that touch
 * the view check it first so late async results are dropped.
 */
package com.belnera.tempo.facebookauth;

import android.app.Activity;
import android.content.Intent;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import org.json.JSONObject;

public class FacebookAuthPresenter implements IFacebookAuthPresenter,
        FacebookCallback<LoginResult>,
        IFacebookAuthInteractor.OnLoginResponseListener,
        IFacebookAuthInteractor.OnGraphRequestResponse {
    private static final String TAG = FacebookAuthPresenter.class.getSimpleName();

    FacebookAuthView mView;
    IFacebookAuthInteractor mInteractor;
    Activity mContext;

    /**
     * The context comes from the view only when the view is an Activity; otherwise setContext must
     * supply it before authenticate and login can use it.
     */
    public FacebookAuthPresenter(FacebookAuthView view) {
        this.mView = view;
        if (view instanceof Activity) {
            mContext = (Activity) mView;
        }
        mInteractor = new FacebookAuthInteractor();
        mInteractor.initSDK();
    }

    @Override
    public void authenticate() {
        Util.log(TAG, "authenticate");
        if (mView != null) {
            mInteractor.authenticate(mContext, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Util.log(TAG, "onActivityResult");
        mInteractor.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void setContext(Activity context) {
        this.mContext = context;
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        Util.log(TAG, "onSuccess Facebook auth callback");
        if (mView != null) {
            mInteractor.makeRequest(loginResult, this);
        }
    }

    @Override
    public void onCancel() {
        Util.log(TAG, "onCancel");
        if (mView != null) {
            mView.showPermissionDeniedMsg();
        }
    }

    @Override
    public void onError(FacebookException error) {
        Util.log(TAG, "onError " + error.getMessage());
        if (mView != null) {
            mView.hideProgress();
            mView.showPermissionDeniedMsg();
        }
    }

    @Override
    public void onRequestCompleted(JSONObject user) {
        Util.log(TAG, "onRequestCompleted");
        // Progress is shown only here, when the backend login starts; the later callbacks hide it.
        if (mView != null && mContext != null) {
            mView.showProgress();
            mInteractor.login(mContext, user, this);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        Util.log(TAG, "onLoginSuccess");
        if (mView != null) {
            mInteractor.setCrashlyticsUserId("" + user.getId());
            mInteractor.saveLoggedUser(user, mContext, this);
            mInteractor.saveFriends(mContext, user);
        }
    }

    @Override
    public void onMissingEmail(JSONObject user, String token) {
        Util.log(TAG, "onMissingEmail");
        if(mView!= null){
            mView.hideProgress();
            mView.goToEmailComplete(user, token);
        }
    }

    @Override
    public void onUserSaved() {
        Util.log(TAG, "onUserSaved");
        // Firebase registration runs even if the view has already been destroyed.
        mInteractor.saveFirebaseToken(mContext);
        if (mView != null) {
            mView.hideProgress();
            mView.showSuccess();
        }
    }

    @Override
    public void onError() {
        Util.log(TAG, "onLoginError");
        if (mView != null) {
            mView.hideProgress();
        }
    }

}
