/*
 * Loads and shows one Google interstitial ad at a time, keeping all state in static fields shared
 * across activities. loadGglInterstitialAds requests an ad and, once loaded, attaches callbacks
 * that count each showing, preload the next ad and start a cooldown timer on dismissal.
 * showGglInterstitialAds decides whether to show: before the first showing it shows at once,
 * afterwards it needs the cooldown to be over and enough requests counted by shouldAdsShow. Both
 * methods stop once originalInterAdsSHow reaches maxGInterAdsShow, and adEventListener must be set
 * before an ad is shown because the callbacks call it with no null check.
 */
package com.dramezo.stickynotepad.setupAds;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dramezo.stickynotepad.R;
import com.dramezo.stickynotepad.systemUI.uiHandler.AdEventListener;

public class NotepadGoogleInterAds {
    /**
     * Set true on the first showing and not cleared anywhere in this class, so later show requests
     * go through click counting.
     */
    public static boolean firstTimeInter = false;
    public static AdEventListener adEventListener;
    public static InterstitialAd interstitialAd;

    /**
     * True after a load or show failure; the show path reloads only in this state, so a load still
     * in flight is not duplicated.
     */
    public static boolean interAdsError;

    /**
     * Counts show requests made after the first showing or during cooldown, reset to zero when
     * shouldAdsShow allows a showing.
     */
    public static int interAdsClick;
    public static int originalInterAdsSHow = 0;
    /**
     * Cap on showings: once originalInterAdsSHow equals it, loading and showing both do nothing,
     * so with 1 only a single interstitial appears per process.
     */
    public static int maxGInterAdsShow = 1;
    /**
     * Cooldown after a dismissal, in milliseconds: 20 * 1000 gives 20 seconds.
     */
    public static int interCountTimer = 20 * 1000;
    public static boolean intervalTimeInAdsShow;
    public static boolean is_Inter_showing = false;
    /**
     * The click count must exceed this value; with 1, the second counted request is the first that
     * can show.
     */
    public static int gapBetTwoInterAds = 1;

