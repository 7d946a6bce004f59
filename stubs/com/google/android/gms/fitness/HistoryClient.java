/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.HistoryClient: answers from the steps that
 * FitStepRecorder kept per day; every other data type has no recorded data here.
 */
package com.google.android.gms.fitness;

import android.content.Context;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.request.DataReadRequest;
import com.google.android.gms.fitness.result.DataReadResponse;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class HistoryClient {

    private static final long DAY = TimeUnit.DAYS.toMillis(1);

    private final Context mContext;

    HistoryClient(Context context) {
        mContext = context;
    }

    /** Today's total: one point from local midnight, none when nothing was recorded today. */
    public Task<DataSet> readDailyTotal(DataType type) {
        List<DataPoint> points = new ArrayList<>();
        long today = FitStepRecorder.dayStart(System.currentTimeMillis());
        Integer steps = DataType.isSteps(type) ? FitStepRecorder.stepsByDay(mContext).get(today) : null;
        if (steps != null) {
            points.add(new DataPoint(DataType.AGGREGATE_STEP_COUNT_DELTA, today, steps));
        }
        return Tasks.forResult(new DataSet(points));
    }

    /** One data set per asked type; for steps, one point per recorded day that overlaps the time range. */
    public Task<DataReadResponse> readData(DataReadRequest request) {
        List<DataSet> sets = new ArrayList<>();
        for (DataType type : request.getDataTypes()) {
            List<DataPoint> points = new ArrayList<>();
            if (DataType.isSteps(type)) {
                for (Map.Entry<Long, Integer> day : FitStepRecorder.stepsByDay(mContext).entrySet()) {
                    if (day.getKey() + DAY > request.getStartTimeMillis() && day.getKey() < request.getEndTimeMillis()) {
                        points.add(new DataPoint(type, Math.max(day.getKey(), request.getStartTimeMillis()), day.getValue()));
                    }
                }
            }
            sets.add(new DataSet(points));
        }
        return Tasks.forResult(new DataReadResponse(sets));
    }
}
