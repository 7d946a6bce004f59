/*
 * Shows the FAQ list for one challenge. onCreate reads the challenge id from the launching intent,
 * sets up the action bar, and attaches an empty FAQAdapter to the recycler view. It then calls
 * getFAQ only when the id is non-zero. getFAQ builds a Retrofit client with a Gson converter and
 * sends the logged user's token with the id. A successful reply's payload goes to the adapter
 * through setData; any other outcome hides the progress bar and shows a connection toast. The id
 * is also written to the saved instance state, under the same key as the intent extra.
 */
package com.belnera.tempo.modules.challenges;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.belnera.tempo.R;
import com.belnera.tempo.http.BelneraAPI;
import com.belnera.tempo.model.FAQ;
import com.belnera.tempo.model.User;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class FAQActivity extends AppCompatActivity {

    public static final String EXTRA_CHALLENGE_ID = "extra_challenge_id";

    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    FAQAdapter mFAQAdapter;
    int mChallengeId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        ButterKnife.bind(this);

        if ( getIntent() != null) {
            // 0 is the default when the extra is absent, and it also means "no challenge", so no
            // request is sent.
            mChallengeId = getIntent().getIntExtra(EXTRA_CHALLENGE_ID, 0);
        }

        if ( getSupportActionBar() != null ) {
            getSupportActionBar().setTitle(R.string.faq);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Starts with an empty list so getItemCount works before the reply arrives; setData later
        // swaps in the payload.
        mFAQAdapter = new FAQAdapter(new ArrayList<FAQ>(), this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mFAQAdapter);

        if ( mChallengeId != 0 ) getFAQ();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stored under the extra's key; onRestoreInstanceState reads it back with the same key and
        // default 0.
        outState.putInt(EXTRA_CHALLENGE_ID, mChallengeId);

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        if ( savedInstanceState != null ) {
            mChallengeId = savedInstanceState.getInt(EXTRA_CHALLENGE_ID, 0);
        }
    }

    private void getFAQ() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.health.example/api/tempo/9/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        BelneraAPI apiClient = retrofit.create(BelneraAPI.class);
        Call<FAQResponse> call = apiClient.getChallengeFAQ(User.getLoggedUserToken(), mChallengeId);

        // Shown before enqueue and hidden in both callbacks, so every request outcome clears it.
        mProgressBar.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<FAQResponse>() {
            @Override
            public void onResponse(Call<FAQResponse> call, Response<FAQResponse> response) {
                mProgressBar.setVisibility(View.GONE);

                // Both the HTTP status and the body's own success flag must pass; a 2xx reply
                // whose body reports failure still takes the toast branch.
                if ( response.isSuccessful() && response.body().isSuccess() ) {
                    Util.log("FAQ", new Gson().toJson(response.body()));
                    mFAQAdapter.setData(response.body().getPayload());

                } else {
                    Toast.makeText(FAQActivity.this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();

                }
            }

            @Override
            public void onFailure(Call<FAQResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(FAQActivity.this, R.string.toast_check_connection, Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow is handled exactly like a back press; other items go to the
                // superclass, whose result is returned.
                this.onBackPressed();
                handled = true;
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

}
