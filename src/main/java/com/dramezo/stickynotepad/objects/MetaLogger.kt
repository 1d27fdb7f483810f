/*
 * Sends app events to Meta's App Events logger, with an on/off switch kept in default shared
 * preferences. initialize must run first: it loads the preferences, reads the switch, starts the
 * SDK and creates the logger, and until then every log call returns without doing anything. The
 * switch turns on SDK debug mode and this object's Logcat lines; events are sent either way.
 * Events arrive directly or through an Intent, and those with revenue are sent with a value and
 * currency.
 */
package com.dramezo.stickynotepad.objects

import android.app.Application
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.Log
import androidx.preference.PreferenceManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.appevents.AppEventsLogger

object MetaLogger {
    private const val TAG = "MetaLogger"
    private const val META_LOGGING_PREF_KEY = "meta_logging_enabled"

    private var preferences: SharedPreferences? = null
    private var appEventsLogger: AppEventsLogger? = null
    private var isLoggingEnabled = false

    fun initialize(application: Application) {
        // Preferences must be set before isMetaLoggingEnabled runs, or the switch reads as false.
        preferences = PreferenceManager.getDefaultSharedPreferences(application.applicationContext)
        isLoggingEnabled = isMetaLoggingEnabled()
        FacebookSdk.setIsDebugEnabled(isLoggingEnabled)
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
        FacebookSdk.setAutoInitEnabled(true)
        FacebookSdk.fullyInitialize()
        AppEventsLogger.activateApp(application)
        appEventsLogger = AppEventsLogger.newLogger(application)
        logDebug("Initialised (isLoggingEnabled=$isLoggingEnabled)")
    }

    private fun isMetaLoggingEnabled(): Boolean {
        // Gives false when the key has never been written or when preferences is still null.
        return preferences?.getBoolean(META_LOGGING_PREF_KEY, false) ?: false
    }

    private fun logDebug(message: String) {
        if (isLoggingEnabled) Log.d(TAG, message)
    }

    fun logAdClick() {
        val logger = appEventsLogger ?: return

        val metaEventName = "AdClick"
        logger.logEvent(metaEventName)
        logDebug("Logging Meta event: $metaEventName")
    }

    fun logEvent(
        event: String,
        params: Bundle? = null
    ) {
        val logger = appEventsLogger ?: return

        val currency = params?.getString("av_currency")
        // getDouble gives 0.0 for a missing key, so a Bundle without av_revenue is logged as a
        // plain event.
        val revenue = params?.getDouble("av_revenue") ?: 0.0

        // Example: av_currency "USD" with av_revenue 0.25 logs the event with value 0.25 and
        // fb_currency USD. No currency, or a revenue of zero or less, takes the plain branch
        // below.
        if (currency != null && revenue > 0.0) {
            val fbParams = Bundle().apply {
                putString("fb_currency", currency)
            }

            logger.logEvent(event, revenue, fbParams)
            logDebug(
                "Logging Meta event: $event with params " +
                        "\n\tfb_currency = $currency " +
                        "\n\tvalue = $revenue "
            )
        } else {
            logger.logEvent(event)
            logDebug("Logging Meta event: $event")
        }
    }

    fun logEventFromIntent(intent: Intent) {
        // Intents without an eventName extra are dropped; eventParams may be absent and then
        // passes on as null.
        val eventName = intent.getStringExtra("eventName") ?: return
        val eventParams = intent.getBundleExtra("eventParams")
        // The app's own ad click event is reported under Meta's "AdClick" name
        val metaEventName = if (eventName == AD_CLICKED_EVENT) "AdClick" else eventName
        logEvent(metaEventName, eventParams)
    }

    private const val AD_CLICKED_EVENT = "ad_clicked"

    /**
     * Only the stored preference changes here. isLoggingEnabled and SDK debug mode pick up the new
     * value at the next initialize, and the call does nothing before initialize has run.
     */
    fun setLoggingEnabled(value: Boolean) {
        val prefs = preferences ?: return
        val editor = prefs.edit()
        editor.putBoolean(META_LOGGING_PREF_KEY, value)?.apply()
        editor.apply()
    }
}
