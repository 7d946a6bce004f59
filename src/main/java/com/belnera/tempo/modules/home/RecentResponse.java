/*
 * Response body for the recent list, filled by Gson. The payload field holds the entries, and the
 * success flag comes from MyResponse.
 */
package com.belnera.tempo.modules.home;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Recent;

import java.util.List;

public class RecentResponse extends MyResponse {

    private List<Recent> payload;

    public List<Recent> getPayload() {
        return payload;
    }
}
