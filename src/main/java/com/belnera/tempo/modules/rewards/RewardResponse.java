/*
 * Response envelope whose payload is a single Reward, filled by Gson and read through getPayload.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Reward;

public class RewardResponse extends MyResponse {
    private Reward payload;

    public Reward getPayload() {
        return payload;
    }
}
