/*
 * Runs the first-launch tutorial. On creation it clears the preference that shows the tutorial,
 * then pages through four fragments supplied by InitialTutorialPagerAdapter. Each page change
 * redraws the four dot indicators, and on the last page the dots are replaced by the got-it
 * button. Tapping that button sets the menu tutorial flag and opens MainActivity, closing this
 * screen.
 */
package com.belnera.tempo.modules.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.main.MainActivity;
import com.belnera.tempo.utils.GAUtils;
import com.belnera.tempo.utils.PrefUtils;

public class InitialTutorialActivity extends AppCompatActivity {

    /**
     * Screen name reported to analytics on every resume.
     */
    private static final String SCREN_NAME = "Initial Tutorial";

    @BindView(R.id.viewPager)
    ViewPager mViewPager;

    @BindView(R.id.iv_indicator_0)
    ImageView mImageViewIndicator0;

    @BindView(R.id.iv_indicator_1)
    ImageView mImageViewIndicator1;

    @BindView(R.id.iv_indicator_2)
    ImageView mImageViewIndicator2;

    @BindView(R.id.iv_indicator_3)
    ImageView mImageViewIndicator3;

    @BindView(R.id.view_indicators)
    View mViewIndicators;

    @BindView(R.id.tv_gotit)
    TextView mTextViewGotIt;

    InitialTutorialPagerAdapter mPagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_initial_tutorial);
        // Binding must follow setContentView, because the views it looks up belong to that layout;
        // every field used below is filled here.
        ButterKnife.bind(this);

        // Set pref to false, as we don't want to show it again after Initial Tutorial has been displayed once.
        PrefUtils.putBoolean(this, "com.belnera.show_initial_tutorial", false);

        // The adapter takes the platform fragment manager, matching its android.app.Fragment
        // pages.
        mPagerAdapter = new InitialTutorialPagerAdapter(getFragmentManager());
        mViewPager.setAdapter(mPagerAdapter);

        // Only page selection matters here; the scroll callbacks are left empty.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each indicator shows the selected drawable only when its index equals the new
                // page, so exactly one dot is highlighted for positions 0 to 3.
                mImageViewIndicator0.setImageDrawable(ContextCompat.getDrawable(InitialTutorialActivity.this, position == 0 ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator_unselected));
                mImageViewIndicator1.setImageDrawable(ContextCompat.getDrawable(InitialTutorialActivity.this, position == 1 ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator_unselected));
                mImageViewIndicator2.setImageDrawable(ContextCompat.getDrawable(InitialTutorialActivity.this, position == 2 ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator_unselected));
                mImageViewIndicator3.setImageDrawable(ContextCompat.getDrawable(InitialTutorialActivity.this, position == 3 ? R.drawable.viewpager_indicator_selected : R.drawable.viewpager_indicator_unselected));

                // Position 3 is the last of the adapter's four pages: there the got-it text is
                // shown and the dots hidden, and any other page reverses this.
                mTextViewGotIt.setVisibility(position == 3 ? View.VISIBLE : View.GONE);
                mViewIndicators.setVisibility(position == 3 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Called through the generated binding whenever tv_gotit is clicked.
     */
    @OnClick(R.id.tv_gotit)
    public void gotIt() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP brings an existing MainActivity in the task to the top and closes the
        // activities above it, instead of stacking a second one.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // Indicate that tutorial for main menu has not yet been visualised
        PrefUtils.putBoolean(this, "show_menu_tutorial", true);

        startActivity(i);
        // Finishing removes the tutorial so pressing back does not return to it.
        finish();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Sent on each resume, so coming back to the tutorial is counted again.
        GAUtils.sendScreenName(this, SCREN_NAME);
    }
}
