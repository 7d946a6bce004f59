/*
 * One row of AreaRanking: an int id and rank, then the area, its members, two values and an arrow,
 * all as strings. Only id and rank are numbers here.
 */
package com.belnera.tempo.model;

public class AreaRankingRow {

    private int id;

    private int rank;

    private String area;

    private String members;

    private String value1;

    private String value2;

    private String arrow;

    public int getId() {
        return id;
    }

    public int getRank() {
        return rank;
    }

    public String getArea() {
        return area;
    }

    public String getMembers() {
        return members;
    }

    public String getValue1() {
        return value1;
    }

    public String getValue2() {
        return value2;
    }

    public String getArrow() {
        return arrow;
    }
}
