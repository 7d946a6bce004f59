/*
 * Response body for a ranking request, carrying the UserRanking entries in payload on top of
 * whatever MyResponse holds.
 */
package com.belnera.tempo.modules.challenges.ranking;

import com.belnera.tempo.http.responsemodel.MyResponse;

import java.util.List;

public class RankingResponse extends MyResponse {

    private List<UserRanking> payload;

    public List<UserRanking> getPayload() {
        return payload;
    }

    public void setPayload(List<UserRanking> payload) {
        this.payload = payload;
    }
}
