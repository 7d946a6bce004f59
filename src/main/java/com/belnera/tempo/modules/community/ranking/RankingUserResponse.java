/*
 * Server reply whose payload is a single ranked user; there is no setter, so Gson sets the field
 * directly.
 */
package com.belnera.tempo.modules.community.ranking;

import com.belnera.tempo.http.responsemodel.MyResponse;

public class RankingUserResponse extends MyResponse {
    private RankingUser payload;

    public RankingUser getPayload() {
        return payload;
    }
}
