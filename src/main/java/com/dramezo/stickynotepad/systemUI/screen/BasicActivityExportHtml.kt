/*
 * Exports a notepad as HTML: the activity's view model builds the file, then an export dialog for
 * it, typed text/html, becomes the activity's main dialog.
 */
package com.dramezo.stickynotepad.systemUI.screen

import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.models.NotepadModel

suspend fun exportNotepadHtml(activity: BasicActivity, notepad: NotepadModel) {
    val file = BasicActivity.getActivityViewModel(activity).createHtmlFile(notepad)
    BasicActivity.setMainDialog(
        activity,
        BasicActivity.openExportDialog(
            activity,
            file,
            "text/html",
            activity.getString(R.string.export_html_title)
        )
    )
}
