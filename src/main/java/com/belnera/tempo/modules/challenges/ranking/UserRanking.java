/*
 * One user's standing: id, name, profile picture URL, a double distance, an int rank, and city and
 * country. Every field except city and country has a setter, so those two keep whatever was loaded
 * (null if absent), while the others can also be filled in code. Distance is a raw double with no
 * rounding here.
 */
package com.belnera.tempo.modules.challenges.ranking;

public class UserRanking {

    private int id;

    private String name;

    private String profilePicUrl;

    private double distance;

    private int rank;

    private String city;

    private String country;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public void setProfilePicUrl(String profilePicUrl) {
        this.profilePicUrl = profilePicUrl;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }
}
