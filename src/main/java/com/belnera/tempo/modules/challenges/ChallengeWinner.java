/*
 * A winner listed in Challenge.winners; it has the same JSON shape as model.Winner.
 */
package com.belnera.tempo.modules.challenges;

import com.belnera.tempo.model.Winner;

public class ChallengeWinner extends Winner {
}
