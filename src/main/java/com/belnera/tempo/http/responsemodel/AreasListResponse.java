/*
 * Response type whose payload is a list of Area objects, readable and settable on top of
 * MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Area;

import java.util.List;

public class AreasListResponse extends MyResponse {

    private List<Area> payload;

    public List<Area> getPayload() {
        return payload;
    }

    public void setPayload(List<Area> payload) {
        this.payload = payload;
    }
}
