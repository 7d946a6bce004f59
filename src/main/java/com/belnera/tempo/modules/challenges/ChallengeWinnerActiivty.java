/*
 * Shows a challenge's winners in a three-column grid. The list arrives as a JSON string in the
 * EXTRA_WINNER intent extra, and Gson parses it into ChallengeWinner objects. If the extra is
 * absent, the grid gets no adapter and stays empty. The action bar's up arrow behaves like the
 * back button.
 */
package com.belnera.tempo.modules.challenges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;

import java.util.List;

public class ChallengeWinnerActiivty extends AppCompatActivity {

    private static final String SCREEN_NAME = "Challenge Winners";
    public static final String EXTRA_WINNER = "extra_winners";

    List<ChallengeWinner> mWinnersList;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    ChallengeWinnerAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_challenge_winners);

        ButterKnife.bind(this);

        if (getIntent() != null && getIntent().hasExtra(EXTRA_WINNER)) {
            // The anonymous TypeToken subclass keeps the List<ChallengeWinner> element type, so
            // Gson builds ChallengeWinner objects rather than generic maps.
            mWinnersList = new Gson().fromJson(getIntent().getStringExtra(EXTRA_WINNER), new TypeToken<List<ChallengeWinner>>() {
            }.getType());
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // A missing extra leaves the list null; no adapter is set in that case, so the
        // RecyclerView shows nothing.
        if (mWinnersList != null) {
            mAdapter = new ChallengeWinnerAdapter(this, mWinnersList);
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.setNestedScrollingEnabled(false);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.title_activity_challenge_winners);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts true so the home branch reports the event as handled; every other item returns
        // the superclass result instead.
        boolean handled = true;
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
