/*
 * Renames a label inside stored notes on the IO dispatcher and reports through the callback
 * whether the rename succeeded.
 */
package com.dramezo.stickynotepad.viewmodels

import android.database.sqlite.SQLiteConstraintException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun runLabelUpdate(callback: (Boolean) -> Unit, model: NotepadViewModel, oldName: String, newName: String) {
    var success = true

    try {
        withContext(Dispatchers.IO) {
            model.labelDao.renameLabelInNotes(model.database, oldName, newName)
        }
    } catch (ex: SQLiteConstraintException) {
        success = false
    }
    callback(success)
}
