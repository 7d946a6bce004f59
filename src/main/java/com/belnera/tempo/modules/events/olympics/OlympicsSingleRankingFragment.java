/*
 * Ranks individual users for one Olympics event by reusing SingleRankingFragment. Its data and
 * search requests are redirected to the Olympics presenter calls that take the event id. The
 * search box is hidden.
 */
package com.belnera.tempo.modules.events.olympics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.modules.ranking.SingleRankingFragment;

public class OlympicsSingleRankingFragment extends SingleRankingFragment {
    int mOlympicId;
    public static final String EXTRA_OLYMPIC_ID = "extra_olympic_id";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The id is read before super.onCreateView, so it is already set if the base class
        // requests data while it builds its view; with no arguments it stays 0.
        if(getArguments() != null) {
            mOlympicId = getArguments().getInt(EXTRA_OLYMPIC_ID);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean showSearchBox() {
        return false;
    }

    @Override
    public void getData(int page) {
        mPresenter.getOlympicsRankingByUser(mOlympicId, page);
    }

    @Override
    public void search(String email, int page) {
        mPresenter.searchOlympicsRankingByUser(mOlympicId, email, page);
    }
}
