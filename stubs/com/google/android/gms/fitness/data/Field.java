/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.data.Field: a named value of a Fit data
 * type.
 */
package com.google.android.gms.fitness.data;

public class Field {

    private final String mName;

    Field(String name) {
        mName = name;
    }

    public String getName() {
        return mName;
    }
}
