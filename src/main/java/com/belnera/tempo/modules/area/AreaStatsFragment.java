/*
 * Points the shared statistics screen at one area: it takes the id from the fragment arguments and
 * asks the presenter for that area's stats.
 */
package com.belnera.tempo.modules.area;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.modules.stats.StatsFragment;

public class AreaStatsFragment extends StatsFragment {

    public static final String EXTRA_AREA_ID = "extra_area_id";
    public static final String EXTRA_AREA_NAME = "extra_area_name";

    int mAreaId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            mAreaId = getArguments().getInt(EXTRA_AREA_ID, 0);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getStats() {
        // An id of 0, the value when the argument is missing, means no stats request is made.
        if (mAreaId != 0) {
            mPresenter.getAreaStats(mAreaId);
        }
    }
}
