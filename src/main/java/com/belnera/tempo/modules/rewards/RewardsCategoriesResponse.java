/*
 * Response envelope carrying a list of reward categories, which RewardsInteractor saves as JSON in
 * preferences for StoreFragment's filter menu to check.
 */
package com.belnera.tempo.modules.rewards;

import com.belnera.tempo.http.responsemodel.MyResponse;

import java.util.List;

public class RewardsCategoriesResponse extends MyResponse {
    private List<RewardCategory> payload;

    public List<RewardCategory> getPayload() {
        return payload;
    }

    public void setPayload(List<RewardCategory> payload) {
        this.payload = payload;
    }
}
