/*
 * Supplies view model creation extras, preferring an optional producer's result over the
 * activity's defaults.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActionMainActivityCreationExtras constructor(private val extrasProducer: Function0<CreationExtras?>?, private val activity: ComponentActivity) : Function0<CreationExtras> {
    override operator fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        // A null producer and a null result both fall back to the defaults.
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
