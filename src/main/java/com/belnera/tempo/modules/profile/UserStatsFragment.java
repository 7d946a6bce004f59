/*
 * StatsFragment variant that loads stats for a user passed as JSON in its arguments, or for the
 * first User in the default Realm when none is given.
 */
package com.belnera.tempo.modules.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.stats.StatsFragment;

import io.realm.Realm;

public class UserStatsFragment extends StatsFragment {

    public static final String EXTRA_USER = "extra_user";
    User mUser;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Missing arguments leave mUser null, and getStats then falls back to Realm.
            mUser = new Gson().fromJson(getArguments().getString(EXTRA_USER), User.class);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getStats() {
        // The Realm user found here is kept in mUser, so later refreshes reuse it.
        if (mUser == null) {
            Realm realm = Realm.getDefaultInstance();
            try {
                User user = realm.where(User.class).findFirst();
                mUser = user != null ? realm.copyFromRealm(user) : null;
            } finally {
                realm.close();
            }
        }
        if (mUser != null) {
            mPresenter.getUserStats(mUser.getId());
        }
    }

    @Override
    public void onRefresh() {
        // Unlike getStats this has no Realm fallback, so with mUser null a refresh does nothing.
        if (mUser != null) {
            mPresenter.getUserStats(mUser.getId());
        }
    }
}
