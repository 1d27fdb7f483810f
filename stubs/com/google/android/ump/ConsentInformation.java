// Stand-in for the User Messaging Platform's ConsentInformation (com.google.android.ump), which no
// registry here serves: with no consent server the update always succeeds with consent not
// required, so no consent form is ever available.
package com.google.android.ump;

import android.app.Activity;

public final class ConsentInformation {
    static final ConsentInformation INSTANCE = new ConsentInformation();

    private ConsentInformation() {
    }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                         OnConsentInfoUpdateSuccessListener onSuccess,
                                         OnConsentInfoUpdateFailureListener onFailure) {
        // This runs onSuccess at once, never calls onFailure and ignores params, while UMP first
        // asks its server for consent status.
        onSuccess.onConsentInfoUpdateSuccess();
    }

    public boolean isConsentFormAvailable() {
        return false;
    }

    public void reset() {
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError error);
    }
}
