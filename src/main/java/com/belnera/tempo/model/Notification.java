/*
 * Notification record persisted through Realm, holding a message, an image, redirect data, a unix
 * timestamp and a read flag; once Realm manages an object, its getters and setters read and write
 * Realm storage.
 */
package com.belnera.tempo.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Notification extends RealmObject {
    /**
     * Int codes; redirectType is also an int, but nothing in this class ties the two together.
     */
    public static final int REGISTERED = 1;
    public static final int INSCRITO = 2;
    public static final int RANKING_PASSED = 3;

    /**
     * Realm requires this String key to be unique among stored notifications, so a second object
     * with the same id either replaces the first or is rejected, depending on how it is inserted.
     */
    @PrimaryKey
    private String id;
    private String message;
    private String imageUrl;
    private String redirectCode;
    /**
     * Stored as a long epoch time; timeAgo is a separate string and is not derived from it here.
     */
    private long dateUnixtime;
    private int redirectType;
    private String redirectId;
    private boolean read;
    private String timeAgo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRedirectCode() {
        return redirectCode;
    }

    public void setRedirectCode(String redirectCode) {
        this.redirectCode = redirectCode;
    }

    public long getDateUnixtime() {
        return dateUnixtime;
    }

    public void setDateUnixtime(long dateUnixtime) {
        this.dateUnixtime = dateUnixtime;
    }

    public int getRedirectType() {
        return redirectType;
    }

    public void setRedirectType(int redirectType) {
        this.redirectType = redirectType;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public void setRedirectId(String redirectId) {
        this.redirectId = redirectId;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * On an object Realm already manages, this and the other setters must run inside a write
     * transaction, or Realm throws.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public void setTimeAgo(String timeAgo) {
        this.timeAgo = timeAgo;
    }
}
