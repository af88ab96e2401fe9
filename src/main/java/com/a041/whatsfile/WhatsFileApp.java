/*
 * Initializes the Audience Network ads SDK once when the application process starts, after the
 * multidex application setup.
 */
package com.a041.whatsfile;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;

public class WhatsFileApp extends MultiDexApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Initialize the Audience Network SDK
        AudienceNetworkAds.initialize(this);
    }
}
