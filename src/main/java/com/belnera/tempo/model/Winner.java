/*
 * Read-only winner record with user id, name, profile picture and prize; with no setters or
 * constructor, the fields stay 0 or null unless assigned outside this class.
 */
package com.belnera.tempo.model;

public class Winner
{
    private int userId;
    private String userName;
    private String userProfilePic;
    private String prize;

    public int getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfilePic() {
        return userProfilePic;
    }

    public String getPrize() {
        return prize;
    }
}
