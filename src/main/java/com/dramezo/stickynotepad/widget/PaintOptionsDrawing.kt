/*
 * Holds one stroke's width, ARGB color, alpha and eraser flag; the default is width 8, opaque
 * black.
 */
package com.dramezo.stickynotepad.widget

import android.graphics.Color

/**
 * @param alpha: 0-255
 */
data class PaintOptionsDrawing (
    var strokeWidth: Float,
    var color: Int,
    var alpha: Int,
    var isEraser: Boolean
) {
    constructor(): this(8f, Color.BLACK, 255, false)

    override fun hashCode(): Int {
        // Mixes all four fields, using the raw bits of strokeWidth.
        return ((strokeWidth.toBits() + color * 31) * 31 + alpha) * 31 + (if (isEraser) 1 else 0)
    }
}
