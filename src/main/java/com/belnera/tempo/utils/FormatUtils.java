/*
 * Static helpers that turn dates and second counts into display strings. Two methods express the
 * time elapsed since a date in the largest whole unit that fits, one through localized plural
 * resources and one as a short suffix form; the rest format dates with SimpleDateFormat patterns
 * or split a second count into hours, minutes and seconds.
 */
package com.belnera.tempo.utils;

import android.content.Context;

import com.belnera.tempo.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FormatUtils {

    public static String formatNotificationAge(Context context, Date fromDate) {
        String age = "";
        Date now = new Date();

        // Whole seconds elapsed; a future date gives a negative value, which falls into the first
        // branch. Months are 30-day blocks, so 7,500 s gives 2 hours and 40 days gives 1 month.
        long seconds = (now.getTime() - fromDate.getTime()) / 1000L;

        if (seconds < 60) {
            age = context.getResources().getString(R.string.age_just_now);
        } else if (seconds < 3600) {
            long mins = seconds / 60L;
            // The count is passed twice: once to choose the plural form and once as the format
            // argument.
            age = context.getResources().getQuantityString(R.plurals.minutes_ago, (int) mins, (int) mins);
        } else if (seconds < 86400) {
            long hours = seconds / 3600L;
            age = context.getResources().getQuantityString(R.plurals.hours_ago, (int) hours, (int) hours);
        } else if (seconds < 2592000) {
            long days = seconds / 86400L;
            age = context.getResources().getQuantityString(R.plurals.days_ago, (int) days, (int) days);
        } else {
            long months = seconds / 2592000L;
            age = context.getResources().getQuantityString(R.plurals.months_ago, (int) months, (int) months);
        }

        return age;
    }

    public static String formatDatetime(Date date) {
        // Formats in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return df.format(date);
    }

    public static String fomatBirthdate(Date date) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        // UTC is set only here, so the printed day is the Date's UTC calendar day, which can
        // differ from the local day near midnight.
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        return df.format(date);
    }

    public static String formatDate(Date date) {
        // The quoted de parts appear literally, and the month abbreviation follows the default
        // locale.
        SimpleDateFormat df = new SimpleDateFormat("dd 'de' MMM 'de' yyyy");
        return df.format(date);
    }

    public static final String formatTime(final java.util.Date date){
        final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
        return timeFormat.format(date);
    }

    public static String getSimplifiedTimeAgo(Date fromDate) {
        String age = "";
        Date now = new Date();

        long seconds = (now.getTime() - fromDate.getTime()) / 1000L;

        // Anything under a minute, negative values included, shows as 1m rather than 0m; months
        // use a capital M so they differ from minutes.
        if (seconds < 60) {
            age = "1m";
        } else if (seconds < 3600) {
            long mins = seconds / 60L;
            age = (int) mins + "m";
        } else if (seconds < 86400) {
            long hours = seconds / 3600L;
            age = (int) hours + "h";
        } else if (seconds < 2592000) {
            long days = seconds / 86400L;
            age = (int) days + "d";
        } else {
            long months = seconds / 2592000L;
            age = (int) months + "M";
        }

        return age;
    }

    public static String formatTimer(int duration_sec) {
        // For example, 3,725 s gives 1 h, 2 m and 5 s, returned as <b>01</b>h <b>02</b>m
        // <b>05</b>s, with HTML bold tags around the digits.
        int hours = duration_sec / 3600;
        int minutes = (duration_sec % 3600) / 60;
        int seconds = duration_sec % 60;

        return "<b>" + String.format("%02d", hours) + "</b>h <b>" + String.format("%02d", minutes) + "</b>m <b>" + String.format("%02d", seconds) + "</b>s";
    }

    public static String formatSecondsToMinSec(int valueInSeconds) {
        StringBuilder builder = new StringBuilder();
        // The int division already truncates, so floor changes nothing, and minutes are not capped
        // at 59: 3,725 gives 62:05.
        builder.append(String.valueOf((int) Math.floor(valueInSeconds / 60)));
        builder.append(':');

        int secs = valueInSeconds % 60;
        if (secs < 10) {
            builder.append('0');
        }

        builder.append(String.valueOf(secs));

        return builder.toString();
    }

    public static String formatDuration(int duration_sec) {
        int hours = duration_sec / 3600;
        int minutes = (duration_sec % 3600) / 60;
        int seconds = duration_sec % 60;

        // 3,725 gives 01:02:05; hours can grow past two digits.
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    public static String formatPace(int duration_sec, float distance_km) {
        // For example, 1,500 s over 5.0 km gives 300 s per km, printed as 5:00. Distances of 0.1
        // km or less print 0:00, but the division still runs first; with zero distance the float
        // result is cast to int without throwing.
        int pace = (int) (duration_sec / distance_km); // seconds
        int pace_min = pace / 60;
        int pace_sec = pace % 60;

        return distance_km > 0.1 ? pace_min + ":" + (pace_sec < 10 ? "0" + pace_sec : pace_sec) : "0:00";
    }

}
