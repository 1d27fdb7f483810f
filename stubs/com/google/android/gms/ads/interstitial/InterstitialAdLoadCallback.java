// Stand-in for the ads SDK's InterstitialAdLoadCallback (com.google.android.gms.ads), which no
// registry here serves: the result of InterstitialAd.load; in this build always a failure.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {
    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
