package com.belnera.tempo.utils;

import java.util.Calendar;

public class DateUtils {

    /**
     * True when the date falls on the current calendar day of the device's time zone.
     */
    public static boolean isToday(Calendar date) {
        return android.text.format.DateUtils.isToday(date.getTimeInMillis());
    }
}
