/*
 * Response wrapper whose payload, read through getPayload, carries the AddCodeResult of adding a
 * code.
 */
package com.belnera.tempo.modules.referral;

import com.belnera.tempo.http.responsemodel.MyResponse;

public class AddCodeResponse extends MyResponse {

    private AddCodeResult payload;

    public  AddCodeResult getPayload() {
        return payload;
    }

}
