// Stand-in for the pelririx ads SDK's provider error type (com.pelririx.adssdk), an outside ads SDK
// no registry serves: each provider's error (AdMobFailedLog in the tree) is one.
package com.pelririx.adssdk.ads.model.logs.adfailed.providers

interface AdFailedItemLog
