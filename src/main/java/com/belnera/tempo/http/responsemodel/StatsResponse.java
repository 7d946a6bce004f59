/*
 * Response type carrying one Stats object as its payload, with a getter and setter.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Stats;

public class StatsResponse extends MyResponse {

    private Stats payload;

    public Stats getPayload() {
        return payload;
    }

    public void setPayload(Stats payload) {
        this.payload = payload;
    }

}
