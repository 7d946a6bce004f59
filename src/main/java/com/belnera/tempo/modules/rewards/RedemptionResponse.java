/*
 * Response wrapper whose payload is a single Redemption, read through getPayload on top of
 * MyResponse.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Redemption;

public class RedemptionResponse extends MyResponse {

    private Redemption payload;

    public Redemption getPayload() {
        return payload;
    }

}
