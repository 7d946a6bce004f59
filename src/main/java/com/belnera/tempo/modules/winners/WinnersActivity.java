/*
 * Base screen listing winners in a three-column grid, with a progress bar and toast errors.
 * onCreate binds views, creates a WinnersPresenter, attaches an empty WinnerAdapter and only then
 * calls the abstract getWinners, so a subclass can start a request with the presenter and adapter
 * already in place. Results are appended to the adapter, and the presenter is detached in
 * onDestroy so late responses no longer touch the views.
 */
package com.belnera.tempo.modules.winners;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Winner;

import java.util.ArrayList;
import java.util.List;

public abstract class WinnersActivity extends ATEActivity implements WinnersContract.View{


    protected WinnersContract.Presenter mPresenter;

    public static final String EXTRA_OLYMPIC_ID = "extra_olympic_id";

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    WinnerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_winners);

        ButterKnife.bind(this);

        if(getSupportActionBar()!=null){
            getSupportActionBar().setTitle(R.string.winners);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mPresenter = new WinnersPresenter(this);

        mAdapter = new WinnerAdapter(new ArrayList<Winner>(), this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(mAdapter);

        getWinners();
    }

    /**
     * Runs once, at the end of onCreate, after mPresenter and mAdapter are set.
     */
    public abstract void getWinners();

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == android.R.id.home){
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Detaching before super.onDestroy means a response arriving during or after teardown is
        // ignored by the presenter.
        mPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(android.view.View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(android.view.View.GONE);
    }

    @Override
    public void showError(String message) {
        // A null message, sent for HTTP and network failures, falls back to the check-connection
        // text.
        Toast.makeText(this, message==null ? getString(R.string.toast_check_connection) : message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void showResults(List<Winner> winners) {
        // Appends rather than replaces, so a second getWinners adds rows after the ones already
        // shown.
        mAdapter.addItems(winners);
    }
}
