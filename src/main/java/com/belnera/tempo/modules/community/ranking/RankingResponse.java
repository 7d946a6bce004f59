/*
 * Server reply whose payload is a list of ranked users; Gson fills the payload field from the JSON
 * key with the same name.
 */
package com.belnera.tempo.modules.community.ranking;

import com.belnera.tempo.http.responsemodel.MyResponse;

import java.util.List;

public class RankingResponse extends MyResponse {
    private List<RankingUser> payload;

    public List<RankingUser> getPayload() {
        return payload;
    }

    public void setPayload(List<RankingUser> payload) {
        this.payload = payload;
    }
}
