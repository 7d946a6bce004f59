/*
 * Reuses the area ranking screen for a single olympic. The olympic id is read from the fragment
 * arguments before the parent builds its view. Paged loading and search both go to the presenter's
 * olympic-specific ranking calls with that id.
 */
package com.belnera.tempo.modules.events.olympics;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.modules.ranking.AreaRankingFragment;

public class OlympicsAreaRankingFragment extends AreaRankingFragment {

    public static final String EXTRA_OLYMPIC_ID = "extra_olympic_id";

    int mOlympicId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before super.onCreateView, so the id is already set when the parent creates its
            // view. Without arguments, or without this key, the id stays 0.
            mOlympicId = getArguments().getInt(EXTRA_OLYMPIC_ID);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getData(int page) {
        mPresenter.getOlympicRankingByArea(mOlympicId, page);
    }

    @Override
    public void search(String query, int page) {
        mPresenter.searchOlympicRankingByArea(mOlympicId, query, page);
    }
}
