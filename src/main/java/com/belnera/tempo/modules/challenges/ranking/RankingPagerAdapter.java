/*
 * Supplies the two pages of a ranking pager. Position 0 is a GlobalRankingFragment and every other
 * position a FriendsRankingFragment. Each receives the challenge as JSON under
 * RankingFragment.EXTRA_CHALLENGE, the key that RankingFragment.onCreateView reads. The page count
 * is fixed at two, titled "Global" and "Amigos".
 */
package com.belnera.tempo.modules.challenges.ranking;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;

import com.google.gson.Gson;
import com.belnera.tempo.model.Challenge;

public class RankingPagerAdapter extends FragmentPagerAdapter {

    Challenge mChallenge;
    Context mContext;

    public RankingPagerAdapter(FragmentManager fm, Context context, Challenge challenge) {
        super(fm);
        this.mChallenge = challenge;
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when it has no fragment for the position yet, so
        // each call builds a new instance with fresh arguments.
        Fragment fragment;
        if (position == 0) {
            fragment = new GlobalRankingFragment();
            Bundle args = new Bundle();
            args.putString(RankingFragment.EXTRA_CHALLENGE, new Gson().toJson(mChallenge));
            fragment.setArguments(args);
        } else {
            fragment = new FriendsRankingFragment();
            Bundle args = new Bundle();
            args.putString(RankingFragment.EXTRA_CHALLENGE, new Gson().toJson(mChallenge));
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return (position == 0) ? "Global" : "Amigos";
    }
}
