/*
 * Checks the Room notes database. One test round-trips every note column through the DAO and runs
 * the live by-label query; the other upgrades a hand-built version 1 file through MIGRATION_1_2.
 * The await helper turns a LiveData into a single value by observing it and pumping the main
 * looper until a value arrives or five seconds pass. The first test uses the app's shared
 * database, cleared at the start. The migration test opens its own named file so the version 1
 * tables never meet the current schema.
 */
package com.dramezo.stickynotepad.dbHelper

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.models.TextStyleModel
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotepadDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()

    // Room delivers LiveData values from its query thread through the main looper.
    private fun <T> LiveData<T>.await(): T {
        val values = mutableListOf<T>()
        val observer = Observer<T> { values.add(it) }
        // observeForever needs no lifecycle owner, and the observer is removed again once a value
        // arrives or the deadline passes.
        observeForever(observer)
        val end = System.currentTimeMillis() + 5000
        while (values.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // The 5 ms sleep between idles gives Room's query thread time to post its result.
            Thread.sleep(5)
        }
        removeObserver(observer)
        // If no value arrived within five seconds, first() throws NoSuchElementException and the
        // test fails.
        return values.first()
    }

    // Every column comes back as written; the live label list keeps only whole-label matches.
    @Test
    fun notesKeepEveryColumnAndLabelListsMatchWholeLabels() {
        val dao = NotepadDatabase.getDatabase(app).apply { clearAllTables() }.getNotepadDao()
        // A fixed day in epoch milliseconds. The second note is one day (86,400,000 ms) later, so
        // the two createdDate values differ.
        val day = 1_700_000_000_000L
        val bold = TextStyleModel(0, 4, true, false, false, false, false, false, true, -65536, false, 0, false, 0)
        val text = NotepadModel(0, ActionType.NOTES, SaveType.ALL_NOTE, "Text", 10, "Some text", emptyList(),
            ItemBG.THIRD, false, listOf(bold), listOf("work"), listOf(ImagesModel("a.jpg", "image/jpeg")), 0, day,
            emptyList(), false)
        // Its label "homework" contains "work" as a substring, so the query for "work" must return
        // only the text note to prove it matches whole labels.
        val list = NotepadModel(0, ActionType.LIST, SaveType.ALL_NOTE, "List", 20, "",
            listOf(ListCheckedModel("milk", true), ListCheckedModel("eggs", false)), ItemBG.TWENTYFOUR, true,
            emptyList(), listOf("homework"), emptyList(), 0, day + 86_400_000, listOf("/media/record_1.mp3"), false)
        val textId = dao.insertNote(text)
        val listId = dao.insertNote(list)

        // Copying in the returned id lets data-class equality cover every other field, so any
        // column lost or changed in storage fails this comparison.
        assertEquals(text.copy(id = textId), dao.getNoteById(textId))
        assertEquals(list.copy(id = listId), dao.getNoteById(listId))
        assertEquals(listOf(textId), dao.getNotesLiveByLabel("work").await().map { it.id })
    }

    @Test
    fun migratesVersion1File() {
        // A separate file name keeps this database apart from the app's singleton instance.
        val name = "NotepadDatabaseV1"
        // Version 1: bgColor where version 2 has itemBG, and none of the four later columns.
        app.openOrCreateDatabase(name, 0, null).use { v1 ->
            v1.execSQL("CREATE TABLE NotepadModel (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, actionType TEXT NOT NULL, " +
                    "saveType TEXT NOT NULL, noteTitle TEXT NOT NULL, saveTime INTEGER NOT NULL, noteBody TEXT NOT NULL, " +
                    "checkedItems TEXT NOT NULL, bgColor TEXT NOT NULL, isPinned INTEGER NOT NULL, styles TEXT NOT NULL, " +
                    "labelList TEXT NOT NULL, imagesList TEXT NOT NULL)")
            v1.execSQL("CREATE TABLE LabelModel (labelName TEXT NOT NULL, PRIMARY KEY(labelName))")
            // Row 1 is GREEN and pinned, and row 2 is PINK. The asserts below show that GREEN maps
            // to ItemBG.THIRD and PINK falls back to ItemBG.FIRST.
            v1.execSQL("INSERT INTO NotepadModel VALUES (1, 'NOTES', 'ALL_NOTE', 'Old', 5, 'text', '[]', 'GREEN', 1, '[]', '[\"work\"]', '[]')")
            v1.execSQL("INSERT INTO NotepadModel VALUES (2, 'LIST', 'ARCHIVE', 'Odd', 6, '', '[]', 'PINK', 0, '[]', '[]', '[]')")
            v1.execSQL("INSERT INTO LabelModel VALUES ('work')")
            // Setting the file's version to 1 is what makes Room run MIGRATION_1_2 when it opens
            // the file.
            v1.version = 1
        }
        // The migration runs when Room first opens the file on the DAO call below, and
        // allowMainThreadQueries lets that happen on the test thread.
        val db = Room.databaseBuilder(app, NotepadDatabase::class.java, name)
            .addMigrations(NotepadDatabase.MIGRATION_1_2)
            .allowMainThreadQueries()
            .build()
        val dao = db.getNotepadDao()
        // The columns added by the migration come back as defaults: 0, 0, an empty list and false.
        assertEquals(
            NotepadModel(1, ActionType.NOTES, SaveType.ALL_NOTE, "Old", 5, "text", emptyList(), ItemBG.THIRD, true,
                emptyList(), listOf("work"), emptyList(), 0, 0, emptyList(), false),
            dao.getNoteById(1)
        )
        assertEquals(ItemBG.FIRST, dao.getNoteById(2)!!.itemBG)
        // The label table is carried over unchanged.
        assertArrayEquals(arrayOf("work"), db.notepadLabelDao().getAllLabelNamesArray())
        db.close()
    }
}
