/*
 * Feed entry for a challenge inscription: it has the achievement description and image URL fields
 * of NewsfeedAchievement plus the id of the challenge concerned.
 */
package com.belnera.tempo.model;

public class NewsfeedChallengeInscription extends NewsfeedItem {
    private String achievementDescription;
    private String achievementImageUrl;
    /**
     * Numeric id, the same int type NewsfeedChallenge uses for its challengeId.
     */
    private int challengeId;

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

    public int getChallengeId() {
        return challengeId;
    }

    public void setChallengeId(int challengeId) {
        this.challengeId = challengeId;
    }
}
