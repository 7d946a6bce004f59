/*
 * One recent entry about a user: id, first name, photo URL, int points and a time-ago text. The
 * time is a plain string, not a date, so nothing here computes it.
 */
package com.belnera.tempo.model;

public class Recent {

    private int userId;

    private String firstName;

    private String profilePicUrl;

    private int points;

    private String formattedTimeAgo;

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public int getPoints() {
        return points;
    }

    public String getFormattedTimeAgo() {
        return formattedTimeAgo;
    }
}
