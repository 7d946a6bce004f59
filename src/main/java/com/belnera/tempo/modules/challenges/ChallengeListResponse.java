/*
 * Response shape for the challenge-list call: the MyResponse envelope plus the payload list that
 * ChallengeInteractor reads.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.http.responsemodel.MyResponse;
import com.belnera.tempo.model.Challenge;

import java.util.List;

public class ChallengeListResponse extends MyResponse {
    List<Challenge> payload;
}
