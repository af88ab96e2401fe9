/*
 * Schedules the daily CHECK_SPACE work on whatever broadcast this receiver gets, using a repeating
 * alarm that starts WhatsFileService directly. A second static entry point aims the alarm at
 * MyReceiver instead. On API 23+ it sets a one-shot exact alarm for the next 18:01, and MyReceiver
 * calls it again on N and above to chain the next day. Both PendingIntents use request code 101,
 * but one is a service intent and the other a broadcast, so each alarm is kept separately.
 */
package com.a041.whatsfile.broadcastreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.a041.whatsfile.service.WhatsFileService;

import java.util.Calendar;
import java.util.Date;

public class BootReceiver extends BroadcastReceiver {

    public static final String TAG = BootReceiver.class.getSimpleName();

    /**
     * Asks the service for a CHECK_SPACE run about once a day near 18:01.
     * Seconds are not cleared, so the start keeps the current seconds. If 18:01 has already passed
     * today, the first run comes soon after scheduling.
     */
    public static final void scheduleServiceAlarm(Context context) {
        Intent intent = new Intent(context, WhatsFileService.class);
        intent.putExtra("key", "CHECK_SPACE");
        // Flags 0 with request code 101 means a later call with an equal intent reuses the
        // existing PendingIntent rather than creating another.
        PendingIntent pendingIntent = PendingIntent.getService(context, 101, intent, 0);

        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        c.set(Calendar.HOUR_OF_DAY, 18);
        c.set(Calendar.MINUTE, 1);
        // RTC_WAKEUP wakes the device at wall-clock time, and the inexact repeat lets the system
        // shift each daily delivery.
        am.setInexactRepeating(AlarmManager.RTC_WAKEUP, c.getTimeInMillis(),
                AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Builds the broadcast alarm for MyReceiver and updates the extras of any existing
     * PendingIntent with the same request code.
     */
    public static void scheduleReceiverAlarm(Context ctx) {
        AlarmManager am = (AlarmManager)
                ctx.getSystemService(Context.ALARM_SERVICE);
        Intent i = new Intent(ctx, MyReceiver.class);
        i.setAction("CHECK_SPACE");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(ctx,
                101,
                i,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18);
        calendar.set(Calendar.MINUTE, 1);

        // Exact, idle-allowed alarms fire only once, so this branch moves a past time forward. For
        // example, called at 19:00 today, the alarm is set for 18:01 tomorrow.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Date date = new Date();
            if (calendar.getTime().compareTo(date) <= 0) {
                calendar.add(Calendar.DATE, 1);
            }
            am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(), pendingIntent);
        } else {
            // Below API 23 the alarm repeats by itself, so a start time in the past simply fires
            // soon.
            am.setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.getTimeInMillis(),
                    AlarmManager.INTERVAL_DAY, pendingIntent);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive");
        scheduleServiceAlarm(context);
    }
}
