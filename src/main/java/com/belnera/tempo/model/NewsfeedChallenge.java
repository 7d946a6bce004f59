/*
 * Feed entry referring to a challenge by numeric id, with its name, a logo URL and a date already
 * formatted as text; it exposes getters only.
 */
package com.belnera.tempo.model;

public class NewsfeedChallenge extends NewsfeedItem {
    private int challengeId;
    private String challengeFormattedDate;
    private String challengeName;
    private String challengeLogoUrl;

    public int getChallengeId() {
        return challengeId;
    }

    public String getChallengeformattedDate() {
        return challengeFormattedDate;
    }

    public String getChallengeName() {
        return challengeName;
    }

    public String getChallengeLogoUrl() {
        return challengeLogoUrl;
    }
}
