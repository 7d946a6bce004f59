/*
 * Ranking table with two unit labels and its AreaRankingRow rows; the class only reads its fields.
 */
package com.belnera.tempo.model;

import java.util.List;

public class AreaRanking {

    private String unit1;

    private String unit2;

    private List<AreaRankingRow> rows;

    public String getUnit1() {
        return unit1;
    }

    public String getUnit2() {
        return unit2;
    }

    public List<AreaRankingRow> getRows() {
        return rows;
    }
}
