/*
 * Plain description of a running app: its name, a store URL, a connect URL, and int resource ids
 * for its image and description, each with a getter and setter and no checks.
 */
package com.belnera.tempo.model;

public class RunningApp
{
    private String name;
    private String urlStore;
    private String urlConnect;
    /**
     * Resource ids stay 0 when never set, which Android treats as no resource.
     */
    private int imageResId;
    private int descriptionResId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlStore() {
        return urlStore;
    }

    public void setUrlStore(String urlStore) {
        this.urlStore = urlStore;
    }

    public String getUrlConnect() {
        return urlConnect;
    }

    public void setUrlConnect(String urlConnect) {
        this.urlConnect = urlConnect;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public int getDescriptionResId() {
        return descriptionResId;
    }

    public void setDescriptionResId(int descriptionResId) {
        this.descriptionResId = descriptionResId;
    }
}
