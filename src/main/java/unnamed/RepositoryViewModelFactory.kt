/*
 * Supplies DebugMenuViewModel with the settings store and the three debug callbacks.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class RepositoryViewModelFactory(
    private val repository: SettingsStore2, private val onOpenApplovinDebug: () -> Unit, private val onOpenApplovinCreativeDebug: () -> Unit, private val onShareLogs: (String) -> Unit
) :
    ViewModelProvider.Factory {
    /**
     * Both modelClass and extras are ignored, so every request gets a new DebugMenuViewModel cast
     * to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return DebugMenuViewModel(
            repository, onOpenApplovinDebug, onOpenApplovinCreativeDebug, onShareLogs
        ) as T
    }
}
