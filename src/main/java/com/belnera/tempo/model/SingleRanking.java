/*
 * Ranking table with one unit label and its SingleRankingRow rows; read-only.
 */
package com.belnera.tempo.model;

import java.util.List;

public class SingleRanking {

    private String unit;

    private List<SingleRankingRow> rows;

    public String getUnit() {
        return unit;
    }

    public List<SingleRankingRow> getRows() {
        return rows;
    }
}
