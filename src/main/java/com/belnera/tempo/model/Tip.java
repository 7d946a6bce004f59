/*
 * One tip with title, description, image URL and link, listed by NewsfeedTips; there are getters
 * only, so any unset field reads null.
 */
package com.belnera.tempo.model;

public class Tip {

    private String title;

    private String description;

    private String imageUrl;

    private String link;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
