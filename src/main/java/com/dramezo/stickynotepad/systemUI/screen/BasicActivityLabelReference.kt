/*
 * Wraps the view model's label-adding call in a function type, so a caller passes a label and a
 * callback and later learns whether the add succeeded.
 */
package com.dramezo.stickynotepad.systemUI.screen

import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import com.dramezo.stickynotepad.viewmodels.addLabel

class BasicActivityLabelReference(private val viewModel: NotepadViewModel) :
    (LabelModel, (Boolean) -> Unit) -> Unit {

    override fun invoke(label: LabelModel, callback: (Boolean) -> Unit) {
        addLabel(label, callback)
    }

    fun addLabel(label: LabelModel, callback: (Boolean) -> Unit) {
        viewModel.addLabel(label) { success ->
            callback(success)
        }
    }

}
