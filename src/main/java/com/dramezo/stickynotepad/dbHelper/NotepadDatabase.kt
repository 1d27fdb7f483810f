/*
 * Defines the Room database over the NotepadModel and LabelModel tables at schema version 2, with
 * list columns stored as JSON text through DatabaseConverters. getDatabase builds one shared
 * instance on its first call and returns that instance afterwards. Opening a version 1 file runs
 * MIGRATION_1_2, which rebuilds the notes table, copies its rows and fills the new columns with
 * defaults. checkpoint sends a write-ahead log checkpoint through the notes DAO's raw query
 * method.
 */
package com.dramezo.stickynotepad.dbHelper

import android.app.Application

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dramezo.stickynotepad.dbHelper.dao.NotepadDao
import com.dramezo.stickynotepad.dbHelper.dao.NotepadLabelDao
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.NotepadModel

/**
 * Raising the version needs a matching Migration added in getDatabase, or Room fails to open an
 * older file.
 */
@Database(
    entities = [NotepadModel::class, LabelModel::class], version = 2
)
@TypeConverters(DatabaseConverters::class)
abstract class NotepadDatabase : RoomDatabase() {
    abstract fun getNotepadDao(): NotepadDao
    abstract fun notepadLabelDao(): NotepadLabelDao

    companion object {
        /**
         * Holds the single instance once it is built, and it is written only inside the
         * synchronized block in getDatabase.
         */
        private var INSTANCE: NotepadDatabase? = null

        /**
         * Old bgColor names become ordinal background names, DEFAULT to FIRST and YELLOW to SECOND
         * through GREY to NINTH, and any other value falls back to FIRST. textTypeFace,
         * createdDate and isNoteChecked start at 0, and recorderList starts as the empty JSON
         * array "[]".
         */
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // The steps run in order: the old table is dropped only after its rows are copied, and
            // the index is created after the rename so it belongs to the final NotepadModel table.
            // Room runs migrate inside a transaction, so a failing statement rolls back the whole
            // upgrade.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Step 1: Create a new table with the latest schema
                val newTableName = "NotepadModel_new"
                // The new table takes a temporary name so the old rows stay readable for the copy.
                // All its columns are NOT NULL, so the copy must supply a value for each one.
                database.execSQL("CREATE TABLE $newTableName (\n" +
                        "    id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,\n" +
                        "    actionType TEXT NOT NULL,\n" +
                        "    saveType TEXT NOT NULL,\n" +
                        "    noteTitle TEXT NOT NULL,\n" +
                        "    saveTime INTEGER NOT NULL,\n" +
                        "    noteBody TEXT NOT NULL,\n" +
                        "    checkedItems TEXT NOT NULL, -- Serialized JSON or similar\n" +
                        "    itemBG TEXT NOT NULL, -- Replace bgColor\n" + // Renamed column
                        "    isPinned INTEGER NOT NULL,\n" +
                        "    styles TEXT NOT NULL, -- Serialized JSON or similar\n" +
                        "    labelList TEXT NOT NULL, -- Serialized JSON or similar\n" +
                        "    imagesList TEXT NOT NULL, -- Serialized JSON or similar\n" +
                        "    textTypeFace INTEGER NOT NULL,  -- Removed default here\n" +
                        "    createdDate INTEGER NOT NULL,  -- Removed default here\n" +
                        "    recorderList TEXT NOT NULL,  -- Removed default here\n" +
                        "    isNoteChecked INTEGER NOT NULL -- Removed default here\n" +
                        ")")

                // Step 2: Migrate data from the old table to the new one
                database.execSQL("INSERT INTO $newTableName (\n" +
                        "    id,\n" +
                        "    actionType,\n" +
                        "    saveType,\n" +
                        "    noteTitle,\n" +
                        "    saveTime,\n" +
                        "    noteBody,\n" +
                        "    checkedItems,\n" +
                        "    itemBG, -- Map bgColor to itemBG\n" +  // Renamed column
                        "    isPinned,\n" +
                        "    styles,\n" +
                        "    labelList,\n" +
                        "    imagesList,\n" +
                        "    textTypeFace,\n" +
                        "    createdDate,\n" +
                        "    recorderList,\n" +
                        "    isNoteChecked\n" +
                        ")\n" +
                        "SELECT\n" +
                        "    id,\n" +
                        "    actionType,\n" +
                        "    saveType,\n" +
                        "    noteTitle,\n" +
                        "    saveTime,\n" +
                        "    noteBody,\n" +
                        "    checkedItems,\n" +
                        "    CASE \n" + // Map old color names to the new background names
                        "        WHEN bgColor = 'DEFAULT' THEN 'FIRST'  \n" +
                        "        WHEN bgColor = 'YELLOW' THEN 'SECOND'\n" +
                        "        WHEN bgColor = 'GREEN' THEN 'THIRD'\n" +
                        "        WHEN bgColor = 'BLUE' THEN 'FOURTH'\n" +
                        "        WHEN bgColor = 'PURPLE' THEN 'FIFTH'\n" +
                        "        WHEN bgColor = 'RED' THEN 'SIXTH'\n" +
                        "        WHEN bgColor = 'ORANGE' THEN 'SEVENTH'\n" +
                        "        WHEN bgColor = 'SKY' THEN 'EIGHTH'\n" +
                        "        WHEN bgColor = 'GREY' THEN 'NINTH'\n" +
                        "        ELSE 'FIRST'  \n" + // Default to FIRST
                        "    END AS itemBG,\n" +
                        "    isPinned,\n" +
                        "    styles,\n" +
                        "    labelList,\n" +
                        "    imagesList,\n" +
                        "    0 AS textTypeFace,  \n" +  // Provide a default value
                        "    0 AS createdDate,   \n" +  // Provide a default value
                        "    '[]' AS recorderList, \n" +  // Provide a default empty list
                        "    0 AS isNoteChecked \n" +  // Provide a default false value
                        "FROM NotepadModel")

                // Step 3: Drop the old table
                database.execSQL("DROP TABLE NotepadModel")

                // Step 4: Rename the new table to the original table name
                database.execSQL("ALTER TABLE $newTableName RENAME TO NotepadModel")

                // Step 5: Create an index on the specified columns
                database.execSQL("CREATE INDEX index_NotepadModel_id_saveType_isPinned_saveTime_labelList\n" +
                        "ON NotepadModel (id, saveType, isPinned, saveTime, labelList)")
            }
        }

        /**
         * Returns the cached instance when one exists, and otherwise builds one under the
         * companion's lock. The file is named "NotepadDatabase", and allowMainThreadQueries lets
         * DAO calls run on the main thread without Room's check throwing.
         */
        fun getDatabase(application: Application): NotepadDatabase {
            return INSTANCE ?: synchronized(this) {
                val instance =
                    Room.databaseBuilder(
                        application,
                        NotepadDatabase::class.java,
                        "NotepadDatabase"
                    )
                        .addMigrations(MIGRATION_1_2)
                        .allowMainThreadQueries()
                        .build()
                // After this assignment, later calls return at the elvis check without entering
                // the synchronized block.
                INSTANCE = instance
                instance
            }
        }
    }

    /**
     * A FULL checkpoint copies committed pages from the write-ahead log into the main database
     * file; it goes through the executeRawQuery method on NotepadDao.
     */
    fun checkpoint() {
        getNotepadDao().executeRawQuery(SimpleSQLiteQuery("pragma wal_checkpoint(FULL)"))
    }

}
