/*
 * Started service that, when a User row is stored locally, asks ProfileInteractor for the user's
 * remote profile and acts on the result: success sends the ACTION_USER_INFO_UPDATED local
 * broadcast and stops the service, an error stops it, and an inactive user is signed out through
 * AccountHelper.
 */
package com.belnera.tempo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.profile.ProfileInteractor;
import com.belnera.tempo.utils.AccountHelper;

import io.realm.Realm;

public class UpdateUserInfoService extends Service {

    /**
     * Local broadcast action that receivers register for to learn that the user profile was
     * refreshed.
     */
    public static final String ACTION_USER_INFO_UPDATED = "update_info";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Check if user was previously logged in
        Realm realm = Realm.getDefaultInstance();
        // findFirst yields null when no User is stored, and then no remote request is made.
        User user = realm.where(User.class).findFirst();

        if (user != null) {
            // Get remote information
            new ProfileInteractor().retreiveMyUserRemote(new ProfileInteractor.RetreiveUserCallback() {
                @Override
                public void onSuccess(User user) {

                    Intent intent = new Intent(ACTION_USER_INFO_UPDATED);
                    LocalBroadcastManager.getInstance(UpdateUserInfoService.this).sendBroadcast(intent);

                    // Stopping only after the broadcast keeps the service alive while it is sent.
                    stopSelf();
                }

                @Override
                public void onError() {
                    stopSelf();
                }

                @Override
                public void onInactiveUser() {
                    // User is no longer active
                    AccountHelper.INSTANCE.signout(UpdateUserInfoService.this);
                }
            });
        }

        // Closed right after the request is started, not when the callback later runs.
        realm.close();

        return super.onStartCommand(intent, flags, startId);
    }

}
