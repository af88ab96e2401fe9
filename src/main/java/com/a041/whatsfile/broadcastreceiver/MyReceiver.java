/*
 * Reacts only to the CHECK_SPACE action. On N and above it just arms the next exact alarm through
 * BootReceiver. Below N it starts WhatsFileService with the CHECK_SPACE extra.
 */
package com.a041.whatsfile.broadcastreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.a041.whatsfile.service.WhatsFileService;

public class MyReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Calling equalsIgnoreCase on the literal means a broadcast with a null action is ignored
        // rather than throwing.
        if ("CHECK_SPACE".equalsIgnoreCase(intent.getAction())) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // In Android N and above schedule the next alarm
                BootReceiver.scheduleReceiverAlarm(context);
            } else {
                // In Android below N start the service
                Intent serviceIntent = new Intent(context, WhatsFileService.class);
                serviceIntent.putExtra("key", "CHECK_SPACE");
                context.startService(serviceIntent);
            }
        }
    }
}
