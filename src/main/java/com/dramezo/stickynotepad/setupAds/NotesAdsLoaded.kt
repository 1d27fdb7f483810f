/*
 * Loads an adaptive anchored AdMob banner into a FrameLayout supplied by the caller and reports
 * the outcome through two callbacks. googleBannerAd creates the AdView, adds it to the frame,
 * sizes it with getAdSize and requests it with getAdRequest. The listener then sets one of the two
 * shared flags and calls onLoadAd or onFailAd. The view and both flags live in this singleton, so
 * each call replaces the stored AdView, and nothing here sets a flag back to false.
 */
package com.dramezo.stickynotepad.setupAds

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.dramezo.stickynotepad.extra.MainAppNotepad

/**
 * The object keeps an AdView built from an Activity in a static field, and this annotation
 * silences the lint warning about that.
 */
@SuppressLint("StaticFieldLeak")
object NotesAdsLoaded {

    //***** Google Banner *****//
    var adViewGoogle: AdView? = null

    /**
     * Set to true by onAdLoaded and left true for later reads.
     */
    var isAdsLoadedNotes: Boolean = false
    /**
     * Set to true by onAdFailedToLoad; it stays true even if a later banner loads.
     */
    var isAdsLoadedFailNotes: Boolean = false


    private fun getAdSize(activity: Activity, layout: FrameLayout): AdSize {
        val display = activity.getWindowManager().getDefaultDisplay()
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        var adWidthPixels = layout.width.toFloat()
        // The frame may not be laid out yet, so its width can be 0; the full screen width in
        // pixels is used then.
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp and truncates, e.g. 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth)
    }


    /**
     * Builds a request that passes the content rating from NotepadGlobAdsID to the AdMob adapter
     * as a network extra.
     */
    private fun getAdRequest(
    ): AdRequest {
        val extras = Bundle()
        extras.putString(
            "max_ad_content_rating", NotepadGlobAdsID.maxAdConRating
        )
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }


    fun googleBannerAd(
        activity: Activity,
        adID: String,
        tvAdText: TextView,
        frameLayout: FrameLayout,
        onLoadAd: () -> Unit,
        onFailAd: () -> Unit
    ) {
        // Each call creates a new AdView and overwrites the stored reference.
        adViewGoogle = AdView(activity)
        adViewGoogle?.adUnitId = adID
        frameLayout.addView(adViewGoogle)
        val adSize: AdSize = getAdSize(activity, frameLayout)
        adViewGoogle?.setAdSize(adSize)

        adViewGoogle?.loadAd(getAdRequest())

        adViewGoogle?.adListener = object : AdListener() {

            override fun onAdClicked() {
                Log.e("Notepad--", "NotesGglBannerClick")
                MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerClick", Bundle())
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e("Notepad--", "NotesGglBannerFail_$adError")
                MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerFail_", Bundle())
                isAdsLoadedFailNotes = true
                onFailAd()
            }

            override fun onAdLoaded() {
                Log.e("Notepad--", "NotesGglBannerLoad")
                MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerLoad", Bundle())
                isAdsLoadedNotes = true
                onLoadAd()
            }
        }
    }

}
