/*
 * Single-user ranking screen scoped to one company. It reads the company id from its arguments
 * before base view creation and passes the id to the presenter for paging and search. The search
 * box is always shown.
 */
package com.belnera.tempo.modules.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.modules.ranking.SingleRankingFragment;

public class CompanySingleRankingFragment extends SingleRankingFragment {
    /**
     * Same key string as CompanyAreasRankingFragment.EXTRA_COMPANY_ID, so either constant reads
     * the same argument.
     */
    public static final String EXTRA_COMPANY_ID = "extra_olympic_id";
    int mCompanyId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the id stays 0 and is sent as 0.
        if (getArguments() != null){
            mCompanyId = getArguments().getInt(EXTRA_COMPANY_ID);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean showSearchBox() {
        return true;
    }

    @Override
    public void getData(int page) {
        mPresenter.getCompanyRankingByUser(mCompanyId, page);
    }

    @Override
    public void search(String query, int page) {
        mPresenter.searchCompanyRankingByUser(mCompanyId, query, page);
    }
}
