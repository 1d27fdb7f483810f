package com.dramezo.stickynotepad.viewmodels

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extension.calendarToMillis
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.systemUI.uiHandler.delayMillis
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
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
    private val dao = NotepadDatabase.getDatabase(app).apply { clearAllTables() }.getNotepadDao()

    @After
    fun clearDate() {
        delayMillis = 0L
    }

    @Test
    fun styledTextNoteFromTheCalendarIsSavedAndReadBack(): Unit = runBlocking {
        // The editor opened from the calendar's plus on 3 January 2024, as ActionMainActivity does.
        val day = Calendar.getInstance().calendarToMillis(2024, 1, 3)
        delayMillis = day
        val editor = ActionViewModel(app)
        if (editor.newNote) editor.addToDatabase(0)
        editor.timestamp = delayMillis
        editor.dateKey = delayMillis
        // Typing, then the pin.
        editor.title = "Plan"
        editor.content = SpannableStringBuilder("Bold and plain").apply {
            setSpan(StyleSpan(Typeface.BOLD), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        editor.fontId = R.font.font_bold
        editor.autoTimestamp = true
        editor.isPinned = true
        editor.saveNoteInDatabase()

        val saved = dao.getNoteById(editor.noteId)!!
        assertEquals(1, saved.styles.size)
        assertTrue(saved.styles[0].isBold && saved.styles[0].startStyle == 0 && saved.styles[0].endStyle == 4)
        assertEquals(R.font.font_bold, saved.textTypeFace)
        assertTrue(saved.isPinned)
        assertFalse(saved.isNoteChecked)
        assertEquals(day, saved.saveTime)
        assertEquals(day, saved.createdDate)
        assertEquals(listOf(saved), dao.getNotesByDateAndType(day, saved.saveType))

        val reopened = ActionViewModel(app)
        reopened.addToDatabase(saved.id)
        val span = reopened.content.getSpans(0, reopened.content.length, StyleSpan::class.java).single()
        assertEquals(Typeface.BOLD, span.style)
        assertEquals(4, reopened.content.getSpanEnd(span))
        assertEquals("Bold and plain", reopened.content.toString())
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
        assertTrue(editor.isShowInitialItem)
        editor.checkList.addAll(listOf(ListCheckedModel("milk", true), ListCheckedModel("", false), ListCheckedModel("eggs", false)))
        // "Mark done" checks the whole list.
        editor.flagLiveData.value = true
        editor.saveNoteInDatabase()

        val saved = dao.getNoteById(editor.noteId)!!
        assertEquals(listOf(ListCheckedModel("milk", true), ListCheckedModel("eggs", false)), saved.checkedItems)
        assertTrue(saved.isNoteChecked)
        assertFalse(saved.isPinned)
        assertEquals(1, dao.getAllImagesLists().size)

        val reopened = ActionViewModel(app)
        reopened.addToDatabase(saved.id)
        assertTrue(reopened.flagLiveData.value)
        assertFalse(reopened.isPinned)
        assertFalse(reopened.isShowInitialItem)
        assertEquals(saved.checkedItems, reopened.checkList)
    }
}
