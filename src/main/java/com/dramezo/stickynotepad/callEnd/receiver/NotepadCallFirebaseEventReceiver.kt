/*
 * Turns a custom_firebase_event broadcast into a Firebase Analytics event. The intent is first
 * passed to MetaLogger. Its eventName, eventParams bundle and optional imageName and fullText
 * extras then become one logEvent call, made only when eventType is exactly "firebase".
 */
package com.dramezo.stickynotepad.callEnd.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.compose.runtime.internal.StabilityInferred
import com.google.firebase.analytics.FirebaseAnalytics
import com.dramezo.stickynotepad.objects.MetaLogger

@StabilityInferred(parameters = 1)
class NotepadCallFirebaseEventReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "Notepad--"
        private const val ACTION_CUSTOM_FIREBASE_EVENT = "custom_firebase_event"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (context == null || intent == null) return
        if (intent.action != ACTION_CUSTOM_FIREBASE_EVENT) return

        MetaLogger.logEventFromIntent(intent)
        val analytics = FirebaseAnalytics.getInstance(context)
        val eventName = intent.getStringExtra("eventName")
        val imageName = intent.getStringExtra("imageName")
        val fullText = intent.getStringExtra("fullText")
        val eventType = intent.getStringExtra("eventType")
        // A null or empty eventName stops here, after MetaLogger has already seen the intent.
        if (analytics == null || eventName == null || eventName.isEmpty()) {
            return
        }
        // TextUtils.equals accepts null, so a missing eventType just fails this check and nothing
        // is logged.
        if (TextUtils.equals("firebase", eventType)) {
            Log.d(
                TAG,
                "logging firebase event.. eventName = $eventName, imageName = $imageName, fullText = $fullText, eventType = $eventType"
            )
            // Extras are added on top of the sender's bundle, so eventParams {a=1} with imageName
            // "x" yields {a=1, image_name=x}; an existing image_name would be overwritten.
            val params = intent.getBundleExtra("eventParams") ?: Bundle()
            if (imageName != null) {
                params.putString("image_name", imageName)
            }
            if (fullText != null) {
                params.putString("full_text", fullText)
            }
            analytics.logEvent(eventName, params)
        }
    }
}
