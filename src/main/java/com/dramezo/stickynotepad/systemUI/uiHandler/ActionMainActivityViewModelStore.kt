/*
 * Supplies the activity's view model store on each call, so view models are kept in that
 * activity's store.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

internal class ActionMainActivityViewModelStore
constructor(private val activity: ComponentActivity) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = activity.viewModelStore
}
