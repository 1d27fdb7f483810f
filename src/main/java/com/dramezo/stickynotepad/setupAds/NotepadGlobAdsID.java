/*
 * Holds app-wide ad settings as mutable static fields: ad unit IDs, a content rating, and feature
 * switches kept as the strings "yes" or "no". A lazily created singleton carries the only instance
 * state, a SharedPreferences handle fetched on the first getBoolean or setBoolean call from the
 * context passed to that call. isConnectedNetwork is a static connectivity check that treats any
 * failure as offline. NotepadGoogleInterAds reads maxAdConRating and gglInterstitial_ID from here
 * and sets isInterCallSplash.
 */
package com.dramezo.stickynotepad.setupAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.nativead.NativeAd;

public class NotepadGlobAdsID {
    public static boolean isInterCall = false;
    /**
     * Assigned only by initGlob; getInstanceGlob returns null until initGlob has run once.
     */
    public static NotepadGlobAdsID sIntanceGlob;
    public static int adsCount = -1;
    /**
     * Feature switches here are text values "yes" or "no" rather than booleans.
     */
    public static String canUpdateNow = "no";
    /**
     * Sent by NotepadGoogleInterAds as the max_ad_content_rating network extra on every
     * interstitial request.
     */
    public static String maxAdConRating = "PG";
    public static String googleNativeBannerLabel_ID = "ca-app-pub-0000000000000000/0000000003";
    public static String googleNativeBannerDelete_ID = "ca-app-pub-0000000000000000/0000000003";
    public static String googleNativeBannerArchive_ID = "ca-app-pub-0000000000000000/0000000003";
    public static String isExitDialogAdsShow = "yes";
    public static String exitNative_new = "ca-app-pub-0000000000000000/0000000001";
    /**
     * Ad unit used by NotepadGoogleInterAds.loadGglInterstitialAds.
     */
    public static String gglInterstitial_ID = "ca-app-pub-0000000000000000/0000000002";
    public static String noteBanner_new = "ca-app-pub-0000000000000000/0000000006";
    public static String googleNativeBannerShowLabel_ID = "ca-app-pub-0000000000000000/0000000003";
    public static String homeBanner_new = "ca-app-pub-0000000000000000/0000000004";
    public static String langBigNativeBanner_ID = "ca-app-pub-0000000000000000/0000000005";
    public static String langNativeBanner_ID = "ca-app-pub-0000000000000000/0000000005";
    public static String isLangBigNativeShow = "no";
    public static String isLangNativeShow = "yes";
    public static String moreAppACName = "";
    public static String isLangOnlyShowMoreAds = "no";
    public static String isShowMoreAppLangAds = "no";
    public static String moreAppAdsURL = "";
    public static String onlyShowMoreAppBanner = "no";
    public static String showMoreAppBanner = "yes";
    public static String isOnlyShowMoreAppNativeBanner = "no";
    public static String isShowMoreAppNativeBanner = "no";
    public static String isOnlyShowMoreAppNative = "no";
    public static String isShowMoreAppNative = "no";
    public static String appOpenAds_ID = "ca-app-pub-3940256099942544/9257395921";
    public static String showGoogleBannerHome = "";
    public static String playStoreLink = "https://play.google.com/store/apps/details?id=";
    public static String showGoogleNativeBannerLabel = "yes";
    public static String showGoogleNativeBannerDelete = "yes";
    public static String showGoogleNativeBannerArchive = "yes";
    public static String showGoogleNativeBannerShowLabel = "yes";
    public static String showGoogleBannerNotes = "yes";
    public static String isInter_Home_show = "yes";
    /**
     * Set to true each time an interstitial load is requested, even when the request returns early
     * at the show cap.
     */
    public static boolean isInterCallSplash = false;
    public static boolean isLangAdsLoaded = false;
    public static boolean isLoadedLangAd = false;
    public static boolean isLangAdsProgress = false;
    /**
     * Holds a loaded native ad; stays null until something assigns it.
     */
    public static NativeAd unifiedNativeAdsLang = null;
    /**
     * Filled lazily from the context given to the first getBoolean or setBoolean call, then reused
     * for all later calls.
     */
    public SharedPreferences mPreference;

    /**
     * The context is not kept; preferences are looked up later, on first use.
     */
    public NotepadGlobAdsID(Context context) {
    }

    /**
     * Only the first call creates the instance; later calls return it and ignore their context
     * argument.
     */
    public static NotepadGlobAdsID initGlob(Context context) {
        if (sIntanceGlob == null) {
            sIntanceGlob = new NotepadGlobAdsID(context);
        }
        return sIntanceGlob;
    }

    public static NotepadGlobAdsID getInstanceGlob() {
        return sIntanceGlob;
    }

    /**
     * Reports true for a network that is connected or still connecting; any exception from the
     * service lookup is printed and counted as no network.
     */
    public static boolean isConnectedNetwork(Context context) {
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        } catch (Exception e) {
            e.printStackTrace();
            activeNetworkInfo = null;
        }
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * A key that was never written reads as false.
     */
    public boolean getBoolean(Context context, String key) {
        if (this.mPreference == null) {
            this.mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return this.mPreference.getBoolean(key, false);
    }

    /**
     * commit writes synchronously on the calling thread, and its success result is discarded.
     */
    public void setBoolean(Context context, String key, boolean value) {
        if (this.mPreference == null) {
            this.mPreference = PreferenceManager.getDefaultSharedPreferences(context);
        }
        SharedPreferences.Editor edit = this.mPreference.edit();
        edit.putBoolean(key, value);
        edit.commit();
    }
}
