/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.data.DataPoint: a value of each field of
 * its data type, from a start time.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

public class DataPoint {

    private final DataType mType;
    private final long mStartMillis;
    private final Value mValue;

    /** A step point: its one field holds the steps. */
    public DataPoint(DataType type, long startMillis, int value) {
        mType = type;
        mStartMillis = startMillis;
        mValue = new Value(value);
    }

    public DataType getDataType() {
        return mType;
    }

    public Value getValue(Field field) {
        return mValue;
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(mStartMillis, TimeUnit.MILLISECONDS);
    }
}
