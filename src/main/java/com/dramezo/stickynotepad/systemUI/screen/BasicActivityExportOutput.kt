/*
 * Receives the result of PDF generation for an activity: a produced file opens a PDF export dialog
 * as the main dialog, while a failure only shows a toast.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.print.PDFGenerator
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.showToast
import java.io.File

class BasicActivityExportOutput(private val activity: BasicActivity) : PDFGenerator.OnOutput {

    override fun OooO00o(successFile: File) {
        BasicActivity.setMainDialog(
            activity,
            BasicActivity.openExportDialog(
                activity,
                successFile,
                "application/pdf",
                activity.getString(R.string.export_pdf_title)
            )
        )
    }

    /**
     * The failure text passed in is ignored, so the user always sees the same fixed message.
     */
    override fun OooO0O0(charSequence: CharSequence) {
        activity.showToast(R.string.export_pdf_failed)
    }

}
