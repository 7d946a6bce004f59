/*
 * Stand-in for Google Play services' com.google.android.gms.fitness.data.Value: a whole-number field value.
 */
package com.google.android.gms.fitness.data;

public class Value {

    private final int mValue;

    Value(int value) {
        mValue = value;
    }

    @Override
    public String toString() {
        return Integer.toString(mValue);
    }
}
