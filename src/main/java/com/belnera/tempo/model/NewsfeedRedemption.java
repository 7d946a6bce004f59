/*
 * Newsfeed entry describing a redeemed reward: its id, name, discount text, promoter and promoter
 * logo URL.
 */
package com.belnera.tempo.model;

public class NewsfeedRedemption extends NewsfeedItem {
    private int rewardId;
    private String rewardName;
    private String rewardDiscount;
    private String promoterLogoUrl;
    /**
     * All five fields are read-only, with no setter or constructor, so this class never assigns
     * them.
     */
    private String rewardPromoter;

    public int getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardDiscount() {
        return rewardDiscount;
    }

    public String getPromoterLogoUrl() {
        return promoterLogoUrl;
    }

    public String getRewardPromoter() {
        return rewardPromoter;
    }
}
