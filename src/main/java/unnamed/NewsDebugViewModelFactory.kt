/*
 * Builds a DebugViewModel from the settings store and the three callbacks passed to the
 * constructor, whatever class is requested, ignoring both modelClass and extras.
 */
package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

class NewsDebugViewModelFactory(
    private val repository: SettingsStore,
    private val onOpenApplovinDebug: () -> Unit,
    private val onOpenApplovinCreativeDebug: () -> Unit,
    private val onShareLogs: (String) -> Unit,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val result = DebugViewModel(
            repository,
            onOpenApplovinDebug,
            onOpenApplovinCreativeDebug,
            onShareLogs,
        )
        // T is erased at runtime and modelClass is never compared, so the cast cannot fail here;
        // every request receives a DebugViewModel.
        @Suppress("UNCHECKED_CAST")
        return result as T
    }
}
