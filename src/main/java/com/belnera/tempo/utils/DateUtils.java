package com.belnera.tempo.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * True when the date falls on the current calendar day of the device's time zone.
     */
    public static boolean isToday(Calendar date) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(date.getTimeInMillis());
        Calendar now = Calendar.getInstance();
        return day.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
    }
}
