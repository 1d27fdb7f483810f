package com.dramezo.stickynotepad.extra

import android.app.Application
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's Application: the one instance, for code that has no Context of its own, and the
 * analytics handle the screens log to.
 */
class MainAppNotepad : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmField
        var firebaseAnalytics: FirebaseAnalytics? = null

        private var instance: MainAppNotepad? = null

        @JvmStatic
        fun getInstance(): MainAppNotepad? = instance
    }
}
