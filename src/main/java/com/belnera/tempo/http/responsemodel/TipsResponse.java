/*
 * Response type whose payload is a list of Tip objects, readable and settable on top of
 * MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Tip;

import java.util.List;

public class TipsResponse extends MyResponse {

    private List<Tip> payload;

    public List<Tip> getPayload() {
        return payload;
    }

    public void setPayload(List<Tip> payload) {
        this.payload = payload;
    }

}
