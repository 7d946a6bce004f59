/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.data.DataType: the Fit data types the app
 * names, with their fields.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DataType {

    public static final DataType TYPE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "steps");
    public static final DataType AGGREGATE_STEP_COUNT_DELTA = new DataType("com.google.step_count.delta", "steps");
    public static final DataType TYPE_WORKOUT_EXERCISE = new DataType("com.google.activity.exercise", "exercise", "repetitions", "duration");
    public static final DataType TYPE_SPEED = new DataType("com.google.speed", "speed");
    public static final DataType TYPE_ACTIVITY_SEGMENT = new DataType("com.google.activity.segment", "activity");
    public static final DataType TYPE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "distance");
    public static final DataType TYPE_MOVE_MINUTES = new DataType("com.google.active_minutes", "duration");
    public static final DataType TYPE_DISTANCE_CUMULATIVE = new DataType("com.google.distance.cumulative", "distance");
    public static final DataType AGGREGATE_ACTIVITY_SUMMARY = new DataType("com.google.activity.summary", "activity", "duration", "num_segments");
    public static final DataType AGGREGATE_DISTANCE_DELTA = new DataType("com.google.distance.delta", "distance");

    private final String mName;
    private final List<Field> mFields = new ArrayList<>();

    private DataType(String name, String... fields) {
        mName = name;
        for (String field : fields) {
            mFields.add(new Field(field));
        }
    }

    public String getName() {
        return mName;
    }

    public List<Field> getFields() {
        return mFields;
    }

    /** The stand-in's own: whether the type holds step counts, the one kind of data recorded here. */
    public static boolean isSteps(DataType type) {
        return Arrays.asList(TYPE_STEP_COUNT_DELTA, AGGREGATE_STEP_COUNT_DELTA).contains(type);
    }
}
