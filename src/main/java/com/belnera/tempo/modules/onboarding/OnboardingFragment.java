/*
 * Shows one page of the onboarding flow, choosing among four layouts by a position that must be
 * set before the view is created. An unset position stays 0, and any value outside 0 to 3 falls
 * back to the first page; for example, position 5 inflates page 0.
 */
package com.belnera.tempo.modules.onboarding;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.belnera.tempo.R;

public class OnboardingFragment extends Fragment {

    int mPosition;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        int layoutId;
        switch (mPosition) {
            case 0:
                layoutId = R.layout.fragment_onboarding_page_0;
                break;
            case 1:
                layoutId = R.layout.fragment_onboarding_page_1;
                break;
            case 2:
                layoutId = R.layout.fragment_onboarding_page_2;
                break;
            case 3:
                layoutId = R.layout.fragment_onboarding_page_3;
                break;
            default:
                layoutId = R.layout.fragment_onboarding_page_0;
                break;
        }
        View v = inflater.inflate(layoutId, container, false);
        ButterKnife.bind(this, v);
        // Retaining the instance keeps mPosition across configuration changes, since it is a plain
        // field and is not stored in the fragment's arguments.
        setRetainInstance(true);
        return v;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
