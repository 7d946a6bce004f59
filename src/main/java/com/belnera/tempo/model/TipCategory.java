/*
 * A named tip group with an image URL and a link; read-only, with null defaults.
 */
package com.belnera.tempo.model;

public class TipCategory {

    private String name;

    private String imageUrl;

    private String link;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getLink() {
        return link;
    }
}
