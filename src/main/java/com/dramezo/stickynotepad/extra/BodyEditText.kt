/*
 * Holds the editor's selection-mode flag; the field has no behaviour of its own, so every reader
 * depends on the selection menu setting and clearing it.
 */
package com.dramezo.stickynotepad.extra

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The note body editor. isSelectionModeOn is true while the custom text-selection menu is open,
 * so the palettes style the selected text instead of the text typed next.
 */
class BodyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var isSelectionModeOn: Boolean = false
}
