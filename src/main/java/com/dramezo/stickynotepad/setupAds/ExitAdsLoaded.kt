/*
 * Loads a single AdMob native ad for the exit dialog and passes it to a callback. Each request
 * carries the max_ad_content_rating extra taken from NotepadGlobAdsID.maxAdConRating. The
 * exitDialogUnifiedNativeAds field is a holder for callers to fill; loading does not set it.
 */
package com.dramezo.stickynotepad.setupAds

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd

object ExitAdsLoaded {
    var exitDialogUnifiedNativeAds: NativeAd? = null
    private fun getAdRequest(): AdRequest {
        val extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * nativeAdReference gets the loaded ad on success and null on load failure; nothing is stored
     * in this object.
     */
    fun loadExitGoogleNativeAd(context: Context, adId: String, nativeAdReference: (NativeAd?) -> Unit) {
        val adLoader = AdLoader.Builder(context, adId)
            .forNativeAd { nativeAd: NativeAd -> nativeAdReference(nativeAd) }
            .withAdListener(object : AdListener() {
                override fun onAdClicked() {}

                // The error code goes only to Logcat; the callback learns just that loading
                // failed.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    super.onAdFailedToLoad(loadAdError)
                    nativeAdReference(null)
                    Log.e("Notepad--", "LoadExitGglNativeFailed${loadAdError.code}")
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    Log.e("Notepad--", "LoadExitGglNativeLoaded")
                }
            }).build()
        adLoader.loadAd(getAdRequest())
    }
}
