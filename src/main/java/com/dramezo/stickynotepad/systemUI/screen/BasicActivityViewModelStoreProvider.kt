package com.dramezo.stickynotepad.systemUI.screen

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class BasicActivityViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // View models are kept in this activity's store.
        return activity.viewModelStore
    }

}
