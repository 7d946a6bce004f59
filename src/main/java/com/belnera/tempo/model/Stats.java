/*
 * Holds activity totals for the current week, month and year as ready-to-show strings: six metrics
 * per period (distance, kcal, time, activity count, points and steps), eighteen fields in all.
 * Each field has only a matching getter and setter, so the class neither computes, parses nor
 * checks anything. Whatever string is set is returned unchanged, and an unset field returns null.
 */
package com.belnera.tempo.model;

public class Stats
{
    /**
     * The week, month and year groups repeat the same four metrics in the same order, so a new
     * metric needs one field and one accessor pair per period.
     */
    private String currentWeekDistance;
    private String currentWeekKcal;
    /**
     * Time values are stored as given; their format and units are up to whoever sets them.
     */
    private String currentWeekTime;
    /**
     * Counts are strings too, so summing or comparing them needs parsing, and an empty or
     * non-numeric value makes Integer.parseInt throw NumberFormatException.
     */
    private String currentWeekActivityCount;
    private String currentMonthDistance;
    private String currentMonthKcal;
    private String currentMonthTime;
    private String currentMonthActivityCount;
    private String currentYearDistance;
    private String currentYearKcal;
    private String currentYearTime;
    private String currentYearActivityCount;
    /**
     * Points and steps come after the first twelve fields in a second week, month and year block,
     * stored as strings like the rest.
     */
    private String currentWeekPoints;
    private String currentWeekSteps;
    private String currentMonthPoints;
    private String currentMonthSteps;
    private String currentYearPoints;
    private String currentYearSteps;

    public String getCurrentWeekDistance() {
        return currentWeekDistance;
    }

    /**
     * Setters overwrite without validation; passing null returns the value to its unset state.
     */
    public void setCurrentWeekDistance(String currentWeekDistance) {
        this.currentWeekDistance = currentWeekDistance;
    }

    public String getCurrentWeekKcal() {
        return currentWeekKcal;
    }

    public void setCurrentWeekKcal(String currentWeekKcal) {
        this.currentWeekKcal = currentWeekKcal;
    }

    public String getCurrentWeekTime() {
        return currentWeekTime;
    }

    public void setCurrentWeekTime(String currentWeekTime) {
        this.currentWeekTime = currentWeekTime;
    }

    public String getCurrentWeekActivityCount() {
        return currentWeekActivityCount;
    }

    public void setCurrentWeekActivityCount(String currentWeekActivityCount) {
        this.currentWeekActivityCount = currentWeekActivityCount;
    }

    public String getCurrentMonthDistance() {
        return currentMonthDistance;
    }

    public void setCurrentMonthDistance(String currentMonthDistance) {
        this.currentMonthDistance = currentMonthDistance;
    }

    public String getCurrentMonthKcal() {
        return currentMonthKcal;
    }

    public void setCurrentMonthKcal(String currentMonthKcal) {
        this.currentMonthKcal = currentMonthKcal;
    }

    public String getCurrentMonthTime() {
        return currentMonthTime;
    }

    public void setCurrentMonthTime(String currentMonthTime) {
        this.currentMonthTime = currentMonthTime;
    }

    public String getCurrentMonthActivityCount() {
        return currentMonthActivityCount;
    }

    public void setCurrentMonthActivityCount(String currentMonthActivityCount) {
        this.currentMonthActivityCount = currentMonthActivityCount;
    }

    public String getCurrentYearDistance() {
        return currentYearDistance;
    }

    public void setCurrentYearDistance(String currentYearDistance) {
        this.currentYearDistance = currentYearDistance;
    }

    public String getCurrentYearKcal() {
        return currentYearKcal;
    }

    public void setCurrentYearKcal(String currentYearKcal) {
        this.currentYearKcal = currentYearKcal;
    }

    public String getCurrentYearTime() {
        return currentYearTime;
    }

    public void setCurrentYearTime(String currentYearTime) {
        this.currentYearTime = currentYearTime;
    }

    public String getCurrentYearActivityCount() {
        return currentYearActivityCount;
    }

    public void setCurrentYearActivityCount(String currentYearActivityCount) {
        this.currentYearActivityCount = currentYearActivityCount;
    }

    /**
     * Getters return the stored reference directly; no default is substituted when a period is
     * missing.
     */
    public String getCurrentWeekPoints() {
        return currentWeekPoints;
    }

    public void setCurrentWeekPoints(String currentWeekPoints) {
        this.currentWeekPoints = currentWeekPoints;
    }

    public String getCurrentWeekSteps() {
        return currentWeekSteps;
    }

    public void setCurrentWeekSteps(String currentWeekSteps) {
        this.currentWeekSteps = currentWeekSteps;
    }

    public String getCurrentMonthPoints() {
        return currentMonthPoints;
    }

    public void setCurrentMonthPoints(String currentMonthPoints) {
        this.currentMonthPoints = currentMonthPoints;
    }

    public String getCurrentMonthSteps() {
        return currentMonthSteps;
    }

    public void setCurrentMonthSteps(String currentMonthSteps) {
        this.currentMonthSteps = currentMonthSteps;
    }

    public String getCurrentYearPoints() {
        return currentYearPoints;
    }

    public void setCurrentYearPoints(String currentYearPoints) {
        this.currentYearPoints = currentYearPoints;
    }

    public String getCurrentYearSteps() {
        return currentYearSteps;
    }

    public void setCurrentYearSteps(String currentYearSteps) {
        this.currentYearSteps = currentYearSteps;
    }
}
