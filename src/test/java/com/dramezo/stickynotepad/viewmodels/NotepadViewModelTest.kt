/*
 * Tests NotepadViewModel's deletion and label actions against the real database and a real image
 * folder. addNote inserts a row and can write a matching image file, so deletion can be checked on
 * both the table and the disk. The actions report back asynchronously, so each step waits for its
 * callback or for the selection count before asserting.
 */
package com.dramezo.stickynotepad.viewmodels

import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.LabelModel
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
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class NotepadViewModelTest {
    private val app = RuntimeEnvironment.getApplication()
    private val db = NotepadDatabase.getDatabase(app).apply { clearAllTables() }
    private val dao = db.getNotepadDao()
    /**
     * Lazy, so the external folder is registered on first use, which happens inside addNote after
     * the test instance exists.
     */
    private val viewModel by lazy {
        // The note images live in the first external media folder, which Robolectric has only when
        // given an external storage folder.
        ShadowEnvironment.addExternalDir("external")
        // Fails at once if the image folder is missing, rather than later at a file write.
        NotepadViewModel(app).also { assertNotNull(it.imageDir) }
    }

    private fun addNote(title: String, body: String, labels: List<String> = emptyList(), image: String? = null): NotepadModel {
        // Without an image name the note gets an empty image list.
        val images = listOfNotNull(image?.let { ImagesModel(it, "image/png") })
        // The file's content is irrelevant; only whether it still exists is checked.
        image?.let { File(viewModel.imageDir, it).writeText("png") }
        val note = NotepadModel(0, ActionType.NOTES, SaveType.ALL_NOTE, title, 1, body, emptyList(), ItemBG.FIRST,
            false, emptyList(), labels, images, 0, 0, emptyList(), false)
        // insertNote returns the new row id, and copy puts it on the model so the selection
        // manager gets a note that matches its row.
        return note.copy(id = dao.insertNote(note))
    }

    @Test
    fun selectedNotesAreDeletedForGoodWithTheirImages() {
        val first = addNote("First", "one", image = "first.png")
        val second = addNote("Second", "two", image = "second.png")
        // Only the first note is selected, so the second note and its file must survive.
        viewModel.selectionManager.addNote(first.id, first)
        viewModel.deleteSelectedNotes()
        // The action ends the selection once the rows and files are gone.
        FirstRun.await { viewModel.selectionManager.getSelectedCount().value == 0 }
        assertNull(dao.getNoteById(first.id))
        assertFalse(File(viewModel.imageDir, "first.png").exists())
        assertNotNull(dao.getNoteById(second.id))
        assertTrue(File(viewModel.imageDir, "second.png").exists())
    }

    // A label name is stored once: adding it again, or renaming another label onto it, is refused
    // and the notes keep their labels.
    @Test
    fun labelNamesAlreadyTakenAreRefused() {
        val work = addNote("Shopping", "milk", listOf("work"))
        val added = ArrayList<Boolean>()
        // "work" is already on a note but is not yet a stored label, so the first add succeeds and
        // the third is refused as a duplicate. Each add is awaited before the next, so the
        // callback results line up with the inputs.
        listOf("work", "homework", "work").forEachIndexed { i, label ->
            viewModel.addLabel(LabelModel(label)) { added.add(it) }
            FirstRun.await { added.size == i + 1 }
        }
        assertEquals(listOf(true, true, false), added)

        var renamed: Boolean? = null
        viewModel.renameLabel("work", "homework") { renamed = it }
        FirstRun.await { renamed != null }
        assertEquals(false, renamed)
        assertEquals(listOf("work"), dao.getNoteById(work.id)!!.labelList)
        // The expected order is not the insertion order, since "work" was added first.
        assertEquals(listOf("homework", "work"), runBlocking { viewModel.getLabels() }.toList())
    }
}
