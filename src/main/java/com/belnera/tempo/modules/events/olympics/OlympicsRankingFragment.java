/*
 * Shows a two-tab ranking screen for one Olympics event by swapping a child fragment into
 * R.id.ranking_fragment_container, either the area ranking or the single ranking. The event id
 * comes from the arguments under EXTRA_OLYMPICS_ID and is handed to whichever child is created.
 * mSelectedTab is the only shared state. The click handlers set it, then setTab replaces the child
 * and paintButtons recolors both tab labels to match. The views must be bound before paintButtons
 * runs, so onCreateView binds them first.
 */
package com.belnera.tempo.modules.events.olympics;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;

public class OlympicsRankingFragment extends Fragment {
    @BindView(R.id.tv_single)
    TextView mTextViewSingle;
    @BindView(R.id.tv_area)
    TextView mTextViewArea;

    /**
     * Tab codes stored in mSelectedTab; the area tab is shown first.
     */
    private static final int TAB_AREA = 0;
    private static final int TAB_SINGLE = 1;
    int mSelectedTab = TAB_AREA;
    /**
     * Stays 0 when the fragment is created without arguments.
     */
    int mOlympicId;

    public static final String EXTRA_OLYMPICS_ID = "extra_olympics_id";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_olympics_ranking, container, false);
        ButterKnife.bind(this, v);
        if(getArguments() != null) {
            mOlympicId = getArguments().getInt(EXTRA_OLYMPICS_ID);
        }
        // paintButtons also runs at the end of setTab, so the first display paints the tabs twice
        // with the same result.
        paintButtons();
        setTab();
        return v;
    }

    /**
     * The selected tab gets a background in the company's primary dark color with white text, and
     * the other tab gets a white background with primary dark text. From Lollipop on this uses a
     * background tint list. Older versions apply a color filter in PorterDuff SRC mode, which
     * replaces the background pixels with the solid color. Color.parseColor throws if the company
     * color string cannot be parsed.
     */
    private void paintButtons() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextViewArea.setBackgroundTintList(ColorStateList.valueOf(mSelectedTab == TAB_AREA ? Color
                    .parseColor(Company.getPrimaryDarkColor()) : Color.WHITE));
            mTextViewSingle.setBackgroundTintList(ColorStateList.valueOf(mSelectedTab != TAB_AREA ? Color
                    .parseColor(Company.getPrimaryDarkColor()) : Color.WHITE));
        } else {
            mTextViewArea.getBackground().setColorFilter(mSelectedTab == TAB_AREA ? Color
                    .parseColor(Company.getPrimaryDarkColor()) : ContextCompat.getColor(getActivity(), R.color.md_white_1000),  PorterDuff.Mode.SRC);
            mTextViewSingle.getBackground().setColorFilter(mSelectedTab == TAB_AREA ? ContextCompat.getColor(getActivity(), R.color
                    .md_white_1000) : Color.parseColor(Company.getPrimaryDarkColor()),  PorterDuff.Mode.SRC);
        }
        mTextViewArea.setTextColor(mSelectedTab == TAB_AREA ? ContextCompat.getColor(getActivity(), R.color.md_white_1000)
                : Color.parseColor(Company.getPrimaryDarkColor()));
        mTextViewSingle.setTextColor(mSelectedTab == TAB_AREA ? Color.parseColor(Company.getPrimaryDarkColor())
                : ContextCompat.getColor(getActivity(), R.color.md_white_1000));
    }
    
    /**
     * Each call builds a new child fragment, so switching tabs discards the previous child and its
     * state. The area child gets the id under the literal key "extra_olympic_id", the same string
     * as OlympicsSingleRankingFragment.EXTRA_OLYMPIC_ID.
     */
    private void setTab() {
        Fragment fragment = null;
        Bundle args = new Bundle();
        switch (mSelectedTab) {
            case TAB_AREA:
                fragment = new OlympicsAreaRankingFragment();
                args.putInt("extra_olympic_id", mOlympicId);
                fragment.setArguments(args);
                break;
            case TAB_SINGLE:
                fragment = new OlympicsSingleRankingFragment();
                args.putInt(OlympicsSingleRankingFragment.EXTRA_OLYMPIC_ID, mOlympicId);
                fragment.setArguments(args);
                break;
            default:
                break;
        }
        // replace removes whatever child is in the container, so tapping the current tab again
        // recreates its child; commit schedules the change instead of running it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.ranking_fragment_container, fragment);
        transaction.commit();
        paintButtons();
    }

    @OnClick(R.id.tv_area)
    public void activeSelected() {
        mSelectedTab = TAB_AREA;
        setTab();
    }

    @OnClick(R.id.tv_single)
    public void pastSelected() {
        mSelectedTab = TAB_SINGLE;
        setTab();
    }
}
