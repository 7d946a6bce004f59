package com.belnera.tempo.model;

/**
 * A reward the user redeemed: the reward's fields, with the day, the code and how to use it.
 */
public class Redemption extends Reward {

    private String date;

    private String rewardImageUrl;

    private String code;

    private String instructions;

    public String getDate() {
        return date;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public String getCode() {
        return code;
    }

    public String getInstructions() {
        return instructions;
    }
}
