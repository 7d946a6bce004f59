/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.data.DataSet: the data points of one read.
 */
package com.google.android.gms.fitness.data;

import java.util.List;

public class DataSet {

    private final List<DataPoint> mPoints;

    public DataSet(List<DataPoint> points) {
        mPoints = points;
    }

    public List<DataPoint> getDataPoints() {
        return mPoints;
    }
}
