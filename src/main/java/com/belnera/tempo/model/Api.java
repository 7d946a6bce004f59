/*
 * Describes one connectable app: its name, description, connection and store URLs, package name
 * and several int ids, with a setter for every field, so instances are built up in code.
 * AppAdapter shows getImageResId as a drawable and getName as the label. It also serializes the
 * whole object with Gson into ApiDetailActivity's extra, so every field travels with it, including
 * those without getters.
 */
package com.belnera.tempo.model;

public class Api {

    private String name;

    private String description;

    private String url_connection;

    private String url_playstore;

    private int imageResId;

    private int isoResId;

    private int descripResId;

    private String packageName;

    private int fetchingInfoViewId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl_connection() {
        return url_connection;
    }

    public void setUrl_connection(String url_connection) {
        this.url_connection = url_connection;
    }

    public void setUrl_playstore(String url_playstore) {
        this.url_playstore = url_playstore;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getIsoResId() {
        return isoResId;
    }

    public void setIsoResId(int isoResId) {
        this.isoResId = isoResId;
    }

    public int getDescripResId() {
        return descripResId;
    }

    public void setDescripResId(int descripResId) {
        this.descripResId = descripResId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getFetchingInfoViewId() {
        return fetchingInfoViewId;
    }

    public void setFetchingInfoViewId(int fetchingInfoViewId) {
        this.fetchingInfoViewId = fetchingInfoViewId;
    }
}
