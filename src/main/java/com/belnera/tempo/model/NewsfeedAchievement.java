/*
 * Feed entry for an achievement: it adds a description text and an image URL, both plain strings
 * with getters and setters, to the data inherited from NewsfeedItem.
 */
package com.belnera.tempo.model;

public class NewsfeedAchievement extends NewsfeedItem {
    private String achievementDescription;
    private String achievementImageUrl;

    public String getAchievementDescription() {
        return achievementDescription;
    }

    public void setAchievementDescription(String achievementDescription) {
        this.achievementDescription = achievementDescription;
    }

    public String getAchievementImageUrl() {
        return achievementImageUrl;
    }

    public void setAchievementImageUrl(String achievementImageUrl) {
        this.achievementImageUrl = achievementImageUrl;
    }
}
