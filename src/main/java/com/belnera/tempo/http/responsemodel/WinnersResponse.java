/*
 * Response type whose payload is a list of Winner objects, exposed through a getter only.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Winner;

import java.util.List;

public class WinnersResponse extends MyResponse {

    private List<Winner> payload;

    public List<Winner> getPayload() {
        return payload;
    }

}
