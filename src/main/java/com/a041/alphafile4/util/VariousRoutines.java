/*
 * Collects stateless helpers used across the app: locating the two chat-app media folders on
 * external storage, formatting byte sizes and time spans, splitting file names into base name and
 * extension, and bolding matched text. It also holds the no-ads reward window kept in private
 * shared preferences (a start timestamp plus an hour count) and reports whether that window is
 * still open. Other helpers read package version data, build a system information line, validate
 * emails, and sum file sizes.
 */
package com.a041.alphafile4.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Patterns;
import android.webkit.MimeTypeMap;

import androidx.core.content.pm.PackageInfoCompat;

import com.a041.alphafile4.R;
import com.a041.alphafile4.entities.FileUri;
import com.a041.alphafile4.entities.WhatsappSubDir;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class VariousRoutines {
    private static final String LOG_TAG = VariousRoutines.class.getSimpleName();

    /**
     * Tries the newer location under Android/media first and falls back to the folder at the
     * storage root when that is not a directory. An unknown type returns an empty string, and each
     * non-empty result ends with a separator.
     */
    public static String getWhatsappDir(int whatsAppType) {
        String whatsappDirectory="";

        switch (whatsAppType) {
            case WhatsappSubDir.WHATSAPP_NORMAL:
                whatsappDirectory= Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + WN_NEW_LOCATION + File.separator + WHATSAPP_DIR + File.separator ;
                if (!FileUtils.isDir(whatsappDirectory)){
                    whatsappDirectory=Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator  + WHATSAPP_DIR + File.separator;
                }
                break;
            case WhatsappSubDir.WHATSAPP_BUSINESS:
                whatsappDirectory= Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + WB_NEW_LOCATION + File.separator + WHATSAPP_BUSINESS_DIR + File.separator ;
                if (!FileUtils.isDir(whatsappDirectory)){
                    whatsappDirectory=Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator  + WHATSAPP_BUSINESS_DIR + File.separator;
                }
                break;
        }

        return whatsappDirectory;
    }


    /**
     * Example: 1536 with si false gives exp 1 and 1536/1024 = 1.5, so "1.5 KiB"; with si true the
     * unit is 1000, so "1.5 kB". Sizes under one unit stay in plain bytes, and the decimal
     * separator follows the default locale.
     */
    public static String convertSize(long size, boolean si) {
        int unit = si ? 1000 : 1024;
        if (size < unit) return size + " B";
        int exp = (int) (Math.log(size) / Math.log(unit));
        String suffixPart = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", size / Math.pow(unit, exp), suffixPart);
    }

    /**
     * Marks only the first case-insensitive match of each term. Blank terms are skipped. A colour
     * of 0 means bold only, with no colour span.
     */
    public static SpannableStringBuilder makeSectionOfTextBold(String text, final int foregroundColor, String... textsToBold){
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        for( final String textItem:textsToBold) {
            if (textItem.length()>0 && !textItem.trim().equals("")) {
                // Both sides are lowercased with the same locale, so the index found is used
                // directly as the span start in the original text.
                int i = text.toLowerCase(Locale.getDefault()).indexOf(textItem.toLowerCase(Locale.getDefault()));

                String tempText = textItem.toLowerCase(Locale.getDefault());
                int j = i + tempText.length();
                // When the term is not found, i is -1 and no span is set.
                if (i >= 0 && j >= 0) {
                    builder.setSpan(new StyleSpan(Typeface.BOLD), i, j, 0);
                    if (foregroundColor != 0) {
                        builder.setSpan(new ForegroundColorSpan(foregroundColor), i, j, 0);
                    }

                }
            }
        }
        return builder;
    }

    /**
     * The extension length, dot included, is cut from the end. For example, "report.pdf" gives
     * ".pdf", so the result is "report". A name with no dot keeps its full name. A null name fails
     * inside the try, so null is returned.
     */
    public static String getNameWithoutExtension(String mfileName){
        String filename;
        try{
            filename= mfileName.substring(0,mfileName.length()-(getExtension(mfileName).length()));
        }catch (Exception e){
            e.printStackTrace();
            filename=mfileName;
        }
        return filename;
    }

    /**
     * Returns the text from the last dot on, including the dot. For example, "a.tar.gz" gives
     * ".gz". A name with no dot gives an empty string, and a name that starts with its only dot
     * gives the whole name.
     */
    public static String getExtension(String myUrl) {
        if (myUrl == null) {
            return null;
        }
        String extension = "";
        int i = myUrl.lastIndexOf(".");

        if (i >= 0) {
            extension = myUrl.substring(i);
        }


        return extension;
    }

    /**
     * Same as getExtension but without the dot. For example, "a.tar.gz" gives "gz", and a name
     * ending in a dot gives an empty string.
     */
    public static String getExtensionNoDot(String myUrl) {
        if (myUrl == null) {
            return null;
        }
        String extension = "";
        int i = myUrl.lastIndexOf(".");

        if (i >= 0) {
            extension = myUrl.substring(i + 1);
        }
        return extension;
    }


    /**
     * The extension comes from FileUtils, not from this class. Null is returned when the extension
     * is null or the platform map has no type for it.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = FileUtils.getExtensionNoDot(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);

        }
        return type;
    }


    public static final String WHATSAPP_BUSINESS_DIR = "WhatsApp Business";
    public static final String WHATSAPP_DIR = "WhatsApp";
    public static final String WN_NEW_LOCATION= "Android" + File.separator + "media" + File.separator + "com.whatsapp";
    public static final String WB_NEW_LOCATION= "Android" + File.separator + "media" + File.separator + "com.whatsapp.w4b";


    /**
     * SharedPreferences file and keys for the reward window. The begin date is epoch milliseconds
     * and the hours are the window length.
     */
    public static final String PREF_NO_ADS_SETTINGS = "PREF_NO_ADS_SETTINGS";
    public static final String PREF_NO_ADS_BEGIN_DATE = "PREF_NO_ADS_BEGIN_DATE";
    public static final String PREF_NO_ADS_HOURS = "PREF_NO_ADS_HOURS";

    /**
     * A stored begin of 0 means no reward was ever recorded. Otherwise the end is the begin plus
     * the stored hours, and the mode is active only while that end is strictly after now. For
     * example, a begin at 10:00 with 3 hours stays active until 13:00.
     */
    public static final boolean isNoAdsModeActivated(Context ctx) {
        SharedPreferences sharedPref = ctx.getSharedPreferences(PREF_NO_ADS_SETTINGS, Context.MODE_PRIVATE);
        long timeStampnoAdsBeginDate = sharedPref.getLong(PREF_NO_ADS_BEGIN_DATE, 0);

        if (timeStampnoAdsBeginDate == 0){
            return false;
        }else {

            Date noAdsBeginDate = new Date(timeStampnoAdsBeginDate);
            int hours = sharedPref.getInt(PREF_NO_ADS_HOURS, 0);
            Calendar cal = Calendar.getInstance();
            cal.setTime(noAdsBeginDate);
            cal.add(Calendar.HOUR_OF_DAY, hours);
            Date noAdsEndDate = cal.getTime();
            Date now = new Date();
            if (noAdsEndDate.compareTo(now) > 0) {
                return true;
            } else {
                return false;
            }
        }

    }

    /**
     * Reads the user toggle from the default preferences, separate from the reward window. False
     * is used when it has never been set.
     */
    public static final boolean disableAdsPreferecence(Context ctx){
        boolean disableAdsPreference = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("pref_disable_ads", false);
        return disableAdsPreference;
    }

    public static final String getAppVersion(Context ctx) {
        String appVersion;

        try {
            PackageInfo pInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            appVersion = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            appVersion = "";
        }

        return appVersion;
    }

    public static final String getCopyright(Context ctx) {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("yyyy");
        return ctx.getResources().getString(R.string.copyright2, simpleDateformat.format(new Date()));
    }


    /**
     * Builds the version name, a dash, and the long version code, for example "1.2-15". An empty
     * string is returned if the package lookup fails.
     */
    public static String getAppVersionFull(Context ctx) {

        String appVersionName = "";
        PackageInfo packageInfo;
        try {
            packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            appVersionName = packageInfo.versionName;
            appVersionName = appVersionName + "-" + PackageInfoCompat.getLongVersionCode(packageInfo);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appVersionName;

    }

    /**
     * Finds the VERSION_CODES constant equal to the running SDK level by reflection. getInt
     * ignores the passed object because these fields are static. Any field that can't be read as
     * an int stays at -1, so it never matches.
     */
    public static String getSystemInformation() {

        StringBuilder sb = new StringBuilder();

        sb.append("android : ").append(Build.VERSION.RELEASE);

        Field[] fields = Build.VERSION_CODES.class.getFields();
        for (Field field : fields) {
            String fieldName = field.getName();
            int fieldValue = -1;

            try {
                fieldValue = field.getInt(new Object());
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }

            if (fieldValue == Build.VERSION.SDK_INT) {
                sb.append(" : ").append(fieldName).append(" : ");
                sb.append("sdk=").append(fieldValue);
            }
        }
        return sb.toString();
    }


    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }


    public static final List<String> getTestDevices(){
        List<String> currentDeviceList= new ArrayList<>();
        currentDeviceList.add("852D688865B70627EDE7D84CA0A3B6E7");
        currentDeviceList.add("E6E48E94E13B8648FB1B1024F64BFF22");

        return currentDeviceList;
    }



    // Get the current locale
    public static final Locale getCurrentLocale(Context ctx){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return ctx.getResources().getConfiguration().getLocales().get(0);
        } else{
            return ctx.getResources().getConfiguration().locale;
        }
    }

    /**
     * Uses the same end computation as isNoAdsModeActivated, without the zero check. The result is
     * negative once the window has ended, and it is hugely negative when no begin date was ever
     * stored, because the begin then falls back to epoch 0.
     */
    public static final long noAdsModeRemainingTime(Context ctx) {

        SharedPreferences sharedPref = ctx.getSharedPreferences(PREF_NO_ADS_SETTINGS, Context.MODE_PRIVATE);

        long timeStampnoAdsBeginDate = sharedPref.getLong(PREF_NO_ADS_BEGIN_DATE, 0);
        Date noAdsBeginDate = new Date(timeStampnoAdsBeginDate);
        int hours = sharedPref.getInt(PREF_NO_ADS_HOURS, 0);
        Calendar cal = Calendar.getInstance();
        cal.setTime(noAdsBeginDate);
        cal.add(Calendar.HOUR_OF_DAY, hours);
        Date noAdsEndDate = cal.getTime();
        Date now = new Date();
        return noAdsEndDate.getTime() - now.getTime();

    }

    /**
     * Splits the milliseconds into whole days, then the hours and minutes left over. For example,
     * 90,061,000 ms gives 1 day, 1 hour and 1 minute. Parts equal to zero are left out, so zero or
     * a negative value gives an empty string. Days and hours choose singular or plural resources,
     * while minutes always use one resource.
     */
    public static final String convertDiffDateToString(long diff, Context ctx){
        long diffSeconds = diff / 1000 % 60;
        long diffMinutes = diff / (60 * 1000) % 60;
        long diffHours = diff / (60 * 60 * 1000) % 24;
        long diffDays = diff / (24 * 60 * 60 * 1000);

        String dateString = "";
        dateString = dateString + ((diffDays>0)?(String.format((diffDays>1)?ctx.getResources().getString(R.string.diff_date_days):ctx.getResources().getString(R.string.diff_date_day), String.valueOf(diffDays))):(""));
        dateString = dateString + ((diffHours>0)?(String.format((diffHours>1)?ctx.getResources().getString(R.string.diff_date_hours):ctx.getResources().getString(R.string.diff_date_hour), String.valueOf(diffHours))):(""));
        dateString = dateString + ((diffMinutes>0)?(String.format(ctx.getResources().getString(R.string.diff_date_minute), String.valueOf(diffMinutes))):(""));
        return dateString;
    }

    /**
     * Both bounds are inclusive, because nextInt gets the span plus one. For example, min 2 and
     * max 5 gives values from 2 to 5. Equal bounds are rejected.
     */
    public static int getRandomNumberInRange(int min, int max) {
        if (min >= max) {
            throw new IllegalArgumentException("max must be greater than min");
        }

        Random r = new Random();
        return r.nextInt((max - min) + 1) + min;
    }

    /**
     * File.length reports 0 for a missing path, so such paths add nothing to the total.
     */
    public static long totalFilesLength(List<String> filesListPath){
        long totalFilesLength = 0;
        for (String filePath: filesListPath){
            File f = new File(filePath);
            totalFilesLength = totalFilesLength + f.length();
        }

        return totalFilesLength;
    }
    /**
     * Sums the sizes already stored on each FileUri, without touching the file system.
     */
    public static long totalFilesLength2(List<FileUri> filesListPath){
        long totalFilesLength = 0;
        for (FileUri fileUri: filesListPath){
            totalFilesLength = totalFilesLength + fileUri.getSize();
        }

        return totalFilesLength;
    }

}
