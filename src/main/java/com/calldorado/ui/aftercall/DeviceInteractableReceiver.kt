/*
 * Waits for the user to unlock the device, then unregisters itself and runs the listener.
 */
package com.calldorado.ui.aftercall

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
class DeviceInteractableReceiver(private val listener: () -> Unit) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent?.action == Intent.ACTION_USER_PRESENT) {
            // Unregistering first means one registration reacts to one unlock only, not to every
            // later one.
            unregister(context)
            listener.invoke()
        }
    }

    fun register(context: Context) {
        context.registerReceiver(this, IntentFilter(Intent.ACTION_USER_PRESENT))
    }

    /**
     * The caught IllegalArgumentException makes this a no-op when not registered, such as after
     * onReceive already unregistered.
     */
    fun unregister(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // receiver was not registered
        }
    }
}
