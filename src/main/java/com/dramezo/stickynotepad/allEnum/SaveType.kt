/*
 * XMLBackup falls back to ALL_NOTE when a backup row lacks saveType.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * Where a note lives: the main list, the archive or the trash. Stored by name; the DAO queries
 * also name ALL_NOTE and DELETE as SQL literals.
 */
enum class SaveType {
    ALL_NOTE, ARCHIVE, DELETE
}
