/*
 * Company statistics screen. It installs its own toolbar as the action bar, loads the company logo
 * into the header when a logo URL exists, and places a CompanyStatsFragment in the container. The
 * up arrow acts like back.
 */
package com.belnera.tempo.modules.company;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.squareup.picasso.Picasso;

public class CompanyStatsActivity extends ATEActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.iv_company_logo) ImageView mImageViewLogo;
    @BindView(R.id.view_logo_bg) View mViewLogoBg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_stats);
        ButterKnife.bind(this);

        // This must come before getSupportActionBar, so the title and up arrow are applied to this
        // toolbar.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_statistics);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Picasso loads the image asynchronously and sets it when ready. With no URL, the
        // ImageView keeps what its layout gives it.
        if (Company.getCurrentLogoUrl() != null) {
            Picasso.with(this)
                    .load(Company.getCurrentLogoUrl())
                    .into(mImageViewLogo);
        }

        // Runs on every onCreate, so a fragment restored after recreation is replaced by a new
        // one.
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, new CompanyStatsFragment());
        transaction.commit();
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
