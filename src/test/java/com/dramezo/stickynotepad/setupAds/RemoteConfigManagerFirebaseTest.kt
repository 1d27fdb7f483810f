/*
 * Runs the remote config fetch once with no remote values and checks what it leaves behind: the
 * loaded flag, the default ad settings, the first-load preference and an empty more-apps list.
 * Order matters here. Analytics and the ads-ID holder must exist before
 * firebaseRemoteConfigManager runs, and the main looper is idled so the fetch's completion
 * callback runs before the asserts.
 */
package com.dramezo.stickynotepad.setupAds

import android.app.Activity
import android.os.Looper
import androidx.preference.PreferenceManager
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The fetch completes with no remote values, so the ad settings keep their defaults, the first
 * load is recorded and, with no more-apps URL, nothing is fetched.
 */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigManagerFirebaseTest {

    @Test
    fun fetchKeepsTheDefaultsAndRecordsTheFirstLoad() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // What the app's start sets up before the config is fetched.
        MainAppNotepad.firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        // The holder keeps the first app's preferences; a test's app is new each time.
        NotepadGlobAdsID.sIntanceGlob = null
        // initGlob rebuilds the holder on this activity, because sIntanceGlob was just cleared.
        NotepadGlobAdsID.initGlob(activity)

        RemoteConfigManagerFirebase.firebaseRemoteConfigManager(activity)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(RemoteConfigManagerFirebase.isAdsIDLoaded)
        assertEquals("ca-app-pub-0000000000000000/0000000002", NotepadGlobAdsID.gglInterstitial_ID)
        assertEquals("PG", NotepadGlobAdsID.maxAdConRating)
        // With no remote value, the interstitial cap stays at its default of 1.
        assertEquals(1, NotepadGoogleInterAds.maxGInterAdsShow)
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("firsttime_load", false))
        assertTrue(RemoteConfigManagerFirebase.moreAppAdsDataList.isEmpty())
    }
}
