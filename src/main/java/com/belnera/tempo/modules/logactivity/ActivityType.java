/*
 * Pairs an activity type name with a selected flag; the name is fixed at construction and only the
 * flag can change later.
 */
package com.belnera.tempo.modules.logactivity;

public class ActivityType {

    private String type;

    private boolean selected;

    public ActivityType(String type, boolean selected) {
        this.type = type;
        this.selected = selected;
    }

    public String getType() {
        return type;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
