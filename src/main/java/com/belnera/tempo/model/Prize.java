/*
 * A named prize with an image URL, as listed by Olympics.getPrizes.
 */
package com.belnera.tempo.model;

public class Prize {

    private String name;

    private String imageUrl;

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
