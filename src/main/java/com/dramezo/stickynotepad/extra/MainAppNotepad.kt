/*
 * Runs once per process before any screen does. It first publishes itself and the analytics
 * instance through static fields, then starts the ads globals, the event logger and the emoji
 * provider, and finally applies the saved night mode.
 */
package com.dramezo.stickynotepad.extra

import android.app.Application
import com.dramezo.stickynotepad.extension.applyNightMode
import com.dramezo.stickynotepad.objects.MetaLogger
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.google.firebase.analytics.FirebaseAnalytics
import com.vanniktech.emoji.EmojiManager
import com.vanniktech.emoji.google.GoogleEmojiProvider

/**
 * The app's Application: the one instance, for code that has no Context of its own, and the
 * analytics handle the screens log to. At start it makes the set-up the screens rely on: the ads
 * settings holder (read by the remote config), Meta's event logger, analytics and the emoji set
 * the editor's emoji keyboard shows, and the stored theme as the app's night mode.
 */
class MainAppNotepad : Application() {

    override fun onCreate() {
        super.onCreate()
        // This is set before the other initialisers run, so any code they reach through
        // getInstance() gets a non-null result.
        instance = this
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        NotepadGlobAdsID.initGlob(this)
        MetaLogger.initialize(this)
        EmojiManager.install(GoogleEmojiProvider())
        // If no theme has been stored, the app starts in "LIGHT".
        applyNightMode(NotepadPref.getInstance(this).getString(NotepadPref.themeKey, "LIGHT"))
    }

    companion object {
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        private var instance: MainAppNotepad? = null

        @JvmStatic
        fun getInstance(): MainAppNotepad? = instance
    }
}
