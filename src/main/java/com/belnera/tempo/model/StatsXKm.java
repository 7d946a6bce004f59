/*
 * Per-kilometre sample: a float km mark with int altitude and pace values; units are not fixed
 * here, and unset fields read 0.
 */
package com.belnera.tempo.model;

public class StatsXKm {
    private float km;
    private int altitud;
    private int pace;

    public float getKm() {
        return km;
    }

    public void setKm(float km) {
        this.km = km;
    }

    public int getAltitud() {
        return altitud;
    }

    public void setAltitud(int altitud) {
        this.altitud = altitud;
    }

    public int getPace() {
        return pace;
    }

    public void setPace(int pace) {
        this.pace = pace;
    }
}