    public static void loadGglInterstitialAds(final Activity activity) {
        NotepadGlobAdsID.isInterCallSplash = true;
        Log.e("Notepad--", "NoteGInterReqToLoad");

        // Stops preloading once the show cap is reached, including the reload made from
        // onAdShowedFullScreenContent.
        if (originalInterAdsSHow == maxGInterAdsShow) {
            Log.d("Notepad--", "return_init");
            return;
        } else {
            Log.d("Notepad--", "NoteGInter_InIt");

            Bundle extras = new Bundle();
            extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating);
            AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();

            InterstitialAd.load(activity, NotepadGlobAdsID.gglInterstitial_ID, adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull InterstitialAd loadedAd) {
                    // Clearing the error means a pending or loaded ad is not reloaded by the show
                    // path.
                    NotepadGoogleInterAds.interAdsError = false;
                    Log.e("Notepad--", "NoteGInterLoaded");
                    NotepadGoogleInterAds.interstitialAd = loadedAd;
                    loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            adEventListener.onAdClosed();
                            // Restores the status bar color after the ad closes, undoing the color
                            // set in onAdShowedFullScreenContent.
                            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.o00oO0O));
                            is_Inter_showing = false;
                            // Starts the cooldown only after a real dismissal; a failed show
                            // starts none.
                            gInterStartTime();
                            Log.e("Notepad--", "NoteGInterDismiss");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                            adEventListener.onAdClosed();
                            // Dropping the ad and flagging the error lets the next show request
                            // trigger a reload when the device is online.
                            interstitialAd = null;
                            interAdsError = true;
                            is_Inter_showing = false;
                            Log.e("Notepad--", "NoteGInterFailToShow" + adError);
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            adEventListener.onAdOpened();
                            Log.e("Notepad--", "NoteGInterShowFull");
                            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.OooOOoo));
                            firstTimeInter = true;
                            is_Inter_showing = true;
                            // Counting happens before the preload, so with the default cap of 1
                            // the count becomes 1 and the reload returns at once.
                            originalInterAdsSHow++;
                            loadGglInterstitialAds(activity);
                        }
                    });
                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    // A failed load leaves interstitialAd null and interAdsError true, the state
                    // in which showGglInterstitialAds retries loading.
                    interstitialAd = null;
                    interAdsError = true;
                    is_Inter_showing = false;
                    Log.e("Notepad--", "NoteGInterFailErr" + loadAdError);
                }
            });
        }
    }

    /**
     * Unlike NotepadGlobAdsID.isConnectedNetwork, this needs a fully connected network and does
     * not catch exceptions from the service lookup.
     */
    public static boolean isDeviceOnline(Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo
                = connectivityManager.getActiveNetworkInfo();
        // online only when an active network exists and is connected
        return (networkInfo != null && networkInfo.isConnected());
    }

    /**
     * Each call starts a new timer that keeps intervalTimeInAdsShow true for interCountTimer
     * milliseconds, ticking once per second for logging.
     */
    public static void gInterStartTime() {
        Log.d("Notepad--", "gInterStartTime");
        intervalTimeInAdsShow = true;
        new CountDownTimer(interCountTimer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("Notepad--", "gInterTimer ----" + millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                Log.d("Notepad--", "gInterStopTime");
                intervalTimeInAdsShow = false;
            }
        }.start();
    }

    /**
     * Allows a showing when no cooldown runs, the click count exceeds the gap and the cap is not
     * reached; e.g. with gap 1, counts 1 then 2 give false then true, and true resets the count to
     * 0.
     */
    private static boolean shouldAdsShow() {
        if (!intervalTimeInAdsShow && interAdsClick > gapBetTwoInterAds && originalInterAdsSHow != maxGInterAdsShow) {
            interAdsClick = 0;
            Log.e("Notepad--", "shouldGInterShow_True");
            return true;
        }
        Log.e("Notepad--", "shouldGInterShow_False");
        return false;
    }


    /**
     * The from label only feeds log messages and does not change which path is taken.
     */
    public static void showGglInterstitialAds(final Activity activity, String from) {
        Log.d("Notepad--", "showGInterReq");
        Log.d("Notepad--", "originalInterAdsSHow" + originalInterAdsSHow);
        Log.d("Notepad--", "maxGInterAdsShow" + maxGInterAdsShow);
        if (originalInterAdsSHow != maxGInterAdsShow) {
            // First path: before any showing and outside cooldown, a loaded ad is shown at once
            // with no click counting.
            if (!firstTimeInter && !intervalTimeInAdsShow) {
                Log.e("Notepad--", "showGInterFrom" + from);
                if (interstitialAd != null) {
                    interstitialAd.show(activity);
                    Log.e("Notepad--", "showGInterShow" + from);
                    Log.e("Notepad--", "showGInterTotalShow");
                } else {
                    Log.e("Notepad--", "showGInterFirstShow");
                    // Reloads only when online and the last attempt failed; a load that is merely
                    // pending is left alone.
                    if (isDeviceOnline(activity) && interAdsError) {
                        Log.e("Notepad--", "showGInterShow" + from);
                        loadGglInterstitialAds(activity);
                    }
                }
            } else {
                // Second path: after the first showing, or during cooldown, each request bumps the
                // counter that shouldAdsShow checks.
                interAdsClick++;
                Log.d("Notepad--", "showGInterClick---" + interAdsClick);
                if (interstitialAd != null) {
                    if (shouldAdsShow()) {
                        Log.e("Notepad--", "showGInterShowElse" + from);
                        interstitialAd.show(activity);
                    }
                } else {
                    if (shouldAdsShow()) {
                        Log.e("Notepad--", "showGInterExShow" + from);
                    }
                    // With no ad loaded, the same online-and-failed rule decides whether to start
                    // a new load.
                    if (isDeviceOnline(activity) && interAdsError) {
                        Log.e("Notepad--", "showGInterSecShow" + from);
                        loadGglInterstitialAds(activity);
                    }
                }
            }
        }
    }
}
