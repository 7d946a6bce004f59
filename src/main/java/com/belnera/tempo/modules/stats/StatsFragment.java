/*
 * Shows a pull-to-refresh screen of points, steps, distance, time, calories and activity counts
 * for the current week, month and year. onCreateView inflates the layout, binds the views,
 * registers this fragment as the refresh listener and creates a StatsPresenter with itself as the
 * view. The presenter drives the swipe layout's spinner through showProgress and hideProgress,
 * then delivers either a Stats object or an error message. The initial creation and each pull
 * gesture both go through getStats.
 */
package com.belnera.tempo.modules.stats;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belnera.tempo.R;
import com.belnera.tempo.model.Stats;

public class StatsFragment extends Fragment implements StatsContract.View, SwipeRefreshLayout.OnRefreshListener{

    /**
     * Eighteen text views, six per period, filled by showResult; ButterKnife.bind sets them in
     * onCreateView.
     */
    @BindView(R.id.tv_points_week)
    TextView mTextViewPointsWeek;
    @BindView(R.id.tv_steps_week)
    TextView mTextViewStepsWeek;
    @BindView(R.id.tv_distance_week)
    TextView mTextViewDistanceWeek;
    @BindView(R.id.tv_time_week)
    TextView mTextViewTimeWeek;
    @BindView(R.id.tv_calories_week)
    TextView mTextViewCaloriesWeek;
    @BindView(R.id.tv_count_week)
    TextView mTextViewCountWeek;
    @BindView(R.id.tv_points_month)
    TextView mTextViewPointsMonth;
    @BindView(R.id.tv_steps_month)
    TextView mTextViewStepsMonth;
    @BindView(R.id.tv_distance_month)
    TextView mTextViewDistanceMonth;
    @BindView(R.id.tv_time_month)
    TextView mTextViewTimeMonth;
    @BindView(R.id.tv_calories_month)
    TextView mTextViewCaloriesMonth;
    @BindView(R.id.tv_count_month)
    TextView mTextViewCountMonth;
    @BindView(R.id.tv_points_year)
    TextView mTextViewPointsYear;
    @BindView(R.id.tv_steps_year)
    TextView mTextViewStepsYear;
    @BindView(R.id.tv_distance_year)
    TextView mTextViewDistanceYear;
    @BindView(R.id.tv_time_year)
    TextView mTextViewTimeYear;
    @BindView(R.id.tv_calories_year)
    TextView mTextViewCaloriesYear;
    @BindView(R.id.tv_count_year)
    TextView mTextViewCountYear;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Created anew on each onCreateView, with this fragment as its view.
     */
    protected StatsPresenter mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment framework adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.fragment_stats, container, false);
        // Binding must come before setOnRefreshListener, because mSwipeRefreshLayout stays null
        // until ButterKnife fills it.
        ButterKnife.bind(this, v);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mPresenter = new StatsPresenter(this);
        getStats();
        return v;
    }

    public void getStats(){

    }

    @Override
    public void showProgress() {
        // The swipe layout's own spinner serves as the progress indicator, so a refresh started by
        // a pull and one started in code look the same.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showResult(Stats stats) {
        // Copies the week, month and year figures from one Stats object into their text views;
        // stats is dereferenced directly.
        mTextViewPointsWeek.setText(stats.getCurrentWeekPoints());
        mTextViewStepsWeek.setText(stats.getCurrentWeekSteps());
        mTextViewDistanceWeek.setText(stats.getCurrentWeekDistance());
        mTextViewTimeWeek.setText(stats.getCurrentWeekTime());
        mTextViewCaloriesWeek.setText(stats.getCurrentWeekKcal());
        mTextViewCountWeek.setText(stats.getCurrentWeekActivityCount());

        mTextViewPointsMonth.setText(stats.getCurrentMonthPoints());
        mTextViewStepsMonth.setText(stats.getCurrentMonthSteps());
        mTextViewDistanceMonth.setText(stats.getCurrentMonthDistance());
        mTextViewTimeMonth.setText(stats.getCurrentMonthTime());
        mTextViewCaloriesMonth.setText(stats.getCurrentMonthKcal());
        mTextViewCountMonth.setText(stats.getCurrentMonthActivityCount());

        mTextViewPointsYear.setText(stats.getCurrentYearPoints());
        mTextViewStepsYear.setText(stats.getCurrentYearSteps());
        mTextViewDistanceYear.setText(stats.getCurrentYearDistance());
        mTextViewTimeYear.setText(stats.getCurrentYearTime());
        mTextViewCaloriesYear.setText(stats.getCurrentYearKcal());
        mTextViewCountYear.setText(stats.getCurrentYearActivityCount());
    }

    @Override
    public void showError(String error) {
        // A null error falls back to the check-connection string; any other message is shown as it
        // is, in a long toast.
        Toast.makeText(getActivity(), error == null ? getString(R.string.toast_check_connection) : error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRefresh() {
        getStats();
    }
}
