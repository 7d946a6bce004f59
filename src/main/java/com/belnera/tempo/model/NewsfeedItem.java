/*
 * Base newsfeed entry holding the fields every entry shares, plus string codes for each kind of
 * entry; subclasses inherit the protected fields and add their own.
 */
package com.belnera.tempo.model;

public class NewsfeedItem
{
    /**
     * The type field is a plain String and setType does not check it against these codes, so
     * comparisons must use these exact values.
     */
    public static final String TYPE_ACHIEVEMENT = "achievement";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String TYPE_MOTIVATIONAL_PHRASE = "motivational_phrase";
    public static final String TYPE_CHELLENGE = "challenge";
    public static final String TYPE_FRIEND_SUGGESTIONS = "friend_suggestions";
    public static final String TYPE_CHALLENGE_INSCRIPTION = "challenge_inscription";
    public static final String TYPE_CHALLENGE_COMPLETED = "challenge_completed";
    public static final String TYPE_TIPS = "tips";
    public static final String TYPE_NEW_BENEFIT = "new_benefit";
    public static final String TYPE_NEW_OLYMPIC = "new_olympic";
    public static final String TYPE_REDEMPTION = "redemption";

    /**
     * Fields are protected so subclasses share them directly; unset ints read 0 and unset strings
     * read null.
     */
    protected int id;
    protected String type;
    protected int userId;
    protected String title;
    protected String formattedTimeAgo;
    /**
     * Points are kept as a String, so any arithmetic needs parsing first.
     */
    protected String points;
    protected String userProfilePicUrl;
    protected String area;

    public String getPoints() {
        return points;
    }

    public String getFormattedTimeAgo() {
        return formattedTimeAgo;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Title, time ago, points, picture URL and area have getters but no setters, so this class
     * never assigns them.
     */
    public String getTitle() {
        return title;
    }

    public String getUserProfilePicUrl() {
        return userProfilePicUrl;
    }

    public String getArea() {
        return area;
    }
}
