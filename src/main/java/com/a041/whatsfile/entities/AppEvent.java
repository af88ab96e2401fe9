/*
 * Names analytics events as string constants and offers two static helpers. One sends an event to
 * Firebase Analytics and the other sends an exception to Firebase Crashlytics. Callers pass one of
 * the constants to logEvent together with a Context. The class holds no state, so the helpers can
 * be called in any order.
 */
package com.a041.whatsfile.entities;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Each constant's value equals its own identifier, so the event name seen in analytics matches the
 * name used in code.
 */
public class AppEvent {

    public static final String SHOW_RATE_US_DIALOG = "SHOW_RATE_US_DIALOG";
    public static final String SHOW_RATE_US_DIA_DONT_LIKE = "SHOW_RATE_US_DIA_DONT_LIKE";
    public static final String SHOW_RATE_US_DIALOG_LATER = "SHOW_RATE_US_DIALOG_LATER";
    public static final String SHOW_RATE_US_DIALOG_YES = "SHOW_RATE_US_DIALOG_YES";
    public static final String RATE_APP_DIALOG_LATER = "RATE_APP_DIALOG_LATER";
    public static final String RATE_APP_DIALOG_YES = "RATE_APP_DIALOG_YES";
    public static final String RATE_APP_DIALOG_DONT_LIKE = "RATE_APP_DIALOG_DONT_LIKE";
    public static final String SHOW_VIDEO_IN_MEDIA_SLIDER = "SHOW_VIDEO_IN_MEDIA_SLIDER";
    public static final String SHOW_MESSAGE_CENTER = "SHOW_MESSAGE_CENTER";
    public static final String SEND_FEEDBACK = "SEND_FEEDBACK";
    public static final String DISABLE_INTERSTITIAL = "DISABLE_INTERSTITIAL";
    public static final String RATE_APP_FROM_RATE_US_DIALOG = "RATE_APP_FROM_RATE_US_DIALOG";
    public static final String RATE_APP_EVENT = "RATE_APP_EVENT";
    public static final String SHARE_APP_EVENT = "SHARE_APP_EVENT";
    public static final String WA_BUSINESS_NOT_INSTALLED = "WA_BUSINESS_NOT_INSTALLED";
    public static final String WA_NORMAL_NOT_INSTALLED = "WA_NORMAL_NOT_INSTALLED";
    public static final String OPEN_MEDIA_SLIDER = "OPEN_MEDIA_SLIDER";
    public static final String SHARE_ON_MEDIA_SLIDER = "SHARE_ON_MEDIA_SLIDER";
    public static final String OPEN_EXTERNAL_IN_MEDIA_SLIDER = "OPEN_EXTERNAL_IN_MEDIA_SLIDER";
    public static final String USING_NEW_HOME = "USING_NEW_HOME";
    public static final String SET_AS_IN_MEDIA_SLIDER = "SET_AS_IN_MEDIA_SLIDER";
    public static final String CLICK_REMOVE_ADS = "CLICK_REMOVE_ADS";
    public static final String REMOVE_ADS_ACTIVATED = "REMOVE_ADS_ACTIVATED";
    public static final String CLICK_REMOVE_ADS_YES = "CLICK_REMOVE_ADS_YES";
    public static final String CLICK_REMOVE_ADS_NO = "CLICK_REMOVE_ADS_NO";
    public static final String PLAY_MEDIA_IN_EXOPLAYER = "PLAY_MEDIA_IN_EXOPLAYER";
    public static final String OPEN_AUDIO_PLAYER = "OPEN_AUDIO_PLAYER";
    public static final String SHARE_ON_AUDIO_PLAYER = "SHARE_ON_AUDIO_PLAYER";
    public static final String OPEN_EXTERNAL_IN_AUDIO_PLAYER = "OPEN_EXTERNAL_IN_AUDIO_PLAYER";
    public static final String SHOW_EMAIL_HELP_MSG = "SHOW_EMAIL_HELP_MSG";
    public static final String REWARD_VIDEO_LOADED = "REWARD_VIDEO_LOADED";
    public static final String REWARD_GAINED = "REWARD_GAINED";
    public static final String DIALOG_NO_APP_DISPLAYED = "DIALOG_NO_APP_DISPLAYED";
    public static final String SUPPORT_CENTER_MENU = "SUPPORT_CENTER_MENU";
    public static final String TERMS_AND_CODITIONS = "TERMS_AND_CODITIONS";

    /**
     * Sends the event with a null parameter bundle, so only the name is recorded; an Exception
     * from logging is caught and printed rather than reaching the caller.
     */
    public static final void logEvent(Context context, String event){
        try {
            // The instance lookup sits inside the try as well, so a failure there is caught the
            // same way as a logging failure.
            FirebaseAnalytics.getInstance(context).logEvent(event,null);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Hands the exception to Crashlytics; unlike logEvent this has no try block, so a failure
     * inside the Crashlytics call reaches the caller.
     */
    public static final void recordException(Exception e){
        FirebaseCrashlytics.getInstance().recordException(e);
    }

}
