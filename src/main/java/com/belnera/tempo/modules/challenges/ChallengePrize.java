/*
 * Holds one prize's image URL and its promoter's logo URL for ChallengePrizeAdapter; either may be
 * null or empty, and the adapter checks both before loading.
 */
package com.belnera.tempo.modules.challenges;

public class ChallengePrize {
    private String prizeUrl;
    private String promoterLogoUrl;

    public String getPrizeUrl() {
        return prizeUrl;
    }

    public void setPrizeUrl(String prizeUrl) {
        this.prizeUrl = prizeUrl;
    }

    public String getPromoterLogoUrl() {
        return promoterLogoUrl;
    }

    public void setPromoterLogoUrl(String promoterLogoUrl) {
        this.promoterLogoUrl = promoterLogoUrl;
    }
}
