/*
 * Invoked with a label and a result callback, it passes both unchanged to
 * ActionViewModel.addLabel, which reports success or failure through that callback.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.viewmodels.ActionViewModel

internal class ActionMainActivityAddLabel5
constructor(private val viewModel: ActionViewModel) : Function2<LabelModel, Function1<Boolean, Unit>, Unit> {
    override operator fun invoke(labelModel: LabelModel, onResult: (Boolean) -> Unit) {
        viewModel.addLabel(labelModel, onResult)
    }
}
