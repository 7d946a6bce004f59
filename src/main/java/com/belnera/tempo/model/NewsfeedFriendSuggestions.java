/*
 * Newsfeed entry that adds a list of users to the shared entry fields.
 */
package com.belnera.tempo.model;

import java.util.List;

public class NewsfeedFriendSuggestions extends NewsfeedItem
{
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }
}
