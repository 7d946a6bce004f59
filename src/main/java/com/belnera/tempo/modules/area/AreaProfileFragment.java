/*
 * Builds a team's profile view from its arguments, the company logo loaded with Picasso and a
 * background in the company's logo colour. Three navigation methods pass the stored id on: ranking
 * gets the id alone, stats gets the id and name, and achievements replaces this fragment in the
 * host's container. All three read fields set in onCreateView, so they must run after it.
 */
package com.belnera.tempo.modules.area;

import android.app.Fragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.squareup.picasso.Picasso;

/**
 * A team's profile: the company logo and the links to the team's ranking, statistics and
 * achievements. Its views are bound by the committed AreaProfileFragment_ViewBinding.
 */
public class AreaProfileFragment extends Fragment {

    public static final String EXTRA_AREA_ID = "extra_area_id";
    public static final String EXTRA_AREA_NAME = "extra_area_name";

    /**
     * onCreateView dereferences mImageViewLogo and mViewLogoBg, so both must be bound by the
     * ButterKnife.bind call before use.
     */
    ImageView mImageViewLogo;
    View mViewRanking;
    View mViewLogoBg;

    int mAreaId;
    String mAreaName;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_area_profile, container, false);
        ButterKnife.bind(this, v);

        // Without arguments the id stays 0 and the name null, and those are the values the
        // navigation methods send.
        if (getArguments() != null) {
            mAreaId = getArguments().getInt(EXTRA_AREA_ID);
            mAreaName = getArguments().getString(EXTRA_AREA_NAME);
        }

        if (Company.getCurrentLogoUrl() != null) {
            Picasso.with(getActivity()).load(Company.getCurrentLogoUrl()).into(mImageViewLogo);
        }
        // getLogoBackgroundColor must return a value Color.parseColor accepts, such as "#RRGGBB",
        // or view creation throws.
        mViewLogoBg.setBackgroundColor(Color.parseColor(Company.getLogoBackgroundColor()));
        return v;
    }

    public void goToRanking() {
        Intent intent = new Intent(getActivity(), AreaRankingActivity.class);
        intent.putExtra(AreaRankingActivity.EXTRA_AREA_ID, mAreaId);
        startActivity(intent);
    }

    public void goToStats() {
        Intent intent = new Intent(getActivity(), AreaStatsActivity.class);
        intent.putExtra(AreaStatsActivity.EXTRA_AREA_ID, mAreaId);
        intent.putExtra(AreaStatsActivity.EXTRA_AREA_NAME, mAreaName);
        startActivity(intent);
    }

    /**
     * The team's achievements replace this profile in the same screen; back returns to it.
     */
    public void goToAchievements() {
        Fragment fragment = new AreaAchievementsFragment();
        Bundle args = new Bundle();
        args.putInt(AreaAchievementsFragment.EXTRA_AREA_ID, mAreaId);
        fragment.setArguments(args);
        // getFragmentManager is the activity's manager, so the replace targets the container that
        // holds this fragment in AreaProfileActivity's layout.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
