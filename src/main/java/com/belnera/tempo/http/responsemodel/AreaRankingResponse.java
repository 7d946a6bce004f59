/*
 * Response type carrying a single AreaRanking as its payload, readable and settable on top of
 * MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.AreaRanking;

public class AreaRankingResponse extends MyResponse {

    private AreaRanking payload;

    public AreaRanking getPayload() {
        return payload;
    }

    public void setPayload(AreaRanking payload) {
        this.payload = payload;
    }
}
