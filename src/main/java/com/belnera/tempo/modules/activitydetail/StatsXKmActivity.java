/*
 * Shows two line charts for per-kilometre stats that arrive as JSON in the intent extra
 * EXTRA_LIST_INFO. onCreate binds the views, sets up the toolbar with an up arrow, and
 * deserialises the list with Gson. Only when that list is non-null does it build the altitude
 * chart and then the pace chart. Each builder turns every StatsXKm into a point at x = getKm,
 * computes the Y range from those points, derives a tick step from it, and puts the data into its
 * LineChartView.
 */
package com.belnera.tempo.modules.activitydetail;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belnera.tempo.R;
import com.belnera.tempo.model.StatsXKm;
import com.belnera.tempo.utils.Util;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class StatsXKmActivity extends AppCompatActivity {

    /**
     * Key for the JSON string of a List<StatsXKm>; the sender must serialise the list in a form
     * Gson can read back into that type.
     */
    public static final String EXTRA_LIST_INFO = "extra_list_info";

    private static final String TAG = StatsXKmActivity.class.getSimpleName();

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.altitudeChart)
    LineChartView mAltitudeChart;
    @BindView(R.id.paceChart)
    LineChartView mPaceChart;

    List<StatsXKm> mListInfo;

    
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stats_x_km);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        getSupportActionBar().setTitle("Estad\u00edsticas por Km");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (getIntent() != null) {
            // A missing extra gives a null string, for which Gson returns null. mListInfo then
            // stays null and no chart is built.
            mListInfo = new Gson().fromJson(getIntent().getStringExtra(EXTRA_LIST_INFO), new TypeToken<List<StatsXKm>>(){}.getType());
        }

        if (mListInfo != null) {
            setUpAltitudeChart();
            setupPaceChart();
        }
        
        
    }

    private void setupPaceChart() {
        List<PointValue> values = new ArrayList<>();
        for (StatsXKm statsXKm : mListInfo) {
            Log.e(TAG, "Adding value -> " + statsXKm.getKm() + ", " + Util.formatMinutes(statsXKm.getPace()));
            values.add(new PointValue(statsXKm.getKm(), statsXKm.getPace()).setLabel(Util.formatMinutes(statsXKm.getPace())));
        }

        // The seeds let the first point replace both bounds; paces are truncated to int as they
        // are compared.
        int maxValue = 0;
        int minValue = 1000000;

        for (PointValue pointValue: values) {
            if (pointValue.getY() < minValue) {
                minValue = (int) pointValue.getY();
            }

            if (pointValue.getY() > maxValue) {
                maxValue = (int) pointValue.getY();
            }
        }

        int totalrange = maxValue - minValue;

        Line line = new Line(values);
        line.setColor(Color.parseColor("#00BCD4"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasPoints(true);
        line.setHasLines(true);
        line.setHasLabelsOnlyForSelected(true);

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData(lines);

        //Defines the X Axis Label
        Axis axisX = new Axis().setName("Kil\u00f3metro");
        List<AxisValue> axisXvalues = new ArrayList<>();
        // X ticks run from 1 to size whatever the getKm values are, so a final partial km such as
        // 5.3 is plotted between ticks.
        for (int i = 1; i <= mListInfo.size(); i++) {
            axisXvalues.add(new AxisValue(i));
            Log.e(TAG, "Adding axis X value " + i);
        }
        axisX.setValues(axisXvalues);
        data.setAxisXBottom(axisX);

        //Defines the Y axis label
        int spaces = (totalrange / 40) * 10;

        if (spaces == 0) {
            spaces = 10;
        }

        List<AxisValue> axisYValues = new ArrayList<>();
        // Ticks run from one step below the minimum up to the last value under one step above the
        // maximum. For min 300, max 400 and step 20 this gives 280, 300, … 400, each labelled
        // through Util.formatMinutes.
        for (int i = minValue - spaces; i < maxValue + spaces; i = i + spaces) {
            axisYValues.add(new AxisValue(i).setLabel(Util.formatMinutes(i)));
            Log.e(TAG, "Adding axis Y value " + Util.formatMinutes(i));
        }

        Axis axisY = new Axis(axisYValues).setHasLines(true).setMaxLabelChars(4);
        data.setAxisYLeft(axisY);

        // Set the data model to the view
        mPaceChart.setLineChartData(data);
        mPaceChart.setZoomEnabled(false);
        // Called after setLineChartData, so the viewport is computed from this data before
        // automatic calculation is turned off.
        mPaceChart.setViewportCalculationEnabled(false);

    }

    private void setUpAltitudeChart() {
        List<PointValue> values = new ArrayList<>();
        for (StatsXKm statsXKm : mListInfo) {
            Log.e(TAG, "Adding value " + statsXKm.getKm() + ", " + statsXKm.getAltitud());
            values.add(new PointValue(statsXKm.getKm(), statsXKm.getAltitud()).setLabel(statsXKm.getAltitud() + " msnm"));
        }

        Line line = new Line(values);
        line.setColor(Color.parseColor("#00BCD4"));
        line.setShape(ValueShape.CIRCLE);
        line.setCubic(false);
        line.setFilled(false);
        line.setHasPoints(true);
        line.setHasLines(true);
        line.setHasLabelsOnlyForSelected(true);
        // This later call is the one that takes effect, so the altitude line is drawn filled,
        // unlike the pace line.
        line.setFilled(true);

        List<Line> lines = new ArrayList<>();
        lines.add(line);

        LineChartData data = new LineChartData(lines);

        // The altitude axis always starts at 0, so only the maximum is needed; values are
        // truncated to int.
        int maxAltitude = 0;

        for (PointValue pointValue: values) {
            if (pointValue.getY() > maxAltitude) {
                maxAltitude = (int) pointValue.getY();
            }
        }

        //Defines the X Axis Label
        Axis axisX = new Axis().setName("Kil\u00f3metro");
        List<AxisValue> axisXvalues = new ArrayList<>();
        for (int i = 1; i <= mListInfo.size(); i++) {
            axisXvalues.add(new AxisValue(i));
        }
        axisX.setValues(axisXvalues);
        data.setAxisXBottom(axisX);

        //Defines the Y axis label
        Axis axisY = new Axis().setHasLines(true).setAutoGenerated(false);
        List<AxisValue> axisYvalues = new ArrayList<>();
        // The step is a quarter of the maximum, rounded down to tens: 850 → 212 → 210, giving
        // ticks 0, 210, … 1050 while i stays within 850 + 210. A maximum under 40 gives 0, which
        // is replaced by 10.
        int spaces = ((maxAltitude/4)/10)*10;

        if (spaces == 0) {
            spaces = 10;
        }

        for (int i = 0; i <= maxAltitude + spaces; i = i + spaces) {
            Log.e("asd", "Adding Y value: " + i);
            axisYvalues.add(new AxisValue(i));
        }
        axisY.setValues(axisYvalues);
        data.setAxisYLeft(axisY);

        mAltitudeChart.setZoomEnabled(false);
        // Set the data model to the view
        mAltitudeChart.setLineChartData(data);
        // Starts a 500 ms data animation 5 seconds after setup, posted to the looper of the thread
        // running onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAltitudeChart.startDataAnimation(500);
            }
        }, 5000);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        
        return super.onOptionsItemSelected(item);
    }
}
