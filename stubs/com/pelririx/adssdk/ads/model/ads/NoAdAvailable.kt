// Stand-in for the pelririx ads SDK's "no ad" answer (com.pelririx.adssdk), an outside ads SDK no
// registry serves.
package com.pelririx.adssdk.ads.model.ads

object NoAdAvailable : AdModel() {
    override val adUnit: String? = null
}
