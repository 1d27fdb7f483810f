// Stand-in for the ads SDK's FullScreenContentCallback (com.google.android.gms.ads), which no
// registry here serves: the callbacks of a shown full-screen ad; none is ever shown in this build.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
