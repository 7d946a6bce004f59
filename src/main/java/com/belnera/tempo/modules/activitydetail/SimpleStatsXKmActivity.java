/*
 * The per-kilometre list of a workout (km, pace, altitude; the fastest and slowest km tinted by
 * StatsAdapter), without StatsXKmActivity's charts. ActivityDetailActivity opens it with
 * extra_stats_list, the workout's segmented summary as Gson JSON of a List<StatsXKm>. "Ver gráficos"
 * opens StatsXKmActivity with the same list, for its altitude and pace charts.
 */
package com.belnera.tempo.modules.activitydetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.belnera.tempo.R;
import com.belnera.tempo.model.StatsXKm;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class SimpleStatsXKmActivity extends AppCompatActivity {

    public static final String EXTRA_STATS_LIST = "extra_stats_list";

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    private String mStats;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_stats_x_km);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Estad\u00edsticas por Km");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mStats = getIntent().getStringExtra(EXTRA_STATS_LIST);
        List<StatsXKm> stats = new Gson().fromJson(mStats,
                new TypeToken<List<StatsXKm>>(){}.getType());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // StatsAdapter needs at least one row; the detail screen opens this only for a non-empty list.
        if (stats != null && !stats.isEmpty()) {
            mRecyclerView.setAdapter(new StatsAdapter(stats, this));
        }
    }

    @OnClick(R.id.tv_view_charts)
    public void viewCharts() {
        startActivity(new Intent(this, StatsXKmActivity.class).putExtra(StatsXKmActivity.EXTRA_LIST_INFO, mStats));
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
