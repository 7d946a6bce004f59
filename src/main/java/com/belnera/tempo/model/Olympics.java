/*
 * Display data for one Olympics entry: title, banner URL, days left, description, goal, duration,
 * progress text, an int percentage and its list of Prize. Four flags say whether the user is
 * registered, whether registration is open, whether the entry is active and whether it has
 * winners; hasWinners() drops the isX naming the other three use. setRegistered is the only
 * setter, so registration is the one field that can change after loading.
 */
package com.belnera.tempo.model;

import java.util.List;

public class Olympics {

    private int id;

    private String title;

    private String bannerUrl;

    private String daysLeft;

    private String description;

    private String goal;

    private String duration;

    private String progress;

    private int percentageProgress;

    private List<Prize> prizes;

    private boolean registered;

    private boolean inscriptionEnabled;

    private boolean active;

    private boolean hasWinners;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getDaysLeft() {
        return daysLeft;
    }

    public String getDescription() {
        return description;
    }

    public String getGoal() {
        return goal;
    }

    public String getDuration() {
        return duration;
    }

    public String getProgress() {
        return progress;
    }

    public int getPercentageProgress() {
        return percentageProgress;
    }

    public List<Prize> getPrizes() {
        return prizes;
    }

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isInscriptionEnabled() {
        return inscriptionEnabled;
    }

    public boolean isActive() {
        return active;
    }

    public boolean hasWinners() {
        return hasWinners;
    }
}
