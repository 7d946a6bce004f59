package com.belnera.tempo.model;

public class SPActivity {

    private String activityId;

    private int userId;

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
