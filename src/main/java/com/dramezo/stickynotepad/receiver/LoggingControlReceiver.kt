/*
 * Receives broadcasts that turn the Meta logging switch on or off. The action chooses the value,
 * and the provider extra must be "meta" or the broadcast is ignored.
 */
package com.dramezo.stickynotepad.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.dramezo.stickynotepad.objects.MetaLogger

class LoggingControlReceiver : BroadcastReceiver() {
    companion object {
        const val ACTION_ENABLE_LOGGING = "com.dramezo.stickynotepad.ENABLE_LOGGING"
        const val ACTION_DISABLE_LOGGING = "com.dramezo.stickynotepad.DISABLE_LOGGING"

        const val PROVIDER_META = "meta"
        const val EXTRA_PROVIDER = "provider"
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action ?: return
        // An unknown action returns here without touching the switch; a null action has already
        // returned above.
        val enable = when (action) {
            ACTION_ENABLE_LOGGING -> true
            ACTION_DISABLE_LOGGING -> false
            else -> return
        }
        // The provider check lets other logging providers share the same two actions without
        // affecting Meta.
        if (intent.getStringExtra(EXTRA_PROVIDER) == PROVIDER_META) {
            Log.d("LoggingControlReceiver", "Meta logging set to: $enable")
            MetaLogger.setLoggingEnabled(enable)
        }
    }
}
