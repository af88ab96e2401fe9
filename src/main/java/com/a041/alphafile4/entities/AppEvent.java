/*
 * Holds fixed event-name strings and two static helpers that send usage events to Firebase
 * Analytics and caught exceptions to Firebase Crashlytics. Callers pass one of the constants with
 * a Context to logEvent, which records the name without parameters, and hand exceptions to
 * recordException. The class keeps no state, so the helpers need no setup or call order.
 */
package com.a041.alphafile4.entities;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Each constant's value is identical to its field name, so the name shown in analytics matches the
 * identifier used in code; changing a value makes later events appear under a different name from
 * those already logged.
 */
public class AppEvent {

    // Rate App
    public static final String SHOW_RATE_US_DIALOG = "SHOW_RATE_US_DIALOG";
    public static final String SHOW_RATE_US_DIALOG_YES = "SHOW_RATE_US_DIALOG_YES";
    public static final String SHOW_RATE_US_DIALOG_LATER = "SHOW_RATE_US_DIALOG_LATER";
    public static final String SHOW_RATE_US_DIA_DONT_LIKE = "SHOW_RATE_US_DIA_DONT_LIKE";
    public static final String RATE_APP_FROM_RATE_US_DIALOG = "RATE_APP_FROM_RATE_US_DIALOG";
    public static final String RATE_APP_EVENT = "RATE_APP_EVENT";

    // Rate App Dialog
    public static final String RATE_APP_DIALOG_YES = "RATE_APP_DIALOG_YES";
    public static final String RATE_APP_DIALOG_LATER = "RATE_APP_DIALOG_LATER";
    public static final String RATE_APP_DIALOG_DONT_LIKE = "RATE_APP_DIALOG_DONT_LIKE";

    public static final String SHARE_APP_EVENT = "SHARE_APP_EVENT";

    public static final String SEND_FEEDBACK = "SEND_FEEDBACK";

    // Support center
    public static final String SHOW_EMAIL_HELP_MSG = "SHOW_EMAIL_HELP_MSG";
    public static final String SUPPORT_CENTER_MENU = "SUPPORT_CENTER_MENU";
    public static final String SHOW_MESSAGE_CENTER = "SHOW_MESSAGE_CENTER";
    public static final String TERMS_AND_CODITIONS = "TERMS_AND_CODITIONS";

    public static final String DIALOG_NO_APP_DISPLAYED = "DIALOG_NO_APP_DISPLAYED";

    // Home page
    public static final String USING_NEW_HOME = "USING_NEW_HOME";

    // Remove Ads
    public static final String CLICK_REMOVE_ADS = "CLICK_REMOVE_ADS";
    public static final String CLICK_REMOVE_ADS_YES = "CLICK_REMOVE_ADS_YES";
    public static final String CLICK_REMOVE_ADS_NO = "CLICK_REMOVE_ADS_NO";

    public static final String OPEN_MEDIA_SLIDER = "OPEN_MEDIA_SLIDER";

    public static final String SHARE_ON_AUDIO_PLAYER = "SHARE_ON_AUDIO_PLAYER";
    public static final String SHARE_ON_MEDIA_SLIDER = "SHARE_ON_MEDIA_SLIDER";
    public static final String OPEN_EXTERNAL_IN_MEDIA_SLIDER = "OPEN_EXTERNAL_IN_MEDIA_SLIDER";
    public static final String OPEN_EXTERNAL_IN_AUDIO_PLAYER = "OPEN_EXTERNAL_IN_AUDIO_PLAYER";
    public static final String SET_AS_IN_MEDIA_SLIDER = "SET_AS_IN_MEDIA_SLIDER";
    public static final String SHOW_VIDEO_IN_MEDIA_SLIDER = "SHOW_VIDEO_IN_MEDIA_SLIDER";
    public static final String OPEN_AUDIO_PLAYER = "OPEN_AUDIO_PLAYER";
    public static final String PLAY_MEDIA_IN_EXOPLAYER = "PLAY_MEDIA_IN_EXOPLAYER";

    public static final String REMOVE_ADS_ACTIVATED = "REMOVE_ADS_ACTIVATED";
    public static final String DISABLE_INTERSTITIAL = "DISABLE_INTERSTITIAL";

    public static final String WA_BUSINESS_NOT_INSTALLED = "WA_BUSINESS_NOT_INSTALLED";
    public static final String WA_NORMAL_NOT_INSTALLED = "WA_NORMAL_NOT_INSTALLED";

    public static final String REWARD_VIDEO_LOADED = "REWARD_VIDEO_LOADED";
    public static final String REWARD_GAINED = "REWARD_GAINED";

    public static final String SAVE_DIRECTORY = "SAVE_DIRECTORY";


    /**
     * Looks up the analytics instance for the given Context on every call and passes a null
     * parameter bundle, so only the event name is recorded. Any Exception from the lookup or the
     * logging is caught and printed, so an analytics failure does not propagate into the caller's
     * flow.
     */
    public static final void logEvent(Context context, String eventName) {
        try {
            FirebaseAnalytics.getInstance(context).logEvent(eventName, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike logEvent, this takes no Context and has no try/catch, so an exception thrown by
     * Crashlytics itself reaches the caller; the exception passed in is recorded as a non-fatal
     * report, not rethrown.
     */
    public static final void recordException(Exception exception) {
        FirebaseCrashlytics.getInstance().recordException(exception);
    }

}
