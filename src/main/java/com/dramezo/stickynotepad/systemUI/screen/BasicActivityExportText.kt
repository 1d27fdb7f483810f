/*
 * Exports a notepad as plain text, waiting for the view model to create the file before showing a
 * text/plain export dialog as the activity's main dialog.
 */
package com.dramezo.stickynotepad.systemUI.screen

import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.models.NotepadModel

suspend fun exportNotepadText(activity: BasicActivity, notepad: NotepadModel) {
    val file = BasicActivity.getActivityViewModel(activity).createTextFile(notepad)
    BasicActivity.setMainDialog(
        activity,
        BasicActivity.openExportDialog(
            activity,
            file,
            "text/plain",
            activity.getString(R.string.export_text_title)
        )
    )
}
