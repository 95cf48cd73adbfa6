/*
 * Schedules the single reminder broadcast to AlarmBroadcastReceiver with a delay chosen from the
 * current hour. stopAlarm cancels it through the PendingIntent kept from the last start.
 */
package com.quiz.general.helpers;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import java.util.Calendar;

public class AlarmService {

    private PendingIntent mAlarmSender;
    public Context context;
    public AlarmManager am;

    public AlarmService(Context context) {
        this.context = context;
    }

    public void startAlarm() {
        Calendar now = Calendar.getInstance();
        now.add(Calendar.MINUTE, 1);
        Intent myIntent = new Intent(this.context, AlarmBroadcastReceiver.class);
        myIntent.setAction(context.getPackageName());
        // The receiver, action and request code 0 are the same every time, so a new set replaces
        // any pending alarm for this intent rather than adding another.
        mAlarmSender = PendingIntent.getBroadcast(context, 0, myIntent, 0);

        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long time = 0;

        // The hour is taken one minute ahead, so 09:59 already counts as 10. Started at 08:00 the
        // delay is 34 h, firing at 18:00 the next day. At 15:00 it is 24 h, and at 21:00 it is 14
        // h, firing at 11:00 the next day.
        if (now.get(Calendar.HOUR_OF_DAY) < 10)
            time = AlarmManager.INTERVAL_HOUR * 34L;
        else if (now.get(Calendar.HOUR_OF_DAY) < 20)
            time = AlarmManager.INTERVAL_HOUR * 24L;
        else
            time = AlarmManager.INTERVAL_HOUR * 14L;

        // Elapsed realtime counts from boot and includes deep sleep, and the wakeup type wakes the
        // device to deliver the broadcast.
        am.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + time, mAlarmSender);
    }

    void stopAlarm() {
        am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        if (mAlarmSender != null && am != null) {
            am.cancel(mAlarmSender);
        }
        mAlarmSender = null;
        am = null;
    }

}
