/*
 * Coroutine exception handler that, when placed in a coroutine context, takes uncaught exceptions
 * and reports them only as an import-backup error toast.
 */
package com.dramezo.stickynotepad.viewmodels

import androidx.fragment.app.FragmentActivity
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.showToast
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ImportBackupXmlExceptionHandler(
    private val activity: FragmentActivity? // Активность для показа сообщения об ошибке
) : AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        // With a null activity the exception is silently dropped, since nothing here rethrows or
        // logs it.
        activity?.let {
            // Показываем сообщение об ошибке
            showToast(it, R.string.import_backup_error)
        }
    }
}
