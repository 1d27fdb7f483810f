/*
 * Three values; renaming one breaks reading preferences saved under the old name.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * Date format setting, saved in the preferences by name.
 */
enum class AppDateFormat {
    NONE, NORMAL, EXTEND
}
