// Stand-in for the User Messaging Platform's ConsentForm (com.google.android.ump), which no registry
// here serves: no form is ever loaded in this build.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError error);
    }
}
