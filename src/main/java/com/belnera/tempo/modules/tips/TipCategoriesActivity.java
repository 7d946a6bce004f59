/*
 * Screen that lists tip categories. onCreate sets up the toolbar, the logo area and an empty
 * adapter, then creates a presenter and asks it for categories. The presenter later calls back
 * into showResults or showError once the network request ends, and results are appended to the
 * adapter. onDestroy detaches the view so callbacks that arrive after the screen closes are
 * dropped.
 */
package com.belnera.tempo.modules.tips;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Company;
import com.belnera.tempo.model.TipCategory;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class TipCategoriesActivity extends ATEActivity implements TipsCategoriesContract.View {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.iv_company_logo) ImageView mImageViewCompany;
    @BindView(R.id.view_logo_bg) View mViewLogoBg;

    TipsCategoriesContract.Presenter mPresenter;

    TipCategoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip_categories);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);

        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.activity_tip_categories_title);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Color.parseColor throws IllegalArgumentException unless the stored value is in a form it
        // accepts, such as "#RRGGBB", so a valid color string must be stored before this screen
        // opens.
        mViewLogoBg.setBackgroundColor(Color.parseColor(Company.getLogoBackgroundColor()));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts with an empty mutable list; showResults grows it in place through addItems, which
        // relies on addAll working on this list.
        mAdapter = new TipCategoryAdapter(this, new ArrayList<TipCategory>());
        mRecyclerView.setAdapter(mAdapter);

        // The logo is loaded only when a URL is set; otherwise the image view keeps whatever the
        // layout gives it.
        if(Company.getCurrentLogoUrl() != null) {
            Picasso
                    .with(this)
                    .load(Company.getCurrentLogoUrl())
                    .into(mImageViewCompany);
        }

        // The presenter is created after the adapter exists, because its callbacks end in
        // showResults, which writes to mAdapter.
        mPresenter = new TipCategoriesPresenter(this);
        mPresenter.getCategories();
    }

    @Override
    protected void onDestroy() {
        // Clears the presenter's view reference before teardown, so a late response is ignored
        // instead of touching a destroyed activity.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            // The toolbar's up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showError(String message) {
        // A null message comes from a transport failure or an unusable response, so a generic
        // connection hint is shown instead.
        Toast.makeText(this, (message == null) ? getString(R.string.toast_check_connection) : message,
                Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResults(List<TipCategory> results) {
        mAdapter.addItems(results);
    }
}
