/*
 * Tests AlarmService scheduling and the reminder it fires, using Robolectric's shadow AlarmManager
 * and NotificationManager. fireReminder arms the alarm, fires the next scheduled one, idles the
 * main looper so the broadcast is delivered, and returns the posted notifications. The "notify"
 * preferences hold "numberOfNotif", the count of reminders sent. The tests expect a reminder to
 * add one to the count and schedule another alarm. A preset count of 3 stops that rescheduling
 * both after a reminder and on boot.
 */
package com.quiz.general.helpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;

import com.quiz.general.HomeActivity;
import com.quiz.general.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf(context.getSystemService(AlarmManager.class));
    private final SharedPreferences notify = context.getSharedPreferences("notify", Context.MODE_PRIVATE);

    /**
     * Relies on startAlarm having scheduled an alarm; otherwise peekNextScheduledAlarm gives null
     * to fireAlarm.
     */
    private List<Notification> fireReminder() {
        new AlarmService(context).startAlarm();
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    private void boot() {
        // The boot broadcast is queued on the main looper, so it reaches the app's receiver only
        // once the looper is idled.
        context.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startAlarmWaitsByTheHour() {
        TimeZone saved = TimeZone.getDefault();
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.add(Calendar.MINUTE, 1);
        // The default time zone is JVM-wide, so finally restores it and keeps the change from
        // reaching later tests.
        try {
            for (int[] hourAndDelay : new int[][] {{8, 34}, {15, 24}, {21, 14}}) {
                // Picks a whole-hour zone where the local hour is the pair's hour. For hour 8 when
                // the UTC hour is 20, floorMod(8 - 20, 24) = 12, and GMT+12 puts local time at 8.
                int offset = Math.floorMod(hourAndDelay[0] - utc.get(Calendar.HOUR_OF_DAY), 24);
                TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + offset));
                new AlarmService(context).startAlarm();
                // startAlarm runs three times yet one alarm is expected each time, so a new call
                // replaces the pending alarm rather than adding a second.
                assertEquals(1, alarms.getScheduledAlarms().size());
                ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
                assertEquals(AlarmManager.ELAPSED_REALTIME_WAKEUP, alarm.getType());
                // The pair's second value is the expected wait in hours (34, 24 and 14), measured
                // against SystemClock.elapsedRealtime as ELAPSED_REALTIME_WAKEUP alarms are.
                assertEquals(hourAndDelay[1] * 3600_000L, alarm.getTriggerAtMs() - SystemClock.elapsedRealtime());
                assertEquals(context.getPackageName(), shadowOf(alarm.operation).getSavedIntent().getAction());
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void reminderPostsNotificationCountsItAndRearms() {
        List<Notification> posted = fireReminder();
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals(context.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.notificationText), notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(HomeActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        // The count goes from the default 0 to 1 after one reminder, and one alarm is scheduled
        // again after the fired one.
        assertEquals(1, notify.getInt("numberOfNotif", 0));
        assertEquals(1, alarms.getScheduledAlarms().size());
    }

    @Test
    public void rearmingStopsAfterThreeReminders() {
        // At a count of 3 the reminder still posts but leaves no alarm, and a boot schedules none.
        // After the count is reset to 2, a boot schedules one again.
        notify.edit().putInt("numberOfNotif", 3).commit();
        assertEquals(1, fireReminder().size());
        assertTrue(alarms.getScheduledAlarms().isEmpty());
        boot();
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        notify.edit().putInt("numberOfNotif", 2).commit();
        boot();
        assertEquals(1, alarms.getScheduledAlarms().size());
    }
}
