/*
 * Response type whose payload is a list of TipCategory objects, readable through its getter and
 * replaceable through its setter.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.TipCategory;

import java.util.List;

public class TipCategoriesResponse extends MyResponse {

    private List<TipCategory> payload;

    public List<TipCategory> getPayload() {
        return payload;
    }

    public void setPayload(List<TipCategory> payload) {
        this.payload = payload;
    }

}
