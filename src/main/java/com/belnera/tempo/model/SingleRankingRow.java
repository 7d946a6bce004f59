/*
 * One row of SingleRanking: an int id, then rank, name, area, value and profile picture URL as
 * strings. Unlike AreaRankingRow, rank is a String here, so sorting on it would compare text.
 */
package com.belnera.tempo.model;

public class SingleRankingRow {

    private int id;

    private String rank;

    private String name;

    private String area;

    private String value;

    private String profilePicUrl;

    public int getId() {
        return id;
    }

    public String getRank() {
        return rank;
    }

    public String getName() {
        return name;
    }

    public String getArea() {
        return area;
    }

    public String getValue() {
        return value;
    }

    public String getProfilePicUrl() {
        return profilePicUrl;
    }
}
