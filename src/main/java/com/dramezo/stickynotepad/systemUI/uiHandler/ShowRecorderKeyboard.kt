/*
 * Suspends 300 ms without blocking the thread. It then implicitly requests the soft keyboard for
 * the note body text field.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.delay

suspend fun showRecorderKeyboard(activity: ActionMainActivity) {
    delay(300)
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).apply {
        showSoftInput(
            activity.activityBinding.bodyEdtText,
            InputMethodManager.SHOW_IMPLICIT
        )
    }
}
