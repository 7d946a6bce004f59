/*
 * Narrows the shared ranking screen to one area: loading and searching go to the presenter's area
 * calls, and the search box is hidden.
 */
package com.belnera.tempo.modules.area;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.modules.ranking.SingleRankingFragment;

public class AreaSingleRankingFragment extends SingleRankingFragment {

    public static final String EXTRA_AREA_ID = "extra_area_id";

    int mAreaId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Read before delegating to super.onCreateView so the id is in place before the base
            // view is built; a missing key yields 0.
            mAreaId = getArguments().getInt(EXTRA_AREA_ID);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean showSearchBox() {
        return false;
    }

    @Override
    public void getData(int page) {
        mPresenter.getAreaRanking(mAreaId, page);
    }

    @Override
    public void search(String search, int page) {
        mPresenter.searchAreaRanking(mAreaId, search, page);
    }
}
