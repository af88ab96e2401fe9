// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdLoader: each load hands a native ad
// to the listener on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {

    private final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

    private AdLoader(NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener) {
        this.nativeAdLoadedListener = nativeAdLoadedListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always delivers an empty ad; the SDK's load can fail.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (nativeAdLoadedListener != null) nativeAdLoadedListener.onNativeAdLoaded(new NativeAd());
        });
    }

    public static class Builder {

        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        /**
         * Discarded; the SDK reports failures and clicks to it.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdLoadedListener);
        }
    }
}
