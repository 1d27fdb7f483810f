/*
 * Hands out the activity's default ViewModel factory as a zero-argument function, reading it
 * afresh on each call.
 */
package com.dramezo.stickynotepad.systemUI.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class BasicActivityDefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
