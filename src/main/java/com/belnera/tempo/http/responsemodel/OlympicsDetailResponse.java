/*
 * Response type carrying a single Olympics object as its payload, with a getter and setter on top
 * of MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Olympics;

public class OlympicsDetailResponse extends MyResponse {

    private Olympics payload;

    public Olympics getPayload() {
        return payload;
    }

    public void setPayload(Olympics payload) {
        this.payload = payload;
    }

}
