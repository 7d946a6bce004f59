/*
 * Endless feed filled from the presenter's company-wide feed; the base getData runs first, then
 * the page held in mPage is requested.
 */
package com.belnera.tempo.modules.company;

import com.belnera.tempo.modules.community.EndlessFeedFragment;

public class CompanyFeedAllFragment extends EndlessFeedFragment {
    @Override
    public void getData() {
        super.getData();
        mPresenter.loadCompanyFeedAll(mPage);
    }
}
