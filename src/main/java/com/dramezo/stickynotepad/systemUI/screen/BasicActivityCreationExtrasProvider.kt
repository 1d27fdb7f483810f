package com.dramezo.stickynotepad.systemUI.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class BasicActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity
) : () -> CreationExtras {
    // Falls back to the activity's default extras when no producer is given.
    override fun invoke(): CreationExtras {
        // A supplied producer replaces the defaults entirely; the two sets of extras are not
        // merged.
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }

}
