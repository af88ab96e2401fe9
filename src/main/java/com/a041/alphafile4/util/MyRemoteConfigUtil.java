/*
 * Holds the keys for remote feature flags and settings, and lazily builds one shared
 * FirebaseRemoteConfig instance that callers read those keys from. The first call sets a one-hour
 * minimum fetch interval and loads the in-app defaults from an XML resource; later calls return
 * the same instance.
 */
package com.a041.alphafile4.util;

import com.a041.alphafile4.R;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

public class MyRemoteConfigUtil {


    public static final String DAILY_NOTIFICATION_ENABLED = "daily_notification_enabled";
    public static final String NEW_HOME_ADS = "new_home_ads";
    public static final String MAX_REWARD_HOURS = "max_reward_hours";
    public static final String MIN_REWARD_HOURS = "min_reward_hours";

    public static final String SECOND_INTERSTITIAL_DISABLED = "second_interstitial_disabled";
    public static final String DELAI_FOR_RATE_DIALOG = "delai_for_rate_dialog";
    public static final String USE_NEW_HOME = "use_new_home";

    /**
     * Null until the first getRemoteConfig call, then kept for the life of the process.
     */
    private static FirebaseRemoteConfig mFirebaseRemoteConfig;

    public static FirebaseRemoteConfig getRemoteConfig() {

        // Settings and defaults are applied only on this first pass, so they are set once per
        // process rather than on every call.
        if (mFirebaseRemoteConfig == null){
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(3600)
                    .build();
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings);
            // Until a fetch succeeds, reads of the keys above return the values from
            // remote_config_defaults.
            mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        }
        return mFirebaseRemoteConfig;
    }

}
