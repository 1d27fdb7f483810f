// Stand-in for the pelririx ads SDK's failed-load record (com.pelririx.adssdk), an outside ads SDK
// no registry serves: which ad failed, and the provider's own error as data.
package com.pelririx.adssdk.ads.model.logs.adfailed

import com.pelririx.adssdk.ads.model.logs.adfailed.providers.AdFailedItemLog

data class AdFailedLoadLog(
    val provider: String,
    val format: String?,
    val adUnit: String?,
    val data: AdFailedItemLog?
)
