package com.dramezo.stickynotepad.models

/**
 * Style data for a range of note text
 */
data class TextStyleModel (
    var startStyle: Int,
    var endStyle: Int,
    var isBold: Boolean,
    var isLink: Boolean,
    var isItalic: Boolean,
    var isMonospace: Boolean,
    var isStrike: Boolean,
    var isUnderline: Boolean,
    var isTextColor: Boolean,
    var textColorCode: Int,
    var isBgColor: Boolean,
    var bgColorCode: Int,
    var isTextSize: Boolean,
    var textSize: Int
) {

    // Method to check if two TextStyleModel instances have the same style range
    fun isSameRange(style: TextStyleModel): Boolean {
        // Only offsets are compared, so a bold style and an italic style over 3..8 both match
        // 3..8.
        return startStyle == style.startStyle && endStyle == style.endStyle
    }

    // Helper method to check if any text formatting is applied
    fun hasAnyFormatting(): Boolean {
        // Only the flags count; a set textColorCode or textSize with its flag false is still no
        // formatting.
        return isBold || isLink || isItalic || isMonospace || isStrike || isUnderline || isTextColor || isBgColor || isTextSize
    }
}
