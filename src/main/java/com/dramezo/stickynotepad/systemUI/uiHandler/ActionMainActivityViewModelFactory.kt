/*
 * Each call returns the activity's default view model provider factory, so code that takes a
 * factory supplier uses the activity's own.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

internal class ActionMainActivityViewModelFactory
constructor(private val activity: ComponentActivity) : Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
