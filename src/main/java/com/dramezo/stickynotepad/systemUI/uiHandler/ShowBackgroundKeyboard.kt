/*
 * After a 300 ms suspending pause, asks the input method manager to show the soft keyboard for the
 * note body field, as an implicit request.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

suspend fun showBackgroundKeyboard(activity: ActionMainActivity) {
    delay(300)
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        showSoftInput(
            activity.activityBinding.bodyEdtText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
