/*
 * Realm-persisted pair of a timestamp and a distance, with plain accessors.
 */
package com.belnera.tempo.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class MonthlyDistance extends RealmObject {

    /**
     * Gson fills this field from the JSON key mes rather than from its field name.
     */
    @SerializedName("mes")
    private long unixtimestamp;

    private float distance;

    public long getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(long unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }
}
