// Stand-in for the pelririx ads SDK's paid-impression records (com.pelririx.adssdk), an outside ads
// SDK no registry serves: one kind per ad provider, each with the provider's own revenue data.
package com.pelririx.adssdk.ads.model.logs.adshown

import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.nativead.NativeAd

sealed class AdRevenuePaidLog {
    abstract val provider: String
    abstract val format: String?
    abstract val adUnit: String?
}

data class ApplovinAdLog(val data: MaxAd) : AdRevenuePaidLog() {
    override val provider get() = "applovin"
    override val format: String? get() = data.format.label
    override val adUnit: String? get() = data.adUnitId
}

data class GamAdLog(
    val adValue: AdValue?,
    val ad: NativeAd?,
    override val adUnit: String?,
    override val format: String?
) : AdRevenuePaidLog() {
    override val provider get() = "gam"
}

data class AdMobAdLog(
    val adValue: AdValue?,
    val ad: NativeAd?,
    override val adUnit: String?,
    override val format: String?
) : AdRevenuePaidLog() {
    override val provider get() = "admob"
}
