/*
 * Response type carrying a single SingleRanking as its payload, readable and settable on top of
 * MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.SingleRanking;

public class SingleRankingResponse extends MyResponse {

    private SingleRanking payload;

    public SingleRanking getPayload() {
        return payload;
    }

    public void setPayload(SingleRanking payload) {
        this.payload = payload;
    }
}
