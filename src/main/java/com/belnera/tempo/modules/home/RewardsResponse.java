/*
 * Response body for a rewards request: the shared MyResponse fields plus the reward list read from
 * payload.
 */
package com.belnera.tempo.modules.home;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Reward;

import java.util.List;

public class RewardsResponse extends MyResponse {

    private List<Reward> payload;

    public List<Reward> getPayload() {
        return payload;
    }
}
