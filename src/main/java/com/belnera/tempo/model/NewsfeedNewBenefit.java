/*
 * A NewsfeedItem that also carries one Reward, null when absent.
 */
package com.belnera.tempo.model;

public class NewsfeedNewBenefit extends NewsfeedItem {
    private Reward reward;

    public Reward getReward() {
        return reward;
    }
}
