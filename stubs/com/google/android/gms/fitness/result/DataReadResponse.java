/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.result.DataReadResponse: one data set per
 * data type that was read.
 */
package com.google.android.gms.fitness.result;

import com.google.android.gms.fitness.data.DataSet;

import java.util.List;

public class DataReadResponse {

    private final List<DataSet> mDataSets;

    public DataReadResponse(List<DataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<DataSet> getDataSets() {
        return mDataSets;
    }
}
