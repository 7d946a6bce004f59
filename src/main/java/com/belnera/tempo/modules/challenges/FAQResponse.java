/*
 * Response body for the FAQ request: the MyResponse fields plus the FAQ entries in payload.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.FAQ;

import java.util.List;

public class FAQResponse extends MyResponse {

    private List<FAQ> payload;

    public List<FAQ> getPayload() {
        return payload;
    }
}
