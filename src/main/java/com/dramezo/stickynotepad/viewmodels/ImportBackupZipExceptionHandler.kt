/*
 * Coroutine exception handler for the zip import: on an uncaught exception it removes the
 * temporary files through the view model and shows a failure toast when an activity is present.
 */
package com.dramezo.stickynotepad.viewmodels

import androidx.fragment.app.FragmentActivity
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.showToast
import java.io.File
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

class ImportBackupZipExceptionHandler(private val model: NotepadViewModel,
                                        private val file: File,
                                        private val activity: FragmentActivity?
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    /**
     * When activity is null, only the cleanup happens.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        model.clearTempFiles(file)
        activity?.showToast(R.string.backup_import_failed)
    }
}
