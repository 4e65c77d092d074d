package com.sybemex.forecastsdk.controllers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import unnamed.GpsManager;

/**
 * The repeating alarm that asks for a fresh device location. Callers check isAlarmSet before
 * scheduleAlarm, so the alarm is set once and keeps running.
 */
public class LocationUpdateTimer extends BroadcastReceiver {
    public static final String ACTION_UPDATE_LOCATION = "com.sybemex.forecastsdk.UPDATE_LOCATION";

    public static PendingIntent pendingIntent(Context context, int flags) {
        // setPackage limits the broadcast to this app's own receiver.
        Intent intent = new Intent(ACTION_UPDATE_LOCATION).setPackage(context.getPackageName());
        // The same request code and intent on every call address one PendingIntent, which
        // isAlarmSet relies on. FLAG_IMMUTABLE is added to whatever the caller passes.
        return PendingIntent.getBroadcast(context, 0, intent, flags | PendingIntent.FLAG_IMMUTABLE);
    }

    public static boolean isAlarmSet(Context context) {
        // With FLAG_NO_CREATE the call gives null instead of creating the PendingIntent when none
        // exists.
        return pendingIntent(context, PendingIntent.FLAG_NO_CREATE) != null;
    }

    public static void scheduleAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Inexact so the system can batch it with other alarms; it wakes the device, first fires
        // fifteen minutes from now, and then repeats about every fifteen minutes.
        alarmManager.setInexactRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent(context, PendingIntent.FLAG_UPDATE_CURRENT));
    }

    /**
     * The alarm has fired: location updates start again, which asks for the device's location.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        GpsManager.getInstance().startUpdates(true);
    }
}
