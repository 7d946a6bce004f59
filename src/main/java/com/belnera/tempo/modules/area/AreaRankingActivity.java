/*
 * Shows the weekly ranking for one area inside a single fragment container. onCreate colors the
 * action bar with the company's primary color, and on API 21 and later the status and navigation
 * bars too. It then reads the area id from the launching intent and hands it to a new
 * AreaSingleRankingFragment through its arguments bundle. The up button acts as back.
 */
package com.belnera.tempo.modules.area;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.Window;

import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.User;

public class AreaRankingActivity extends AppCompatActivity {

    public static final String EXTRA_AREA_ID = "extra_area_id";

    int mAreaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_fragment);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.weekly_ranking);
            // Color.parseColor throws IllegalArgumentException if the stored primary color is not
            // a parseable color string such as "#RRGGBB".
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor(Company.getPrimaryColor())));
        }
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(Color.parseColor(Company.getPrimaryColor()));
            window.setNavigationBarColor(Color.parseColor(Company.getPrimaryColor()));
        }

        if (getIntent() != null) {
            // Without the extra, the logged-in user's own area is ranked; without an intent,
            // mAreaId stays 0.
            mAreaId = getIntent().getIntExtra(EXTRA_AREA_ID, User.getLoggedUserAreaId());
        }

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        Fragment fragment = new AreaSingleRankingFragment();

        Bundle args = new Bundle();
        args.putInt(AreaSingleRankingFragment.EXTRA_AREA_ID, mAreaId);
        fragment.setArguments(args);

        // Replace swaps out whatever fragment is in the container, and every onCreate, including
        // one after recreation, commits a fresh fragment.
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
