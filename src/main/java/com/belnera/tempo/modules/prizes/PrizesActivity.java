/*
 * Lists prizes that arrive as a JSON string under EXTRA_PRIZES_LIST in the starting intent. The
 * string is decoded with Gson and handed to a PrizeAdapter shown in a vertical RecyclerView. The
 * action bar's up arrow acts as back.
 */
package com.belnera.tempo.modules.prizes;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.appthemeengine.ATEActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;
import com.belnera.tempo.model.Prize;

import java.util.List;

public class PrizesActivity extends ATEActivity {

    /**
     * Callers put a JSON array of Prize objects under this key.
     */
    public static final String EXTRA_PRIZES_LIST = "extra_prizes_list";
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    PrizeAdapter mAdappter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prizes);
        ButterKnife.bind(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.prizes);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // The anonymous TypeToken subclass keeps the generic List<Prize> type, so Gson builds
        // Prize elements rather than plain maps.
        List<Prize> prizes = new Gson().fromJson(getIntent().getStringExtra(EXTRA_PRIZES_LIST),
                new TypeToken<List<Prize>>() {
                }.getType());

        mAdappter = new PrizeAdapter(prizes, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdappter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        // Up closes through onBackPressed. Every other item goes to the base class, and its result
        // is returned.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }
}
