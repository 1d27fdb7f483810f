/*
 * Exercises ActionViewModel against the real database. Each test creates a note through
 * addToDatabase(0), fills fields, saves it, reads the row back through the DAO, and then opens a
 * second view model on that row id to check the values load back. The tests cover text notes and
 * checklists.
 */
package com.dramezo.stickynotepad.viewmodels

import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.models.ListCheckedModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ActionViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test, so the tables are cleared before every test. The
     * single-row count in the checklist test relies on that.
     */
    private val dao = NotepadDatabase.getDatabase(app).apply { clearAllTables() }.getNotepadDao()

    // The font and the pin are saved in their own columns, apart from the styles and "mark done".
    @Test
    fun textNoteKeepsItsFontAndPinApartFromChecked(): Unit = runBlocking {
        val editor = ActionViewModel(app)
        // Passing 0 creates a new row, and noteId then names it for the save and the lookup below.
        if (editor.newNote) editor.addToDatabase(0)
        editor.title = "Plan"
        editor.fontId = R.font.font_bold
        editor.isPinned = true
        editor.saveNoteInDatabase()

        val saved = dao.getNoteById(editor.noteId)!!
        assertEquals(R.font.font_bold, saved.textTypeFace)
        assertTrue(saved.isPinned)
        // flagLiveData was never set, so "mark done" stays off even though the note is pinned.
        assertFalse(saved.isNoteChecked)

        val reopened = ActionViewModel(app)
        // A real id loads the existing row instead of inserting one.
        reopened.addToDatabase(saved.id)
        assertEquals(R.font.font_bold, reopened.fontId)
        assertTrue(reopened.isPinned)
        assertFalse(reopened.flagLiveData.value)
    }

    @Test
    fun checklistKeepsCheckedApartFromPinAndIsCreatedOnce(): Unit = runBlocking {
        val editor = ActionViewModel(app)
        editor.noteType = ActionType.LIST
        // A recreated editor finds the note already loaded and inserts no second row.
        repeat(2) { if (editor.newNote) editor.addToDatabase(0) }
        // A freshly created list starts by showing its initial blank item.
        assertTrue(editor.isShowInitialItem)
        editor.checkList.addAll(listOf(ListCheckedModel("milk", true), ListCheckedModel("", false), ListCheckedModel("eggs", false)))
        // "Mark done" checks the whole list.
        editor.flagLiveData.value = true
        editor.saveNoteInDatabase()

        val saved = dao.getNoteById(editor.noteId)!!
        // Three items go in and two come out: the item with empty text is dropped, and the rest
        // keep their order and checked state.
        assertEquals(listOf(ListCheckedModel("milk", true), ListCheckedModel("eggs", false)), saved.checkedItems)
        assertTrue(saved.isNoteChecked)
        assertFalse(saved.isPinned)
        // One row across the whole table, even though creation was attempted twice.
        assertEquals(1, dao.getAllImagesLists().size)

        val reopened = ActionViewModel(app)
        reopened.addToDatabase(saved.id)
        assertTrue(reopened.flagLiveData.value)
        assertFalse(reopened.isPinned)
        // A reopened list that already has items does not show the initial blank item.
        assertFalse(reopened.isShowInitialItem)
        assertEquals(saved.checkedItems, reopened.checkList)
    }
}
