/*
 * Full-screen list of challenges. onCreate binds the views, sets up a toolbar with an up arrow,
 * attaches an empty ChallengeAdapter, then creates a ChallengeListPresenter and asks it to load.
 * The presenter calls back into this class's IChallengeListView methods to show and hide the
 * progress bar, hand over results, or toast a connection error.
 */
package com.belnera.tempo.modules.challenges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Challenge;
import com.belnera.tempo.utils.GAUtils;

import java.util.ArrayList;
import java.util.List;

public class ChallengeListActivity extends AppCompatActivity implements IChallengeListView {

    private static final String SCREEN_NAME = "Challenge List";

    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.progressBar)ProgressBar mProgressBar;
    @BindView(R.id.recyclerView)RecyclerView mRecyclerView;


    IChallengeListPresenter mPresenter;
    ChallengeAdapter mAdapter;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_list);
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle(R.string.activity_challenge_list_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The adapter starts empty so the RecyclerView has an adapter before the asynchronous load
        // returns.
        mAdapter = new ChallengeAdapter(new ArrayList<Challenge>() , this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // The presenter must be created after ButterKnife.bind, because getAllChallenges calls
        // showProgress at once and that touches mProgressBar.
        mPresenter = new ChallengeListPresenter(this);
        mPresenter.getAllChallenges();
    }

    @Override
    public void showResults(List<Challenge> results) {
        // Unlike the fragment, no clearData comes first; this activity requests the list only
        // once, from onCreate.
        mAdapter.addData(results);
    }

    @Override
    public void showProgress() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        mProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void showResultsView() {

    }

    @Override
    public void showNetworkErrorMessage() {
        Toast.makeText(this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Detaches the view from the presenter before teardown, so a response that arrives later
        // is ignored instead of touching destroyed views.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen name is reported on every resume, not only on first creation.
        GAUtils.sendScreenName(this, SCREEN_NAME);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts exactly like the back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
