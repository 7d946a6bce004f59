/*
 * Response type carrying one NewsfeedActivity as payload, exposed through a getter only.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.NewsfeedActivity;

public class ActivityDetailResponse extends MyResponse {

    private NewsfeedActivity payload;

    public NewsfeedActivity getPayload() {
        return payload;
    }

}
