package com.belnera.tempo.utils;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.belnera.tempo.R;

/**
 * Reads values from Firebase Remote Config. The in-app defaults come from
 * res/xml/remote_config_defaults.xml; each read fetches the server values (at most once an hour),
 * activates them when the fetch succeeds, and hands the key's value to the listener either way.
 */
public class RemoteConfigUtils {

    private static final long CACHE_EXPIRATION_SECONDS = 3600;

    public interface OnValueFetchedListener {
        void onValueFetched(Object value);
    }

    public static void getString(final String key, final OnValueFetchedListener listener) {
        fetch(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                listener.onValueFetched(FirebaseRemoteConfig.getInstance().getString(key));
            }
        });
    }

    public static void getLong(final String key, final OnValueFetchedListener listener) {
        fetch(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                listener.onValueFetched(FirebaseRemoteConfig.getInstance().getLong(key));
            }
        });
    }

    private static void fetch(final OnCompleteListener<Void> onFetched) {
        final FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        config.setDefaults(R.xml.remote_config_defaults);
        config.fetch(CACHE_EXPIRATION_SECONDS).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    config.activateFetched();
                }
                onFetched.onComplete(task);
            }
        });
    }
}
