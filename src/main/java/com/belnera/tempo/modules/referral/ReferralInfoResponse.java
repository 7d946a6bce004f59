/*
 * Adds a ReferralInfo payload to the base response, whose isSuccess flag the interactor checks.
 */
package com.belnera.tempo.modules.referral;

import com.belnera.tempo.http.responsemodel.MyResponse;

public class ReferralInfoResponse extends MyResponse {

  private ReferralInfo payload;

  public ReferralInfo getPayload() {
    return payload;
  }
}
