/*
 * Checks LocationUpdateTimer's alarm through Robolectric's shadow AlarmManager. In the first test,
 * scheduleAlarm registers one repeating alarm with a 15-minute interval, and isAlarmSet then
 * reports it. The second test grants fine location, plants a last known GPS fix, clears the
 * GpsManager singleton, and sends the scheduled alarm's PendingIntent directly, then idles the
 * main looper. After that, GpsManager holds the planted fix and is active.
 */
package com.sybemex.forecastsdk.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import unnamed.GpsManager;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTimerTest {
    @Test
    public void schedulingSetsOneRepeatingAlarmThatCallersThenFindSet() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        // Before any scheduling, no alarm is reported.
        assertFalse(LocationUpdateTimer.isAlarmSet(context));

        for (int i = 0; i < 2; i++)   // the callers' guard: schedule only while no alarm is set
            if (!LocationUpdateTimer.isAlarmSet(context)) LocationUpdateTimer.scheduleAlarm(context);

        assertTrue(LocationUpdateTimer.isAlarmSet(context));
        // The loop's second pass found the alarm already set and scheduled nothing, so one alarm
        // is registered.
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarms.getNextScheduledAlarm().getIntervalMs());
    }

    @Test
    public void theAlarmFiringAsksGpsManagerForTheDevicesLocation() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Fine location is granted and the GPS provider is given a last known fix at 35.22,
        // -97.44, which the assertions below expect GpsManager to hold.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location device = new Location(LocationManager.GPS_PROVIDER);
        device.setLatitude(35.22);
        device.setLongitude(-97.44);
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, device);
        // A fresh singleton means lastLocation and active can only come from this alarm firing.
        GpsManager.instance = null;
        LocationUpdateTimer.scheduleAlarm(context);

        // Sending the alarm's PendingIntent stands in for the alarm going off; idling the main
        // looper then delivers it.
        shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(35.22, GpsManager.getInstance().lastLocation.getLatitude(), 1e-9);
        assertTrue(GpsManager.getInstance().active);
    }
}
