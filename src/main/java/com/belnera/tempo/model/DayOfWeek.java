/*
 * Selectable weekday wrapper: getAll builds the seven days Monday first, each unselected, and
 * getShortName turns the stored java.util.Calendar day constant into a localized short label.
 */
package com.belnera.tempo.model;

import android.content.Context;

import com.belnera.tempo.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayOfWeek {

    /**
     * Holds a Calendar day constant, not an index into getAll; Calendar.MONDAY is 2 yet sits at
     * index 0 of the list.
     */
    private int day;

    private boolean selected;

    public enum Day {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY
    }

    /**
     * Private, so getAll is the only source of instances and day is always one of the seven
     * Calendar constants.
     */
    private DayOfWeek(int day) {
        this.day = day;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getShortName(Context context) {
        switch (day) {
            case Calendar.SUNDAY : return context.getString(R.string.sunday_short);
            case Calendar.MONDAY : return context.getString(R.string.monday_short);
            case Calendar.TUESDAY : return context.getString(R.string.tuesday_short);
            case Calendar.WEDNESDAY : return context.getString(R.string.wednesday_short);
            case Calendar.THURSDAY : return context.getString(R.string.thursday_short);
            case Calendar.FRIDAY : return context.getString(R.string.friday_short);
            case Calendar.SATURDAY : return context.getString(R.string.saturday_short);
            // Not reached for instances from getAll, since every stored day matches a case above.
            default: return null;
        }
    }

    public static List<DayOfWeek> getAll() {
        // Builds a new list of new objects on each call, so selection set on one list does not
        // carry over to another.
        List<DayOfWeek> days = new ArrayList<>();
        days.add(new DayOfWeek(Calendar.MONDAY));
        days.add(new DayOfWeek(Calendar.TUESDAY));
        days.add(new DayOfWeek(Calendar.WEDNESDAY));
        days.add(new DayOfWeek(Calendar.THURSDAY));
        days.add(new DayOfWeek(Calendar.FRIDAY));
        days.add(new DayOfWeek(Calendar.SATURDAY));
        days.add(new DayOfWeek(Calendar.SUNDAY));
        return days;
    }
}
