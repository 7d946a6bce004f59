/*
 * Shows the company ranking with two toggle tabs, by area and by single user, and swaps the
 * matching fragment into one container. The company id is read once from the logged user and
 * passed to each new fragment as an argument. onCreate and every tab click go through setTab.
 * setTab replaces the fragment and then recolors both toggle labels, so the selected one is filled
 * with the company's dark primary color.
 */
package com.belnera.tempo.modules.company;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;

public class CompanyRankingActivity extends ATEActivity {
    @BindView(R.id.tv_single) TextView mTextViewSingle;
    @BindView(R.id.tv_area) TextView mTextViewArea;

    private static final int TAB_AREA = 0;
    private static final int TAB_SINGLE = 1;
    /**
     * The area tab is the default on creation.
     */
    int mSelectedTab = TAB_AREA;
    int mCompanyId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_ranking);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null){
            // Company id 17 gets the total ranking title, and every other id gets the weekly one.
            getSupportActionBar().setTitle((User.getLoggedCompanyId() == 17) ? R.string.total_ranking : R.string.weekly_ranking);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mCompanyId = User.getLoggedCompanyId();

        setTab();
    }

    @OnClick(R.id.tv_single)
    public void pastSelected(){
        mSelectedTab = TAB_SINGLE;
        setTab();
    }

    @OnClick(R.id.tv_area)
    public void activeSelected(){
        mSelectedTab = TAB_AREA;
        setTab();
    }

    /**
     * Each call creates a new fragment instance, so selecting the current tab again replaces it
     * with a fresh one.
     */
    private void setTab(){
        Fragment fragment = null;
        Bundle bundle = new Bundle();

        switch (mSelectedTab){
            case TAB_AREA:
                fragment = new CompanyAreasRankingFragment();
                bundle.putInt(CompanyAreasRankingFragment.EXTRA_COMPANY_ID, mCompanyId);
                fragment.setArguments(bundle);
                break;

            case TAB_SINGLE:
                fragment = new CompanySingleRankingFragment();
                bundle.putInt(CompanySingleRankingFragment.EXTRA_COMPANY_ID, mCompanyId);
                fragment.setArguments(bundle);
                break;
        }

        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        transaction.commit();

        paintButtons();
    }

    /**
     * The selected label gets a dark primary background with white text, and the other gets a
     * white background with dark primary text. Company.getPrimaryDarkColor must return a string
     * Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    private void paintButtons(){
        // Background tint lists exist only from Lollipop on, so older versions tint the existing
        // background drawable with a color filter instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            mTextViewArea.setBackgroundTintList(ColorStateList.valueOf(
                    (mSelectedTab == TAB_AREA) ? Color.parseColor(Company.getPrimaryDarkColor()) : Color.WHITE));
            mTextViewSingle.setBackgroundTintList(ColorStateList.valueOf(
                    (mSelectedTab == TAB_AREA) ? Color.WHITE : Color.parseColor(Company.getPrimaryDarkColor())));
        } else {
            mTextViewArea.getBackground().setColorFilter(
                    (mSelectedTab == TAB_AREA) ? Color.parseColor(Company.getPrimaryDarkColor()) : ContextCompat.getColor(this, R.color.md_white_1000), PorterDuff.Mode.SRC);
            mTextViewSingle.getBackground().setColorFilter(
                    (mSelectedTab == TAB_AREA) ? ContextCompat.getColor(this, R.color.md_white_1000) : Color.parseColor(Company.getPrimaryDarkColor()), PorterDuff.Mode.SRC);
        }

        mTextViewArea.setTextColor((mSelectedTab == TAB_AREA) ? ContextCompat.getColor(this, R.color.md_white_1000) : Color.parseColor(Company.getPrimaryDarkColor()));
        mTextViewSingle.setTextColor((mSelectedTab == TAB_AREA) ? Color.parseColor(Company.getPrimaryDarkColor()) : ContextCompat.getColor(this, R.color.md_white_1000));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isOptionSelected = false;
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            isOptionSelected = true;
        } else {
            isOptionSelected = super.onOptionsItemSelected(item);
        }
        return isOptionSelected;
    }
}
