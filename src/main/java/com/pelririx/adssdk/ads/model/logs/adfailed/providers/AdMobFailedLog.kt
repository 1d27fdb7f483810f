/*
 * Wraps an AdMob LoadAdError as a failed-ad log entry.
 */
package com.pelririx.adssdk.ads.model.logs.adfailed.providers

import com.google.android.gms.ads.LoadAdError

data class AdMobFailedLog(
    val data: LoadAdError
) : AdFailedItemLog
