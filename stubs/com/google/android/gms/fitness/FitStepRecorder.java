/*
 * The stand-in's own part of Google Fit: what Fit records on the device. Once started (Fit permission granted,
 * or a history client asked for), it listens to the step counter sensor (Sensor.TYPE_STEP_COUNTER) and adds
 * the steps between two readings to the day they are received on, kept in SharedPreferences. The first reading
 * only sets the base (the counter counts from the device's start); a lower reading means a restart and counts
 * whole. With no step counter on the device nothing is recorded.
 */
package com.google.android.gms.fitness;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.Calendar;
import java.util.Map;
import java.util.TreeMap;

public final class FitStepRecorder implements SensorEventListener {

    private static FitStepRecorder sRunning;

    private final Context mApp;

    private FitStepRecorder(Context app) {
        mApp = app;
    }

    public static synchronized void start(Context context) {
        Context app = context.getApplicationContext();
        if (sRunning != null && sRunning.mApp == app) {
            return;
        }
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensors.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sRunning = new FitStepRecorder(app);
            sensors.registerListener(sRunning, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("fit_steps", Context.MODE_PRIVATE);
    }

    static long dayStart(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    /** Steps per day (keyed by the day's local midnight), oldest first. */
    static TreeMap<Long, Integer> stepsByDay(Context context) {
        TreeMap<Long, Integer> days = new TreeMap<>();
        for (Map.Entry<String, ?> e : prefs(context).getAll().entrySet()) {
            if (e.getKey().startsWith("day_")) {
                days.put(Long.parseLong(e.getKey().substring(4)), (Integer) e.getValue());
            }
        }
        return days;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float total = event.values[0];
        SharedPreferences prefs = prefs(mApp);
        float last = prefs.getFloat("last_total", -1f);
        int steps = last < 0 ? 0 : Math.round(total >= last ? total - last : total);
        String day = "day_" + dayStart(System.currentTimeMillis());
        prefs.edit().putFloat("last_total", total).putInt(day, prefs.getInt(day, 0) + steps).apply();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
