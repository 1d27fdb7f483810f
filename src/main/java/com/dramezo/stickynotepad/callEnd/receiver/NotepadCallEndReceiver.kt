/*
 * On each phone-state-changed broadcast, hands two new NotepadAfterCallEndView instances to
 * Calldorado, one for the after-call custom view and one for the WIC action view. Null inputs and
 * other actions are ignored.
 */
package com.dramezo.stickynotepad.callEnd.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.TelephonyManager
import androidx.compose.runtime.internal.StabilityInferred
import com.calldorado.Calldorado
import com.dramezo.stickynotepad.callEnd.screen.NotepadAfterCallEndView

@Suppress("DEPRECATION")
@StabilityInferred(parameters = 1)
class NotepadCallEndReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val action = intent?.action
        if (context == null || intent == null) return
        // Each setter gets its own view instance, so the two slots never share one view object.
        if (TelephonyManager.ACTION_PHONE_STATE_CHANGED == action) {
            Calldorado.setAftercallCustomView(context, NotepadAfterCallEndView(context))
            Calldorado.setWicActionCustomView(context, NotepadAfterCallEndView(context))
        }
    }
}
