/*
 * Supplies three profile tabs to a pager: activities, redemptions and challenges. Each tab is an
 * EndlessFeedFragment subclass that gets the user id passed to the constructor. getItem builds a
 * new fragment whenever the pager asks for one, and the state adapter keeps and restores their
 * saved state. getPageTitle uses the same positions for the tab labels.
 */
package com.belnera.tempo.modules.profile;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.belnera.tempo.modules.community.EndlessFeedFragment;

public class ProfilePagerAdapter extends FragmentStatePagerAdapter {

    int mUserID;

    public ProfilePagerAdapter(FragmentManager fm, int userID) {
        super(fm);
        mUserID = userID;
    }

    @Override
    public Fragment getItem(int position) {
        EndlessFeedFragment fragment;

        switch (position){
            case 0:
                fragment = new UserActivitiesFragment();
                break;
            case 1:
                fragment = new RedemptionsFragment();
                break;
            case 2:
                fragment = new ChallengesFeedFragment();
                break;
            // getCount is 3, so the pager asks only for positions 0 to 2, and any other position
            // falls back to the activities feed.
            default:
                fragment = new UserActivitiesFragment();
                break;

        }

        // The id is set straight on the field after construction, so all three tabs show the same
        // user's data.
        fragment.mUserId = mUserID;

        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // A position outside 0 to 2 gets an empty title.
        String title = "";
        switch (position){
            case 0:
                title = "Actividades";
                break;
            case 1:
                title = "Canjes";
                break;
            case 2:
                title = "Challenges";
                break;
        }
        return title;
    }
}
