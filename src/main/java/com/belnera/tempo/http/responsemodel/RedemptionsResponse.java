/*
 * Response type whose payload is a list of Redemption objects, readable through its getter and
 * replaceable through its setter.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Redemption;

import java.util.List;

public class RedemptionsResponse extends MyResponse {

    private List<Redemption> payload;

    public List<Redemption> getPayload() {
        return payload;
    }

    public void setPayload(List<Redemption> payload) {
        this.payload = payload;
    }

}
