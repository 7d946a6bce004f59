/*
 * Newsfeed entry for a motivational phrase, adding the phrase text, a background image URL and a
 * logo URL, each with a plain getter and setter, to the fields inherited from the base entry.
 */
package com.belnera.tempo.model;

public class NewsfeedMotivationalPhrase extends NewsfeedItem
{
    private String text;
    private String backgroundImageUrl;
    private String logoUrl;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBackgroundImageUrl() {
        return backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String backgroundImageUrl) {
        this.backgroundImageUrl = backgroundImageUrl;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
