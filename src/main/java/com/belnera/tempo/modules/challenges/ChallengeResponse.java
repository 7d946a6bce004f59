/*
 * Response whose payload field holds a single Challenge, in addition to the fields inherited from
 * MyResponse.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Challenge;

public class ChallengeResponse extends MyResponse {
    public Challenge payload;
}
