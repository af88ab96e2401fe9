// Stand-in for Meta Audience Network's com.facebook.ads.AudienceNetworkAds (the SDK is not served
// here).
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {

    public static void initialize(Context context) {
        Log.d("AudienceNetworkAds", "initialize");
    }
}
