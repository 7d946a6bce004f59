/*
 * Friends tab of the challenge ranking. It builds its own presenter and loads or searches the
 * friends ranking for the challenge, page and gender held by the base fragment. It also hides the
 * filter view.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class FriendsRankingFragment extends RankingFragment {

    IChallengeRankingPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A new presenter, bound to this fragment as its view, is created each time the view is
        // created.
        mPresenter = new ChallengeRankingPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getData() {
        mPresenter.getFriendsRanking(mChallenge.getId(), mPage, mGender);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The filter view is hidden on every start of this tab.
        mViewFilters.setVisibility(View.GONE);
    }

    @Override
    public void search(String search) {
        mPresenter.searchFriendsRanking(mChallenge.getId(), search, mPage, mGender);
    }

    /**
     * An empty first page leaves this tab's screen unchanged.
     */
    @Override
    public void showEmpty() {
    }

    @Override
    public void onDestroy() {
        // Detaching before destruction makes late ranking replies skip this fragment.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
