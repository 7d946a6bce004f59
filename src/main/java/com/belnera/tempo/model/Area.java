/*
 * One team's id and name; nothing here assigns either field.
 */
package com.belnera.tempo.model;

public class Area {

    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
