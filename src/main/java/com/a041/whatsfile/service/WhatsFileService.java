/*
 * Runs the storage space check as an IntentService: for each intent it scans two locations through
 * StorageScanner, sums the sizes of every WhatsappSubDir reported, and posts a notification
 * stating the space occupied. The "key" extra picks the task; when the intent or the extra is null
 * it falls back to "CHECK_SPACE", the only case the switch handles. FileTypeUtils.shouldNotify and
 * the remote-config flag "daily_notification_enabled" both gate the notification. showNotification
 * sets up the channel and a tap action that opens MainActivity2.
 */
package com.a041.whatsfile.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.a041.alphafile2.R;
import com.a041.whatsfile.entities.ScanResult;
import com.a041.whatsfile.entities.WhatsappSubDir;
import com.a041.whatsfile.mainactivity.MainActivity2;

import com.a041.whatsfile.helper.AppHelper;
import com.a041.whatsfile.utils.FileTypeUtils;
import com.a041.whatsfile.utils.StorageScanner;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import e.b.a.a.a;

public class WhatsFileService extends IntentService {

    public static final String TAG = WhatsFileService.class.getSimpleName();
    /**
     * Reloaded from remote config on every onHandleIntent call, so a changed flag applies from the
     * next intent.
     */
    public boolean dailyNotificationEnabled;

    public SharedPreferences prefs;
    public FirebaseRemoteConfig settings;

    public WhatsFileService() {
        super(TAG);
    }

    public final void showNotification(String text) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // if oreo or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = getString(R.string.app_name);
            String description = getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Posting needs a channel from this version on; registering "M_CH_ID" again on later
            // calls keeps a single channel, and the ID must match the one given to the builder
            // below or nothing is shown.
            NotificationChannel mChannel = new NotificationChannel("M_CH_ID", name, importance);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
        // Tapping brings an existing MainActivity2 forward instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Request code 0 gives every call the same PendingIntent, and FLAG_ONE_SHOT lets it fire
        // only once. Android 12 and later ask for the mutability flag.
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "M_CH_ID");
        notification.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_whatsfile_notif_logo)
                .setContentIntent(pIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text);
        // The fixed ID 1, also used by CheckSpaceWorker, makes each new message replace the
        // previous notification instead of adding another.
        notificationManager.notify(1, notification.build());
    }

    @Override
    public void onHandleIntent(@Nullable Intent intent) {
        AppHelper.init(this);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        settings = AppHelper.getConfig();
        dailyNotificationEnabled = settings.getBoolean("daily_notification_enabled");
        String key = "CHECK_SPACE";
        // A null intent or a missing extra keeps the default, so a bare start of the service still
        // runs the space check.
        if (intent != null && intent.getStringExtra("key") != null) {
            key = intent.getStringExtra("key");
        }
        switch (key) {
            case "CHECK_SPACE":
                // Argument 0 feeds the first totals; argument 1 feeds the SD-card totals below.
                ScanResult scanResult = StorageScanner.scan(getApplicationContext(), 0);
                ScanResult sdCardScanResult = StorageScanner.scan(getApplicationContext(), 1);
                long totalSize = 0;
                int totalFiles = 0;
                for (WhatsappSubDir whatsappSubDir : scanResult.getResultList()) {
                    totalFiles = whatsappSubDir.getFilesNumber();
                    totalSize += whatsappSubDir.getFilesSize();
                }
                // Exactly zero bytes counts as nothing retained, so that location adds no message.
                boolean retainedData = totalSize > 0;
                long totalSizeOfSDCard = 0;
                totalFiles = 0;
                for (WhatsappSubDir whatsappSubDir : sdCardScanResult.getResultList()) {
                    totalFiles += whatsappSubDir.getFilesNumber();
                    totalSizeOfSDCard += whatsappSubDir.getFilesSize();
                }
                boolean retainedDataSDCard = totalSizeOfSDCard > 0;
                prefs.getLong("LAST_TOTAL_SPACE", 0);
                String msg = null;
                // Later branches overwrite earlier ones. Example: 5 MB in the first location and 0
                // in the second gives msg_space_occupied with 5 MB; 0 and 3 MB gives the same
                // string with 3 MB; 5 MB and 3 MB gives msg_space_occupied_all with 8 MB; both
                // zero leaves msg null and nothing is posted.
                if (retainedData) {
                    msg = String.format(getResources().getString(R.string.msg_space_occupied), FileTypeUtils.formatSize(totalSize, true));
                }
                if (retainedDataSDCard) {
                    msg = String.format(getResources().getString(R.string.msg_space_occupied), FileTypeUtils.formatSize(totalSizeOfSDCard, true));
                }
                if (retainedDataSDCard && retainedData) {
                    msg = String.format(getResources().getString(R.string.msg_space_occupied_all), FileTypeUtils.formatSize(totalSize + totalSizeOfSDCard, true));
                }

                if (msg != null) {
                    //on background thread
                    FileTypeUtils.shouldNotify(getApplicationContext());
                    //Show notification only when allowed and daily notifications are enabled
                    try {
                        // Both must hold: shouldNotify must allow it and the remote-config flag
                        // must be on.
                        if(FileTypeUtils.shouldNotify(getApplicationContext())){
                            if (dailyNotificationEnabled) {
                                showNotification(msg);
                            }
                        }
                    } catch (Exception e) {
                        // Exceptions from checking or posting are caught here, so onHandleIntent
                        // still returns normally.
                        a.B(e, e);
                    }
                }
        }
    }
}
