/*
 * Realm-persisted record of one achievement: an id, its texts, whether it has been reached, when
 * and for what points, plus a color and an image URL, all exposed through plain getters and
 * setters with no checks.
 */
package com.belnera.tempo.model;

import io.realm.RealmObject;

public class Achievement extends RealmObject {

    private int id;

    private String title;

    private String description;

    private boolean achieved;

    /**
     * Stored as text, not a date type, so no parsing or format check happens in this class.
     */
    private String achievedDate;

    /**
     * Held as a String, so points are never summed or compared numerically here.
     */
    private String earnedPoints;

    private String color;

    private String imageUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isAchieved() {
        return achieved;
    }

    public void setAchieved(boolean achieved) {
        this.achieved = achieved;
    }

    public String getAchievedDate() {
        return achievedDate;
    }

    /**
     * Writes the same achievedDate field that getAchievedDate returns.
     */
    public void setAchieveDate(String achieveDate) {
        this.achievedDate = achieveDate;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEarnedPoints() {
        return earnedPoints;
    }

    public void setEarnedPoints(String earnedPoints) {
        this.earnedPoints = earnedPoints;
    }

    public void setAchievedText(String achievedText) {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
