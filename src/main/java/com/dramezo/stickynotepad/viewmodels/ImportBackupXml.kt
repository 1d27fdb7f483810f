/*
 * Reads an XML backup from a content URI and stores its notes and labels in the database on the IO
 * dispatcher, then shows a confirmation toast.
 */
package com.dramezo.stickynotepad.viewmodels

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.backup.XMLBackup
import com.dramezo.stickynotepad.extension.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun importXmlBackup(activity: FragmentActivity?, model: NotepadViewModel, uri: Uri) {
    withContext(Dispatchers.IO) {
        val inputStream = model.context.contentResolver.openInputStream(uri)
        requireNotNull(inputStream)

        val (notes, labels) = XMLBackup.importNotesAndLabels(inputStream)
        model.notepadDao.insertNotesAndLabels(model.database, notes, labels)
    }
    // Reached only when parsing and insertion succeed; any exception skips the toast and
    // propagates to the caller.
    activity?.showToast(R.string.backup_imported)
}
