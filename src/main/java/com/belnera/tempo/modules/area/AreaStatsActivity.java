/*
 * Shows statistics for one area under a toolbar with the company logo. onCreate reads the area id
 * and optional name from the intent and titles the toolbar with the name, or with a generic
 * statistics title if there is none. It loads the logo with Picasso when a URL exists, colors the
 * logo background, then places an AreaStatsFragment whose arguments carry the area id. The up
 * button acts as back.
 */
package com.belnera.tempo.modules.area;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.utils.Util;
import com.squareup.picasso.Picasso;

public class AreaStatsActivity extends ATEActivity {

    public static final String EXTRA_AREA_ID = "extra_area_id";
    public static final String EXTRA_AREA_NAME = "extra_area_name";

    private static final String TAG = AreaStatsActivity.class.getSimpleName();

    @BindView(R.id.iv_company_logo)
    ImageView mImageViewLogo;
    @BindView(R.id.view_logo_bg)
    View mViewLogoBg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_stats);
        ButterKnife.bind(this);

        // Must come after ButterKnife.bind has filled mToolbar and before getSupportActionBar,
        // which only returns the toolbar once it is set.
        setSupportActionBar(mToolbar);

        // 0 is kept when there is no intent or no extra, and AreaStatsFragment skips loading for
        // id 0.
        int areaId = 0;
        String areaName = null;
        if (getIntent() != null) {
            areaId = getIntent().getIntExtra(EXTRA_AREA_ID, areaId);
            areaName = getIntent().getStringExtra(EXTRA_AREA_NAME);
        }
        if (getSupportActionBar() != null) {
            ActionBar supportActionBar = getSupportActionBar();
            supportActionBar.setTitle(areaName != null ? areaName : getString(R.string.title_statistics));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // With no logo URL, the image view keeps its layout content and only the background color
        // is applied.
        if (Company.getCurrentLogoUrl() != null) {
            Picasso.with(this).load(Company.getCurrentLogoUrl()).into(mImageViewLogo);
        }
        // parseColor throws IllegalArgumentException when the stored background color is not a
        // parseable color string.
        mViewLogoBg.setBackgroundColor(Color.parseColor(Company.getLogoBackgroundColor()));

        Util.log(TAG, "Passing area id " + areaId);
        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = new AreaStatsFragment();

        Bundle args = new Bundle();
        args.putInt(AreaStatsFragment.EXTRA_AREA_ID, areaId);
        fragment.setArguments(args);

        fragmentTransaction.replace(R.id.fragment_container, fragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
