/*
 * Newsfeed entry that points at an olympic by its int id and carries an image URL; olympicId reads
 * 0 and imageUrl null until set.
 */
package com.belnera.tempo.model;

public class NewsfeedNewOlympic extends NewsfeedItem {
    private int olympicId;
    private String imageUrl;

    public int getOlympicId() {
        return olympicId;
    }

    public void setOlympicId(int olympicId) {
        this.olympicId = olympicId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
