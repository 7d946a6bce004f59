/*
 * Response type whose payload is a list of Olympics objects, readable through its getter and
 * replaceable through its setter.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Olympics;

import java.util.List;

public class OlympicsListResponse extends MyResponse {

    private List<Olympics> payload;

    public List<Olympics> getPayload() {
        return payload;
    }

    public void setPayload(List<Olympics> payload) {
        this.payload = payload;
    }

}
