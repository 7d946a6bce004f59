/*
 * Holds one user's entry in a ranking: identity, name, picture URL, city and country, then km,
 * points and rank. There is no constructor argument or setter, so the getters are the only access.
 */
package com.belnera.tempo.modules.community.ranking;

public class RankingUser {

    private int userId;

    private String firstName;

    private String lastName;

    private String profilePicUrl;

    private String city;

    private String country;

    /**
     * Held as text, unlike points and rank.
     */
    private String km;

    private int points;

    private int rank;

    public int getUserId() {
        return userId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }

    public String getCity() {
        return city;
    }

    public String getCountry() {
        return country;
    }

    public String getKm() {
        return km;
    }

    public int getPoints() {
        return points;
    }

    public int getRank() {
        return rank;
    }
}
