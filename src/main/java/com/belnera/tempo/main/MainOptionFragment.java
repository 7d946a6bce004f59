/*
 * Base fragment for main screens, holding a tab index set before display.
 */
package com.belnera.tempo.main;

import android.app.Fragment;

public class MainOptionFragment extends Fragment {

    protected int mSelectedTab = 0;

    public void setSelectedTab(int selectedTab) {
        mSelectedTab = selectedTab;
    }
}
