/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.data.DataType: the Fit data types the app
 * names. Steps, the one kind of data recorded here (see HistoryClient), have their field "steps".
 */
package com.google.android.gms.fitness.data;

import java.util.Collections;
import java.util.List;

public class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta");
    public static final DataType TYPE_WORKOUT_EXERCISE = new DataType("com.google.activity.exercise");
    public static final DataType TYPE_SPEED = new DataType("com.google.speed");
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta");
    public static final DataType TYPE_MOVE_MINUTES = new DataType("com.google.active_minutes");
    public static final DataType TYPE_DISTANCE_CUMULATIVE = new DataType("com.google.distance.cumulative");
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("com.google.activity.summary");
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("com.google.distance.delta");

    private static final List<Field> STEP_FIELDS = Collections.singletonList(new Field("steps"));

    private final String mName;

    private DataType(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }

    public List<Field> getFields() {
        return isSteps(this) ? STEP_FIELDS : Collections.<Field>emptyList();
    }

    /** The stand-in's own: whether the type holds step counts. */
    public static boolean isSteps(DataType type) {
        return type == TYPE_STEP_COUNT_DELTA || type == AGGREGATE_STEP_COUNT_DELTA;
    }
}
