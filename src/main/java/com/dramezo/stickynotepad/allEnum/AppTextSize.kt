/*
 * Three sizes; renaming a constant stops earlier saved settings from matching it.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * Text size setting, saved in the preferences by name.
 */
enum class AppTextSize {
    SMALL, MEDIUM, LARGE
}
