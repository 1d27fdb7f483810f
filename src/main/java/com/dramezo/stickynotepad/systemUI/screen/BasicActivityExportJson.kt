/*
 * Exports a notepad as JSON: the suspend call to the view model must finish building the file
 * before an application/json export dialog is set as the main dialog.
 */
package com.dramezo.stickynotepad.systemUI.screen

import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.models.NotepadModel

suspend fun exportNotepadJson(activity: BasicActivity, notepad: NotepadModel) {
    val file = BasicActivity.getActivityViewModel(activity).createJsonFile(notepad)
    BasicActivity.setMainDialog(
        activity,
        BasicActivity.openExportDialog(
            activity,
            file,
            "application/json",
            activity.getString(R.string.export_json_title)
        )
    )
}
