/*
 * Runs the storage space check as a WorkManager Worker: doWork calls checkSpace, which scans two
 * locations through StorageScanner, sums the sizes of each reported WhatsappSubDir and, when
 * anything is retained, posts a notification through showNotification. The remote-config flag
 * "daily_notification_enabled" is read in the constructor and gates that notification. Any
 * exception escaping checkSpace turns the run into Result.failure; otherwise it reports success.
 * The notification channel "M_CH_ID" and notification ID 1 are the same ones WhatsFileService
 * uses.
 */
package com.a041.whatsfile.workmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.a041.alphafile2.R;
import com.a041.whatsfile.entities.ScanResult;
import com.a041.whatsfile.entities.WhatsappSubDir;
import com.a041.whatsfile.mainactivity.MainActivity2;

import com.a041.whatsfile.helper.AppHelper;
import com.a041.whatsfile.utils.FileTypeUtils;
import com.a041.whatsfile.utils.StorageScanner;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import e.b.a.a.a;

public class CheckSpaceWorker extends Worker {

    public Context context;
    /**
     * Read once when WorkManager constructs the worker; each run gets a new instance, so a
     * remote-config change is seen on the next run.
     */
    public boolean notificationEnabled;

    public SharedPreferences prefs;
    public FirebaseRemoteConfig settings;

    public CheckSpaceWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
        this.context = context;
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        settings = AppHelper.getConfig();
        notificationEnabled = settings.getBoolean("daily_notification_enabled");
    }

    public final void checkSpace(Context context) {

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
        // Later branches overwrite earlier ones. Example: 5 MB and 0 gives msg_space_occupied with
        // 5 MB; 0 and 3 MB gives it with 3 MB; 5 MB and 3 MB gives msg_space_occupied_all with 8
        // MB; both zero leaves msg null and nothing is posted.
        if (retainedData) {
            msg = String.format(context.getResources().getString(R.string.msg_space_occupied), FileTypeUtils.formatSize(totalSize, true));
        }
        if (retainedDataSDCard) {
            msg = String.format(context.getResources().getString(R.string.msg_space_occupied), FileTypeUtils.formatSize(totalSizeOfSDCard, true));
        }
        if (retainedDataSDCard && retainedData) {
            msg = String.format(context.getResources().getString(R.string.msg_space_occupied_all), FileTypeUtils.formatSize(totalSize + totalSizeOfSDCard, true));
        }

        if (msg != null) {
            //on background thread
            FileTypeUtils.shouldNotify(getApplicationContext());
            // Exceptions from posting are caught here, so a notification failure does not make
            // doWork report failure.
            try {
                if (notificationEnabled) {
                    showNotification(msg, context);
                }
            } catch (Exception e) {
                a.B(e, e);
            }
        }
    }

    public final void showNotification(String text, Context context) {
        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // if oreo or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String name = context.getString(R.string.app_name);
            String description = context.getString(R.string.app_name);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // Posting needs a channel from this version on; re-registering "M_CH_ID" on each call
            // keeps one channel, and its ID must match the one given to the builder below.
            NotificationChannel mChannel = new NotificationChannel("M_CH_ID", name, importance);
            mChannel.setDescription(description);
            notificationManager.createNotificationChannel(mChannel);
        }

        Intent intent = new Intent(getApplicationContext(), MainActivity2.class);
        // Tapping brings an existing MainActivity2 forward instead of stacking another copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent pIntent = PendingIntent.getActivity(getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notification = new NotificationCompat.Builder(getApplicationContext(), "M_CH_ID");
        notification.setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_ALL)
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_whatsfile_notif_logo)
                .setContentIntent(pIntent)
                .setPriority(Notification.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setContentText(text);
        // ID 1 makes each message replace the previous one, including one posted by
        // WhatsFileService.
        notificationManager.notify(1, notification.build());
    }

    @NonNull
    @Override
    public Result doWork() {
        try {
            checkSpace(context);
        } catch (Exception e) {
            e.printStackTrace();
            // Reports the run as failed rather than asking WorkManager to retry it; exceptions
            // already caught inside checkSpace never reach this point.
            return Result.failure();
        }
        return Result.success();
    }
}
