/*
 * Finishes the activity only after the suspending database delete returns.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

suspend fun deleteNoteAndFinish(activity: ActionMainActivity) {
        activity.actionViewModel.deleteNoteDatabase()
        ActionMainActivity.callSuperFinish(activity)
    }
