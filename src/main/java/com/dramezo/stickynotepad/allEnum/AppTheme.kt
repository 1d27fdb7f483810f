/*
 * Two themes; a renamed constant would no longer match saved preferences.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * Theme setting, saved in the preferences by name.
 */
enum class AppTheme {
    LIGHT, DARK
}
