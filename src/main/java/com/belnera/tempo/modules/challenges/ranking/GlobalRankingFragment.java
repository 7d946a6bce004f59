/*
 * Global tab of the challenge ranking. It loads and searches the overall ranking through its own
 * presenter, using the challenge, page and gender from the base fragment.
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class GlobalRankingFragment extends RankingFragment {

    IChallengeRankingPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mPresenter = new ChallengeRankingPresenter(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void getData() {
        // Unlike the friends tab, this runs the base getData first and then sends the global
        // request.
        super.getData();
        mPresenter.getGlobalRanking(mChallenge.getId(), mPage, mGender);

        Log.e("Global", "Getting ranking");
    }

    @Override
    public void search(String search) {
        // The base search runs before the global search request is sent.
        super.search(search);
        mPresenter.searchGlobalRanking(mChallenge.getId(), search, mPage, mGender);
    }

    @Override
    public void onDestroy() {
        // Detaching before destruction makes late ranking replies skip this fragment.
        mPresenter.onDestroy();
        super.onDestroy();
    }
}
