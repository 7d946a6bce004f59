/*
 * Holds display data for one Desafio: title, banner URL, activity type, days left, description,
 * goal, duration, progress text, an int percentage and an Achievement. Days left and progress are
 * strings, not numbers. setRegistered is the only setter, so the registered flag is the one field
 * the app can change after the object exists; inscriptionEnabled and the rest stay as loaded.
 */
package com.belnera.tempo.model;

public class Desafio {

    private int id;

    private String title;

    private String bannerUrl;

    private String activityType;

    private String daysLeft;

    private String description;

    private String goal;

    private String duration;

    private String progress;

    private int percentageProgress;

    private boolean registered;

    private boolean inscriptionEnabled;

    private Achievement achievement;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getActivityType() {
        return activityType;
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

    public boolean isRegistered() {
        return registered;
    }

    public void setRegistered(boolean registered) {
        this.registered = registered;
    }

    public boolean isInscriptionEnabled() {
        return inscriptionEnabled;
    }

    public Achievement getAchievement() {
        return achievement;
    }
}
