/*
 * Creates and loads the home screen's adaptive anchored AdMob banner inside a given FrameLayout
 * and records the outcome in shared flags. googleBannerAd builds the AdView, keeps it in
 * adViewGoogleHome, sizes it with getAdSize and requests it. It reports loads, failures and clicks
 * to Logcat and Firebase Analytics before calling the matching callback. This file only ever sets
 * isAdsLoadedHome and isAdsLoadedFailHome to true, so they show whether any load has succeeded or
 * failed.
 */
package com.dramezo.stickynotepad.setupAds

import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dramezo.stickynotepad.extra.MainAppNotepad

object HomeAdsLoaded {
    var isAdsLoadedHome = false
    var isAdsLoadedFailHome = false
    var adViewGoogleHome: AdView? = null

    private fun getAdRequest(): AdRequest {
        val extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    @JvmStatic
    fun googleBannerAd(activity: Activity, adID: String, frameLayout: FrameLayout, onLoadAd: () -> Unit, onFailAd: () -> Unit) {
        val adView = AdView(activity)
        adViewGoogleHome = adView
        adView.adUnitId = adID
        frameLayout.addView(adView)
        val adSize = getAdSize(activity, frameLayout)
        adViewGoogleHome?.setAdSize(adSize)
        adViewGoogleHome?.loadAd(getAdRequest())
        adViewGoogleHome?.setAdListener(object : AdListener() {
            override fun onAdClicked() {
                Log.e("Notepad--", "HomeGglBannerClick")
                MainAppNotepad.firebaseAnalytics?.logEvent("HomeGglBannerClick", Bundle())
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e("Notepad--", "HomeGglBannerFail_$loadAdError")
                MainAppNotepad.firebaseAnalytics?.logEvent("HomeGglBannerFail_", Bundle())
                isAdsLoadedFailHome = true
                onFailAd()
            }

            override fun onAdLoaded() {
                Log.e("Notepad--", "HomeGglBannerLoad")
                MainAppNotepad.firebaseAnalytics?.logEvent("HomeGglBannerLoad", Bundle())
                isAdsLoadedHome = true
                onLoadAd()
            }
        })
    }

    /**
     * Converts the container width from pixels to dp for the adaptive banner size. Example: a
     * width of 1080 px at density 2.625 gives 411 dp (411.4 truncated); a width of 0 uses the
     * display width instead.
     */
    fun getAdSize(activity: Activity, frameLayout: FrameLayout): AdSize {
        @Suppress("DEPRECATION") val display = activity.windowManager.defaultDisplay

        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = frameLayout.width.toFloat()

        // Layout not measured yet: fall back to the screen width
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        val adWidth = (adWidthPixels / density).toInt()

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }
}
