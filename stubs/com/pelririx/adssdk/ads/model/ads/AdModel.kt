// Stand-in for the pelririx ads SDK's ad model (com.pelririx.adssdk), an outside ads SDK no
// registry serves: an ad taken from the SDK's list, named by its ad unit.
package com.pelririx.adssdk.ads.model.ads

abstract class AdModel {
    abstract val adUnit: String?
}
