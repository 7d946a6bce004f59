/*
 * An achievements screen for one user. The user id is taken from the arguments, defaulting to the
 * logged-in user, and is kept across state saves. It is passed to the presenter whenever the base
 * fragment asks for data.
 */
package com.belnera.tempo.modules.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.model.User;
import com.belnera.tempo.modules.achievements.AchievementsContract;
import com.belnera.tempo.modules.achievements.AchievementsFragment;

public class UserAchievementsFragment extends AchievementsFragment {

    public static final String EXTRA_USER_ID = "user_id";
    int mUserId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without arguments, or without the key in them, the logged-in user's id is used.
        mUserId = User.getLoggedUserId();
        if (getArguments() != null) {
            mUserId = getArguments().getInt(EXTRA_USER_ID, User.getLoggedUserId());
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getData(AchievementsContract.Presenter presenter) {
        // The base fragment calls this hook when it needs data, and it loads achievements for the
        // chosen user.
        presenter.getUserAchievements(mUserId);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The id is saved under the same key as the argument, so both lookups share one name.
        outState.putInt(EXTRA_USER_ID, mUserId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // This runs after onCreateView, so a saved id overrides the value read from the arguments.
        if (savedInstanceState != null) {
            mUserId = savedInstanceState.getInt(EXTRA_USER_ID, User.getLoggedUserId());
        }
        super.onViewStateRestored(savedInstanceState);
    }

}
