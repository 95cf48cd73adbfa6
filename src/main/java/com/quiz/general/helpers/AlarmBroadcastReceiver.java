/*
 * Reacts to two broadcasts: device boot, which re-arms the reminder alarm, and the alarm set by
 * AlarmService, whose action is the app's package name. On the alarm it posts a notification that
 * opens HomeActivity. It then re-arms the alarm while fewer than three notifications have been
 * counted, and adds one to the count kept under "numberOfNotif" in the "notify" preferences. The
 * count is read once at the start, and both branches decide from that value.
 */
package com.quiz.general.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.quiz.general.HomeActivity;
import com.quiz.general.R;

public class AlarmBroadcastReceiver extends BroadcastReceiver {

    NotificationManager mNM;

    @Override
    public void onReceive(Context context, Intent intent) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                "notify", Context.MODE_PRIVATE);
        SharedPreferences.Editor notificationEditor = sharedPreferences.edit();
        // Defaults to 0 when the count has never been stored.
        int numOfNotif = sharedPreferences.getInt("numberOfNotif", 0);

        if (intent != null) {
            if (intent.getAction() != null) {

                if (intent.getAction().equalsIgnoreCase(
                        Intent.ACTION_BOOT_COMPLETED)) {

                    // Alarms set through AlarmManager are cleared on reboot, so boot re-arms this
                    // one, but only while fewer than three notifications have been counted.
                    if (numOfNotif < 3) {
                        AlarmService alarmService = new AlarmService(context);
                        alarmService.stopAlarm();
                        alarmService.startAlarm();
                    }
                }

                if (intent.getAction().equalsIgnoreCase(
                        context.getPackageName())) {
                    Intent notificationIntent = new Intent(context,
                            HomeActivity.class);
                    notificationIntent
                            .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    PendingIntent pendingIntent = PendingIntent.getActivity(
                            context, 0, notificationIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT);

                    mNM = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Set the info for the views that show in the notification
                    // panel.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Create a NotificationChannel
                        NotificationChannel notificationChannel = new NotificationChannel("QUIZ", "QUIZ", NotificationManager.IMPORTANCE_HIGH);
                        // Creating a channel that already exists with the same id changes nothing,
                        // so repeating it on each alarm has no further effect.
                        mNM.createNotificationChannel(notificationChannel);

                        // The fixed id 1250 is shared with the older-API branch, so each new
                        // notification replaces the previous one instead of stacking.
                        Notification.Builder builder = new Notification.Builder(context, "QUIZ")
                                .setContentTitle(context.getString(R.string.app_name))  // required
                                .setContentText(context.getString(R.string.notificationText)) // required
                                .setContentIntent(pendingIntent)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setAutoCancel(true);
                        // Pass the Notification to the NotificationManager:
                        mNM.notify(1250, builder.build());
                    } else {
                        // Before Android 8 there are no channels, so the compat builder is used,
                        // and DEFAULT_ALL adds the default sound, vibration and lights.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle(context.getString(R.string.app_name))
                                .setContentText(context.getString(R.string.notificationText))
                                .setAutoCancel(true)
                                .setDefaults(Notification.DEFAULT_ALL);

                        builder.setContentIntent(pendingIntent);
                        mNM.notify(1250, builder.build());
                    }

                    AlarmService alarmService = new AlarmService(context);
                    // Uses the count read before this notification: 0, 1 and 2 re-arm the alarm.
                    // At 3 the notification is still posted, but no further alarm is set and the
                    // count becomes 4.
                    if (numOfNotif + 1 < 4) {
                        alarmService.stopAlarm();
                        alarmService.startAlarm();
                    }

                    // Re-reads the stored value rather than reusing numOfNotif; commit writes it
                    // synchronously.
                    notificationEditor.putInt("numberOfNotif",
                            sharedPreferences.getInt("numberOfNotif", 0) + 1);
                    notificationEditor.commit();
                }
            }
        }
    }
}
