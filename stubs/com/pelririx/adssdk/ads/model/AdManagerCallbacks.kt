// Stand-in for the pelririx ads SDK's callbacks (com.pelririx.adssdk), an outside ads SDK no
// registry serves: what the SDK reports to its host about each ad.
package com.pelririx.adssdk.ads.model

import com.pelririx.adssdk.ads.model.logs.adclicked.AdClickedLog
import com.pelririx.adssdk.ads.model.logs.adfailed.AdFailedLoadLog
import com.pelririx.adssdk.ads.model.logs.adshown.AdRevenuePaidLog

interface AdManagerCallbacks {
    fun onAdFailedToLoad(adFailedLoadLog: AdFailedLoadLog)
    fun onAdRevenuePaid(data: AdRevenuePaidLog)
    fun onAdClicked(adClickedLog: AdClickedLog)
    fun onAdLoadStarted(provider: String, format: String)
}
