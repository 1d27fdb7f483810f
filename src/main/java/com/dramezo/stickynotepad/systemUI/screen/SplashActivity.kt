/*
 * Shows the splash layout and starts the remote-config fetch and the interstitial load without
 * waiting for either. After SPLASH_MILLIS it routes to the next screen and finishes. The route
 * depends only on whether a language code is saved and, if none is, on whether the after-call
 * permissions and the overlay right are already granted.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.dramezo.stickynotepad.databinding.ActivitySplashBinding
import com.dramezo.stickynotepad.extension.applySystemBarsTheme
import com.dramezo.stickynotepad.extra.LanguageSetHelper
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.setupAds.NotepadGoogleInterAds
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase

/**
 * The launcher. It starts the remote-config fetch and the interstitial preload, shows the logo for
 * a moment and then routes: on a first run (no language chosen yet) to the after-call permissions,
 * or to the continue screen when they are already held, both of which lead on to the language
 * picker; on later runs straight to the notes.
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Bound to the main looper, so the delayed route() runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The language is applied here, before any resources are read, so the splash layout already
     * uses it.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LanguageSetHelper().applySavedLanguage(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivitySplashBinding.inflate(layoutInflater).root)
        applySystemBarsTheme()
        // Nothing in this file waits for these two calls; route() runs after the fixed delay
        // whether or not they have finished.
        RemoteConfigManagerFirebase.firebaseRemoteConfigManager(this)
        NotepadGoogleInterAds.loadGglInterstitialAds(this)
        // 2000 ms after onCreate the next screen is chosen.
        handler.postDelayed({ route() }, SPLASH_MILLIS)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the pending route(), so a splash that is closed early never starts the next screen
        // or finishes twice.
        handler.removeCallbacksAndMessages(null)
    }

    private fun route() {
        val next = when {
            // An empty stored code counts as a first run, because the default here is "" and not
            // LanguageSetHelper's "en".
            NotepadPref(this).getString(NotepadPref.appLangCodeKey, "").isNotEmpty() ->
                Intent(this, BasicActivity::class.java).putExtra("isFromStart", true)
            // The language check comes first, so a returning user goes to the notes even after
            // revoking permissions.
            hasAfterCallPermissions() -> Intent(this, ContinueActivity::class.java)
            else -> Intent(this, PermissionActivity::class.java)
        }
        startActivity(next)
        // Finishing removes the splash from the back stack, so Back from the next screen does not
        // return to it.
        finish()
    }

    /**
     * All three must hold: with both runtime permissions granted but no overlay right the result
     * is false, which leads to PermissionActivity.
     */
    private fun hasAfterCallPermissions(): Boolean =
        listOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE).all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        } && Settings.canDrawOverlays(this)

    private companion object {
        const val SPLASH_MILLIS = 2000L
    }
}
