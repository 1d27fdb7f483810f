/*
 * Maps a size name (SMALL, MEDIUM or LARGE) to font sizes for title, body, caption and small
 * caption text, where each step up in name adds 2 to the size. Any other name throws
 * IllegalArgumentException.
 */
package com.dramezo.stickynotepad.objects

object GetTextSize {
    /**
     * Matching is exact and case-sensitive, so "small" or "Small" throws.
     */
    fun getTitleFontSize(size: String): Float {
        return when (size) {
            "SMALL" -> 18f
            "MEDIUM" -> 20f
            "LARGE" -> 22f
            else -> throw IllegalArgumentException()
        }
    }

    fun getBodyFontSize(size: String): Float {
        return when (size) {
            "SMALL" -> 14f
            "MEDIUM" -> 16f
            "LARGE" -> 18f
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Returns the same values as getBodyFontSize; the only difference is that the exception
     * message includes the rejected value.
     */
    fun getBodyFontSizeStrict(textSize: String): Float {
        return when (textSize) {
            "SMALL" -> 14f
            "MEDIUM" -> 16f
            "LARGE" -> 18f
            else -> throw IllegalArgumentException("Invalid : $textSize")
        }
    }

    fun getCaptionFontSize(size: String): Float {
        return when (size) {
            "SMALL" -> 12f
            "MEDIUM" -> 14f
            "LARGE" -> 16f
            else -> throw IllegalArgumentException()
        }
    }

    fun getSmallCaptionFontSize(size: String): Float {
        return when (size) {
            "SMALL" -> 10f
            "MEDIUM" -> 12f
            "LARGE" -> 14f
            else -> throw IllegalArgumentException()
        }
    }
}
