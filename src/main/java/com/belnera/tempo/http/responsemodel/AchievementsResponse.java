/*
 * Response type whose payload is a list of Achievement objects, exposed through a getter only.
 */
package com.belnera.tempo.http.responsemodel;

import com.belnera.tempo.model.Achievement;

import java.util.List;

public class AchievementsResponse extends MyResponse {

    private List<Achievement> payload;

    public List<Achievement> getPayload() {
        return payload;
    }

}
