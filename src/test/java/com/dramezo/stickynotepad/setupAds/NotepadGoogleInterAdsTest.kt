/*
 * Checks the interstitial ad holder when no ad can load. Loading sets interAdsError and leaves
 * interstitialAd null. A show request then triggers only another load, so no listener callback
 * fires, the showing flag stays off, the show counter stays at 0 and the activity is not finished.
 */
package com.dramezo.stickynotepad.setupAds

import android.app.Activity
import android.os.Looper
import com.dramezo.stickynotepad.systemUI.uiHandler.AdEventListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** No interstitial fills here: the load fails, a show request shows nothing and the screen goes on. */
@RunWith(RobolectricTestRunner::class)
class NotepadGoogleInterAdsTest {

    @Test
    fun failedLoadSkipsTheShow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val events = mutableListOf<String>()
        // The listener only records calls, so an empty list at the end proves neither callback
        // ran.
        NotepadGoogleInterAds.adEventListener = object : AdEventListener {
            override fun onAdOpened() { events += "opened" }
            override fun onAdClosed() { events += "closed" }
        }

        NotepadGoogleInterAds.loadGglInterstitialAds(activity)
        // The load's failure is delivered through the main looper, so idling lets it land before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(NotepadGoogleInterAds.interAdsError)
        assertNull(NotepadGoogleInterAds.interstitialAd)

        // With no ad the show request only starts a new load, which fails the same way.
        NotepadGoogleInterAds.showGglInterstitialAds(activity, "Back")
        // This idle lets the reload started by the show request finish failing before the final
        // checks.
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(NotepadGoogleInterAds.interAdsError)
        assertFalse(NotepadGoogleInterAds.is_Inter_showing)
        assertEquals(0, NotepadGoogleInterAds.originalInterAdsSHow)
        assertEquals(emptyList<String>(), events)
        assertFalse(activity.isFinishing)
    }
}
