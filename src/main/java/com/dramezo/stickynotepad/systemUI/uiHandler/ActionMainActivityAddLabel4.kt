/*
 * Callable object that adds a label through the view model and hands the view model's true/false
 * outcome to the caller's callback.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.viewmodels.ActionViewModel

internal class ActionMainActivityAddLabel4
constructor(private val viewModel: ActionViewModel) : Function2<LabelModel, Function1<Boolean, Unit>, Unit> {
    override operator fun invoke(labelModel: LabelModel, onResult: (Boolean) -> Unit) {
        viewModel.addLabel(labelModel, onResult)
    }
}
