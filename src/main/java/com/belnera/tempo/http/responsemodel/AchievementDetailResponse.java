/*
 * Response type carrying a single Achievement as its payload, with a getter and setter on top of
 * MyResponse.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Achievement;

public class AchievementDetailResponse extends MyResponse {

    private Achievement payload;

    public Achievement getPayload() {
        return payload;
    }

    public void setPayload(Achievement payload) {
        this.payload = payload;
    }
}
