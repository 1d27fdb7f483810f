// Stand-in for the pelririx ads SDK's manager (com.pelririx.adssdk), an outside ads SDK no registry
// serves: ads never fill. A load request finds no ad, so the ad list stays empty and the caller's
// observers never get an ad to show.
package com.pelririx.adssdk.ads.manager

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelririx.adssdk.ads.model.ads.AdModel
import com.pelririx.adssdk.ads.model.ads.NoAdAvailable

class AvAds {
    private val adList = MutableLiveData<List<AdModel>>(emptyList())

    fun getAdList(): LiveData<List<AdModel>> = adList

    fun loadNativeAd() {}

    fun getNativeAd(): AdModel = NoAdAvailable

    fun destroyAd(ad: AdModel) {}

    // AppLovin's debugger screens: no AppLovin SDK is here.
    fun showApplovinMediationDebugger() {}

    fun showApplovinCreativeDebugger() {}
}
