package com.sybemex.forecastsdk.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class LocationUpdateTimerTest {
    @Test
    public void schedulingSetsOneRepeatingAlarmThatCallersThenFindSet() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        assertFalse(LocationUpdateTimer.isAlarmSet(context));

        for (int i = 0; i < 2; i++)   // the callers' guard: schedule only while no alarm is set
            if (!LocationUpdateTimer.isAlarmSet(context)) LocationUpdateTimer.scheduleAlarm(context);

        assertTrue(LocationUpdateTimer.isAlarmSet(context));
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarms.getNextScheduledAlarm().getIntervalMs());
    }
}
