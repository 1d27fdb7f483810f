/*
 * XMLBackup parses it with valueOf, falling back to NOTES when absent.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * Kind of note: free text or a checklist. Stored by name.
 */
enum class ActionType {
    NOTES, LIST
}
