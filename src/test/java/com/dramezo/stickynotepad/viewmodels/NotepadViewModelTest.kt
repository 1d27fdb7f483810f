package com.dramezo.stickynotepad.viewmodels

import android.os.Looper
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.models.NotepadModel
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class NotepadViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = NotepadDatabase.getDatabase(app).apply { clearAllTables() }
    private val dao = db.getNotepadDao()
    private val viewModel by lazy {
        // The note images live in the first external media folder, which Robolectric has only when
        // given an external storage folder.
        ShadowEnvironment.addExternalDir("external")
        NotepadViewModel(app).also { assertNotNull(it.imageDir) }
    }

    // The view model's work ends on Room's threads and comes back through the main looper.
    private fun awaitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue(condition())
    }

    private fun addNote(title: String, body: String, labels: List<String> = emptyList(), image: String? = null): NotepadModel {
        val images = listOfNotNull(image?.let { ImagesModel(it, "image/png") })
        image?.let { File(viewModel.imageDir, it).writeText("png") }
        val note = NotepadModel(0, ActionType.NOTES, SaveType.ALL_NOTE, title, 1, body, emptyList(), ItemBG.FIRST,
            false, emptyList(), labels, images, 0, 0, emptyList(), false)
        return note.copy(id = dao.insertNote(note))
    }

    private fun select(vararg notes: NotepadModel) = notes.forEach { viewModel.selectionManager.addNote(it.id, it) }

    // Each action on the selection ends it once its update is written.
    private fun awaitSelectionEnd() = awaitUntil { viewModel.selectionManager.getSelectedCount().value == 0 }

    private fun saveType(note: NotepadModel) = dao.getNoteById(note.id)?.saveType

    @Test
    fun selectionActionsTrashAndDeleteForGood() {
        val first = addNote("First", "one", image = "first.png")
        val second = addNote("Second", "two", image = "second.png")
        val other = addNote("Other", "three")

        select(first, second)
        viewModel.updatePinned(true)
        awaitSelectionEnd()
        assertTrue(dao.getNoteById(first.id)!!.isPinned && dao.getNoteById(second.id)!!.isPinned)
        assertFalse(dao.getNoteById(other.id)!!.isPinned)

        select(first, second)
        viewModel.changeSaveType(SaveType.ARCHIVE)
        awaitSelectionEnd()
        assertTrue(saveType(first) == SaveType.ARCHIVE && saveType(second) == SaveType.ARCHIVE)

        select(first, second)
        viewModel.changeSaveType(SaveType.DELETE)
        awaitSelectionEnd()
        assertEquals(2, runBlocking { viewModel.getNotepadCount() })

        select(first)
        viewModel.changeSaveType(SaveType.ALL_NOTE)
        awaitSelectionEnd()
        assertEquals(SaveType.ALL_NOTE, saveType(first))
        assertEquals(1, runBlocking { viewModel.getNotepadCount() })

        // Delete for good: the restored note from the list, then the trash.
        select(dao.getNoteById(first.id)!!)
        viewModel.deleteSelectedNotes()
        awaitSelectionEnd()
        assertNull(dao.getNoteById(first.id))
        assertFalse(File(viewModel.imageDir, "first.png").exists())
        assertTrue(File(viewModel.imageDir, "second.png").exists())

        viewModel.deleteAll()
        awaitUntil { !File(viewModel.imageDir, "second.png").exists() }
        assertNull(dao.getNoteById(second.id))
        assertEquals(0, runBlocking { viewModel.getNotepadCount() })
        assertEquals(SaveType.ALL_NOTE, saveType(other))
    }

    @Test
    fun labelsAddRenameRemoveAndSearch() {
        val work = addNote("Shopping", "milk and bread", listOf("work"))
        val homework = addNote("School", "maths", listOf("homework"))
        val added = ArrayList<Boolean>()
        for (label in listOf("work", "homework", "work")) viewModel.addLabel(LabelModel(label)) { added.add(it) }
        awaitUntil { added.size == 3 }
        assertEquals(2, added.count { it })
        assertEquals(listOf("homework", "work"), runBlocking { viewModel.getLabels() }.toList())

        var renamed: Boolean? = null
        viewModel.renameLabel("work", "job") { renamed = it }
        awaitUntil { renamed == true }
        assertEquals(listOf("job"), dao.getNoteById(work.id)!!.labelList)
        assertEquals(listOf("homework"), dao.getNoteById(homework.id)!!.labelList)

        runBlocking { viewModel.removeLabel("job") }
        assertEquals(emptyList<String>(), dao.getNoteById(work.id)!!.labelList)
        assertEquals(listOf("homework"), runBlocking { viewModel.getLabels() }.toList())

        var found: List<NotepadInterface> = emptyList()
        viewModel.getSearchHandler().observeForever { found = it }
        viewModel.updateSearchQuery("milk")
        awaitUntil { found.size == 1 }
        assertEquals(work.id, (found[0] as NotepadModel).id)
    }
}
