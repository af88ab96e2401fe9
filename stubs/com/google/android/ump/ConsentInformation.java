// Stand-in for Google's User Messaging Platform com.google.android.ump.ConsentInformation: the
// update always succeeds (on the main looper); ads may be requested once the consent form step
// (UserMessagingPlatform.loadAndShowConsentFormIfRequired) has given consent.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {

    private boolean consentGiven;

    ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).post(onSuccess::onConsentInfoUpdateSuccess);
    }

    public boolean canRequestAds() {
        return consentGiven;
    }

    void giveConsent() {
        consentGiven = true;
    }

    public interface OnConsentInfoUpdateSuccessListener {

        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {

        void onConsentInfoUpdateFailure(FormError error);
    }
}
