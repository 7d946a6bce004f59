/*
 * Statistics screen for the first Company stored in Realm. The Realm instance opens with the view
 * and closes with it, and stats requests use that company's id.
 */
package com.belnera.tempo.modules.company;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnera.tempo.model.Company;
import com.belnera.tempo.modules.stats.StatsFragment;

import io.realm.Realm;

public class CompanyStatsFragment extends StatsFragment {
    Company mCompany;
    private Realm mRealm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Opened before super.onCreateView, so mCompany is already available to any call made
        // during base view creation.
        mRealm = Realm.getDefaultInstance();
        // findFirst returns null when no Company is stored, and then getStats and onRefresh do
        // nothing.
        mCompany = mRealm.where(Company.class).findFirst();

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared before the Realm closes, since a managed object cannot be read once its Realm is
        // closed.
        mCompany = null;
        if (mRealm != null) {
            mRealm.close();
            mRealm = null;
        }
    }

    @Override
    public void getStats() {
        if (mCompany != null) {
            mPresenter.getCompanyStats(mCompany.getId());
        }
    }

    @Override
    public void onRefresh() {
        if (mCompany != null) {
            mPresenter.getCompanyStats(mCompany.getId());
        }
    }
}
