/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.request.DataReadRequest: the data types and
 * time range of a history read.
 */
package com.google.android.gms.fitness.request;

import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class DataReadRequest {

    private final List<DataType> mTypes;
    private final long mStart;
    private final long mEnd;

    private DataReadRequest(Builder builder) {
        mTypes = new ArrayList<>(builder.mTypes);
        mStart = builder.mStart;
        mEnd = builder.mEnd;
    }

    public List<DataType> getDataTypes() {
        return mTypes;
    }

    public long getStartTimeMillis() {
        return mStart;
    }

    public long getEndTimeMillis() {
        return mEnd;
    }

    public static class Builder {
        private final List<DataType> mTypes = new ArrayList<>();
        private long mStart;
        private long mEnd;

        public Builder read(DataType type) {
            mTypes.add(type);
            return this;
        }

        public Builder setTimeRange(long start, long end, TimeUnit unit) {
            mStart = unit.toMillis(start);
            mEnd = unit.toMillis(end);
            return this;
        }

        /**
         * No check is made here. Play services' build() throws when no data type is read or when
         * no valid time range is set.
         */
        public DataReadRequest build() {
            return new DataReadRequest(this);
        }
    }
}
