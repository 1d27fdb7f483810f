/*
 * Runs Robolectric tests that drive the note and checklist editors, the image viewer, the drawing
 * pad and the voice recorder through clicks, typed characters, touch events and activity results,
 * then read the Room database to see what was kept. Every test shares one application and one DAO,
 * and the tables are emptied when each test instance is built. The helpers open, back and type
 * wrap the usual steps. A screen is opened and waited on until its scroll area shows, it is used,
 * then it is left with back and the main looper idled. Afterwards notes() reloads every stored row
 * so the saved state can be checked.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.ActivityShowImageBinding
import com.dramezo.stickynotepad.databinding.ActivitySignatureBinding
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extension.calendarToMillis
import com.dramezo.stickynotepad.extension.secondBackgroundItems
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.objects.GetTextSize
import com.dramezo.stickynotepad.systemUI.uiHandler.ActionMainActivity
import com.dramezo.stickynotepad.systemUI.uiHandler.delayMillis
import com.google.android.material.tabs.TabLayout
import java.io.File
import java.io.FileOutputStream
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** The note and checklist editors, their image viewer and drawing pad, driven as a user does. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorTest {
    /**
     * The application of the Robolectric runtime, used for intents, the database and the shadows
     * of started activities, toasts and popups.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for every test method, so clearAllTables runs before each test
     * and each one starts with no stored notes.
     */
    private val dao = NotepadDatabase.getDatabase(app).apply { clearAllTables() }.getNotepadDao()

    /**
     * Reads every id with a raw query on the readable database and then loads each note through
     * the DAO, dropping ids the DAO returns null for. The cursor is closed by use, and
     * List(c.count) steps the cursor forward once per element, so the ids come back in cursor
     * order.
     */
    private fun notes(): List<NotepadModel> =
        NotepadDatabase.getDatabase(app).openHelper.readableDatabase.query("SELECT id FROM NotepadModel").use { c ->
            List(c.count) { c.moveToNext(); c.getLong(0) }
        }.mapNotNull { dao.getNoteById(it) }

    /**
     * Resets the shared top-level delayMillis after every test, so a value left behind by one test
     * cannot carry into the next.
     */
    @After
    fun clearDate() {
        delayMillis = 0L
    }

    /**
     * setup() takes the activity through create, start and resume. The wait on scrollLinear means
     * callers touch the binding only once the editor shows its content. The default intent has no
     * extras, so the editor opens on a new note.
     */
    private fun <T : ActionMainActivity> open(type: Class<T>, intent: Intent = Intent(app, type)): T {
        val editor = Robolectric.buildActivity(type, intent).setup().get()
        FirstRun.await { editor.activityBinding.scrollLinear.visibility == View.VISIBLE }
        return editor
    }

    /**
     * Goes through the dispatcher, as a system back press does. It then idles the main looper so
     * the work posted on back has run before the test checks the database.
     */
    private fun back(activity: ComponentActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Inserts one character at a time at the cursor rather than replacing the whole text. Each
     * insertion goes through the field's text listeners, and the cursor moves after it, so "Bold"
     * lands as B, o, l, d in order.
     */
    private fun type(field: EditText, text: String) = text.forEach {
        field.text.insert(field.selectionStart, it.toString())
    }

    @Test
    fun styledTextNoteFromThePlusButtonIsSavedOnBackAndReopened() {
        // FirstRun.launch gives the notes-list activity, whose plus button opens a dialog; the
        // view o00Ooo0 in that dialog starts the activity that is opened next.
        val main = FirstRun.launch()
        main.binding!!.plusLottie.performClick()
        FirstRun.idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o00Ooo0).performClick()
        // The intent the notes list fired is reused for the editor, so the editor gets the same
        // extras a real start would give it.
        val started = shadowOf(app).nextStartedActivity
        val editor = open(AddNoteActivity::class.java, started)
        val binding = editor.activityBinding

        binding.titleEdtText.setText("Plan")
        // The text-style sheet: bold on, then closed; the next words are typed in bold.
        binding.textStyleIcon.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.boldBtn).performClick()
        // The dismiss is followed by an idle, so the dialog's dismiss handling runs before any
        // character is typed.
        ShadowDialog.getLatestDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        type(binding.bodyEdtText, "Bold")
        back(editor)

        FirstRun.await { notes().any { it.noteTitle == "Plan" } }
        val saved = notes().single()
        assertEquals("Bold", saved.noteBody)
        // Every index 0 to 3 of "Bold" must fall in some bold range, with startStyle included and
        // endStyle excluded. One range 0..4 passes, and so do split ranges such as 0..2 and 2..4.
        assertTrue((0 until 4).all { i -> saved.styles.any { it.isBold && it.startStyle <= i && it.endStyle > i } })

        val reopened = open(AddNoteActivity::class.java, Intent(app, AddNoteActivity::class.java).putExtra("dataID", saved.id))
        assertEquals("Plan", reopened.activityBinding.titleEdtText.text.toString())
        val body = reopened.activityBinding.bodyEdtText.text!!
        assertEquals("Bold", body.toString())
        val bold = body.getSpans(0, body.length, StyleSpan::class.java).filter { it.style == Typeface.BOLD }
        // The bold spans must cover four characters in total, for example one span 0..4 or four
        // one-character spans. Spans that overlap or run past the text would push the sum off 4.
        assertEquals(4, bold.sumOf { body.getSpanEnd(it) - body.getSpanStart(it) })

        // A note with no styles, on a screen of twice the density: text typed at its end takes the
        // body's size; with a background colour picked, a symbol can start the note.
        RuntimeEnvironment.setQualifiers("xhdpi")
        // A copy of the saved note with id 0 and no styles; the id that insertNote returns is the
        // one passed as dataID.
        val plainId = dao.insertNote(saved.copy(id = 0, noteBody = "Hi", styles = emptyList()))
        val plain = open(AddNoteActivity::class.java, Intent(app, AddNoteActivity::class.java).putExtra("dataID", plainId))
        val field = plain.activityBinding.bodyEdtText
        // Offset 2 is the end of "Hi", so the "!" typed next is appended.
        field.setSelection(2)
        type(field, "!")
        // single() requires exactly one size span over the "!" at [2, 3). Its size must equal the
        // body font size for the view model's text size key, truncated to Int.
        val size = field.text!!.getSpans(2, 3, AbsoluteSizeSpan::class.java).single().size
        assertEquals(GetTextSize.getBodyFontSize(plain.actionViewModel.textSizeKey).toInt(), size)
        field.setSelection(0)
        plain.activityBinding.textStyleIcon.performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val swatches = sheet.findViewById<RecyclerView>(R.id.bgColorRecyclerView)
        // The sheet's swatch list is measured and laid out by hand so it creates child views;
        // without this getChildAt(1), the second swatch, would be null.
        swatches.measure(0, 0)
        swatches.layout(0, 0, 1000, 100)
        swatches.getChildAt(1).performClick()
        sheet.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        type(field, "\u2600")
        assertEquals("\u2600Hi!", field.text.toString())
        // Exactly one background colour span must touch the first character, the symbol just
        // typed.
        assertEquals(1, field.text!!.getSpans(0, 1, BackgroundColorSpan::class.java).size)
    }

    @Test
    fun checklistRowsComeWithEnterAreCheckedReorderedAndSavedAndAnEmptyNoteIsDropped() {
        // Opening an editor with no extras already stores one row, before anything is typed.
        val empty = open(AddNoteActivity::class.java)
        assertEquals(1, notes().size)
        back(empty)
        // After back on the untouched editor, that row must be removed again.
        FirstRun.await { notes().isEmpty() }

        // Made from the calendar's plus on 3 January 2024: the list keeps that day.
        val day = Calendar.getInstance().calendarToMillis(2024, 1, 3)
        // The selectedDate extra carries the calendar day into the list editor.
        val editor = open(AddListActivity::class.java, Intent(app, AddListActivity::class.java).putExtra("selectedDate", day))
        // A typed title dates the note again, with the calendar's day.
        editor.activityBinding.titleEdtText.setText("Shop")
        val list = editor.activityBinding.listItemsRecycler
        // Item view of the row at adapter position i; the !! fails the test if that row is not
        // laid out.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
        // Enter is pressed only after "milk" and "eggs", and each press adds the next row. "tea"
        // gets no Enter, so the list ends with exactly three rows. The idle before each lookup
        // lets a new row bind first.
        for ((i, word) in listOf("milk", "eggs", "tea").withIndex()) {
            shadowOf(Looper.getMainLooper()).idle()
            val field = row(i).findViewById<EditText>(R.id.o000oOoo)
            field.setText(word)
            if (i < 2) field.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER))
        }
        // Checks the second row, "eggs".
        row(1).findViewById<CheckBox>(R.id.o000000o).performClick()
        // The handle of "tea" is dragged above "eggs".
        val handle = row(2).findViewById<View>(R.id.o00O0O0)
        val downTime = SystemClock.uptimeMillis()
        // The press on the handle comes first, and the drag on the list follows it with the same
        // down time.
        handle.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The drag starts 1 px below the top of the "tea" row and ends 1 px above the top of the
        // "eggs" row.
        val from = row(2).top + 1f
        val to = row(1).top - 1f
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, 1f, from, 0))
        // Ten moves, 20 ms apart, each covering a tenth of the distance; step 5, for example, is
        // halfway. The idle after each move lets the list re-lay itself out as rows swap.
        for (step in 1..10) {
            list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + step * 20, MotionEvent.ACTION_MOVE, 1f, from + (to - from) * step / 10, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        list.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 300, MotionEvent.ACTION_UP, 1f, to, 0))
        back(editor)

        // The condition is a stored note holding all three items, which the back press saves.
        FirstRun.await { notes().any { it.checkedItems.size == 3 } }
        // "tea" now sits before "eggs", and the check stays with "eggs" after the move.
        assertEquals(
            listOf(ListCheckedModel("milk", false), ListCheckedModel("tea", false), ListCheckedModel("eggs", true)),
            notes().single().checkedItems
        )
        // Only one ALL_NOTE note is found on that day, and its saveTime is the calendar day
        // itself, even after a title was typed.
        assertEquals(listOf(day), dao.getNotesByDateAndType(day, SaveType.ALL_NOTE).map { it.saveTime })
    }

    @Test
    fun pickedImageIsCopiedInSharedAsPngAndDeletedInTheViewer() {
        // Gives the shadow environment an external media directory for the editor's files.
        ShadowEnvironment.addExternalDir("media")
        val picked = File(app.cacheDir, "photo.png")
        // A real 4x4 PNG in the cache stands for the file the user picks.
        FileOutputStream(picked).use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The controller is kept so the editor's lifecycle can be stepped by hand.
        val controller = Robolectric.buildActivity(AddNoteActivity::class.java).setup()
        val editor = controller.get()
        FirstRun.await { editor.activityBinding.scrollLinear.visibility == View.VISIBLE }
        // The editor goes to the background while another screen is in front of it.
        fun away() = controller.pause().saveInstanceState(Bundle()).stop()
        fun backHere() = controller.restart().resume()

        editor.activityBinding.markIcon.performClick()
        val pick = shadowOf(editor).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)
        away()
        // The pick result arrives while the editor is stopped and is handled only once the editor
        // resumes.
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        backHere()
        // The condition is the stored note listing exactly one image.
        FirstRun.await { dao.getNoteById(editor.actionViewModel.noteId)?.imagesList?.size == 1 }
        val image = dao.getNoteById(editor.actionViewModel.noteId)!!.imagesList.single()
        val copy = File(editor.actionViewModel.rootFile, image.imageName)
        // The copy sits under rootFile with the stored imageName, and the picked file is still
        // there, so the image was copied rather than moved.
        assertTrue(copy.exists() && picked.exists())
        assertEquals("image/png", image.mimeType)
        // A picked file that is no image is reported in a message and not added (a file: address
        // gives no document name).
        val text = File(app.cacheDir, "notes.txt").apply { writeText("not an image") }
        editor.activityBinding.markIcon.performClick()
        val pickText = shadowOf(editor).nextStartedActivityForResult.intent
        shadowOf(editor).receiveResult(pickText, Activity.RESULT_OK, Intent().setData(Uri.fromFile(text)))
        // The toast text must match exactly.
        FirstRun.await { ShadowToast.getTextOfLatestToast() == "Unknown Image: Invalid Image" }
        assertEquals(1, dao.getNoteById(editor.actionViewModel.noteId)!!.imagesList.size)

        // Waits for the image row to be bound; clicking it starts the viewer for a result.
        FirstRun.await { editor.activityBinding.imageRecycler.findViewHolderForAdapterPosition(0) != null }
        editor.activityBinding.imageRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val show = shadowOf(editor).nextStartedActivityForResult.intent
        // The viewer is built from the intent the editor started, so it gets the same extras.
        val viewerController = Robolectric.buildActivity(ShowImageActivity::class.java, show).setup()
        var viewer = viewerController.get()
        away()
        // The viewer's binding is found again from its root view with id main.
        val pager = ActivityShowImageBinding.bind(viewer.findViewById(R.id.main)).recyclerView
        FirstRun.await { pager.findViewHolderForAdapterPosition(0) != null }
        shadowOf(viewer).clickMenuItem(R.id.action_share)
        // The started intent carries the share intent in EXTRA_INTENT, the way a chooser wraps it.
        val shared = shadowOf(viewer).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("image/png", shared.type)
        shadowOf(viewer).clickMenuItem(R.id.action_export)
        val saveAs = shadowOf(viewer).nextStartedActivityForResult.intent
        assertEquals("image/png", saveAs.type)
        // An empty file the save-as result points to.
        val saved = File(app.cacheDir, "saved.png").apply { createNewFile() }
        // The viewer is recreated (the phone turned) while the picker is open.
        viewer = viewerController.recreate().get()
        shadowOf(viewer).receiveResult(saveAs, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
        // The condition is the saved file reaching the length of the stored copy.
        FirstRun.await { saved.length() == copy.length() }
        shadowOf(viewer).clickMenuItem(R.id.action_delete)
        // The viewer's delete is confirmed in its dialog, and the viewer then finishes.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o00O0OoO).performClick()
        assertTrue(viewer.isFinishing)

        // The viewer's result code and intent are handed to the editor as the answer to the show
        // request. The resume after it applies the result to the note.
        shadowOf(editor).receiveResult(show, shadowOf(viewer).resultCode, shadowOf(viewer).resultIntent)
        backHere()
        // Both the image file and the stored image entry must be gone.
        FirstRun.await { !copy.exists() }
        FirstRun.await { dao.getNoteById(editor.actionViewModel.noteId)?.imagesList?.isEmpty() == true }
    }

    @Test
    fun signatureUndoesTheLastStrokeAndDoneAddsOnePngToTheList() {
        ShadowEnvironment.addExternalDir("media")
        val editor = open(AddListActivity::class.java)
        // The add-image icon of the list editor starts the drawing pad, which is built from that
        // intent.
        editor.activityBinding.addImageIcon.performClick()
        val pad = Robolectric.buildActivity(SignatureActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val binding = ActivitySignatureBinding.bind(pad.findViewById(R.id.rootLayout))
        // Each stroke is a vertical line at x: DOWN at y 20, then MOVE and UP at y 80.
        fun stroke(x: Float) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            binding.drawView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, x, if (it == MotionEvent.ACTION_DOWN) 20f else 80f, 0))
        }
        // The two strokes are at x 20 and x 100. Undo drops the x 100 stroke, redo brings it back,
        // and undo drops it again, so only the x 20 stroke is left at Done.
        stroke(20f)
        stroke(100f)
        binding.undoBtn.performClick()
        binding.redoBtn.performClick()
        binding.undoBtn.performClick()
        binding.doneBtn.performClick()

        // The condition is the stored list note holding one image.
        FirstRun.await { dao.getNoteById(editor.actionViewModel.noteId)?.imagesList?.size == 1 }
        val image = dao.getNoteById(editor.actionViewModel.noteId)!!.imagesList.single()
        assertEquals("image/png", image.mimeType)
        val png = BitmapFactory.decodeFile(File(editor.actionViewModel.rootFile, image.imageName).path)
        // Point (20, 50) lies on the kept stroke between y 20 and 80, so it is drawn.
        assertNotEquals(Color.WHITE, png.getPixel(20, 50))
        // Point (100, 50) lies where the undone stroke was, so it stays white.
        assertEquals(Color.WHITE, png.getPixel(100, 50))
    }

    @Test
    fun voiceRecordingAfterThePermissionIsListedAndSavedWithTheNote() {
        ShadowEnvironment.addExternalDir("media")
        val editor = open(AddNoteActivity::class.java)
        editor.activityBinding.titleEdtText.setText("Memo")
        editor.activityBinding.voiceIcon.performClick()
        // The voice icon must ask for RECORD_AUDIO alone.
        val ask = shadowOf(editor).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), ask.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The permission is granted in the shadow, and the callback is then called by hand with
        // result 0, PackageManager.PERMISSION_GRANTED.
        editor.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, intArrayOf(0))
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.lottieAnim).performClick()
        // Moves the main looper's clock forward two seconds between the start tap and Done.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        sheet.findViewById<View>(R.id.doneBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, editor.activityBinding.recordingRecyclerView.adapter!!.itemCount)
        val recording = editor.actionViewModel.recorders.single()
        // The recording's path is under the first external media directory.
        assertTrue(recording.startsWith(editor.externalMediaDirs[0].path))
        back(editor)
        // After back, the stored note lists exactly that one path.
        FirstRun.await { notes().singleOrNull()?.recorderList == listOf(recording) }

        // Reopened, the recording is listed; its delete removes the file and the entry.
        File(recording).createNewFile()
        val reopened = open(AddNoteActivity::class.java, Intent(app, AddNoteActivity::class.java).putExtra("dataID", notes().single().id))
        val row = reopened.activityBinding.recordingRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // The delete view of the recording row, then the confirm view o00O0OoO of the dialog it
        // opens.
        row.findViewById<View>(R.id.o0O0O00).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o00O0OoO).performClick()
        assertFalse(File(recording).exists())
        assertEquals(0, reopened.activityBinding.recordingRecyclerView.adapter!!.itemCount)
        back(reopened)
        FirstRun.await { notes().single().recorderList.isEmpty() }
    }

    /** The "more" popup of the toolbar, opened as the user does. */
    private fun more(editor: ActionMainActivity): View {
        // Runs toolbar item OooO0O0 as if tapped; the popup it opens is the latest popup window of
        // the application.
        editor.activityBinding.materialToolbar.menu.performIdentifierAction(R.id.OooO0O0, 0)
        return shadowOf(app).latestPopupWindow.contentView
    }

    @Test
    fun listOptionsPinColourLabelCheckAllShareAndArchiveAreSaved() {
        val editor = open(AddListActivity::class.java)
        val binding = editor.activityBinding
        binding.titleEdtText.setText("Trip")
        // The list editor starts with one row, and its text is set to "tent".
        editor.activityBinding.listItemsRecycler.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<EditText>(R.id.o000oOoo).setText("tent")
        binding.materialToolbar.menu.performIdentifierAction(R.id.OooO0OO, 0)
        // The background sheet's second tab, then its fourth background.
        binding.colorIcon.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Second tab, index 1; the wait below gives the background list time to bind position 3,
        // the fourth background.
        ShadowDialog.getLatestDialog().findViewById<TabLayout>(R.id.o00OoOOO).getTabAt(1)!!.select()
        FirstRun.await { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.backgroundRecyclerView)?.findViewHolderForAdapterPosition(3) != null }
        ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.backgroundRecyclerView)
            .findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().dismiss()

        // No label yet: the new-label dialog, then the label list with it.
        more(editor).findViewById<View>(R.id.o000ooo0).performClick()
        FirstRun.await { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.OooOo) != null }
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.OooOo).setText("work")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o00O0OoO).performClick()
        FirstRun.await { ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.o000ooOO)?.findViewHolderForAdapterPosition(0) != null }
        val labels = ShadowDialog.getLatestDialog()
        labels.findViewById<RecyclerView>(R.id.o000ooOO).findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<View>(R.id.o000ooO).performClick()
        labels.findViewById<View>(R.id.o00O0OoO).performClick()
        assertEquals(1, binding.chipGroup.childCount)

        more(editor).findViewById<View>(R.id.o00000Oo).performClick()
        // After o00000Oo the four characters of "Trip" carry a strikethrough.
        assertTrue(binding.titleEdtText.text.getSpans(0, 4, StrikethroughSpan::class.java).isNotEmpty())
        more(editor).findViewById<View>(R.id.o00Oo0O).performClick()
        val text = shadowOf(app).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the one row marked with ☑ and ended by a newline.
        assertEquals("☑ tent\n", text.getStringExtra(Intent.EXTRA_TEXT))
        more(editor).findViewById<View>(R.id.OoooO0).performClick()

        // The condition is the only stored note being in the archive; the checks after it read
        // that saved row.
        FirstRun.await { notes().singleOrNull()?.saveType == SaveType.ARCHIVE }
        val saved = notes().single()
        assertTrue(saved.isPinned && saved.isNoteChecked)
        // The saved background is the first value of item 3 of secondBackgroundItems, matching the
        // fourth background of the second tab.
        assertEquals(secondBackgroundItems[3].first, saved.itemBG)
        assertEquals(listOf("work"), saved.labelList)
        assertEquals(listOf(ListCheckedModel("tent", true)), saved.checkedItems)
    }

    @Test
    fun noteGoesToTheTrashIsRestoredAndDeletedForGood() {
        // Opens the editor on the stored note with the given id.
        fun reopen(id: Long) = open(AddNoteActivity::class.java, Intent(app, AddNoteActivity::class.java).putExtra("dataID", id))
        // Null when there is not exactly one stored note.
        fun saveType() = notes().singleOrNull()?.saveType
        val editor = open(AddNoteActivity::class.java)
        editor.activityBinding.titleEdtText.setText("Old")
        val id = editor.actionViewModel.noteId
        // o0000ooO, confirmed in the dialog, moves the note to DELETE.
        more(editor).findViewById<View>(R.id.o0000ooO).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o00O0OoO).performClick()
        FirstRun.await { saveType() == SaveType.DELETE }

        val trashed = reopen(id)
        // In the trash the title cannot take focus by touch.
        assertFalse(trashed.activityBinding.titleEdtText.isFocusableInTouchMode)
        // o00OOO0 puts the note back to ALL_NOTE.
        more(trashed).findViewById<View>(R.id.o00OOO0).performClick()
        FirstRun.await { saveType() == SaveType.ALL_NOTE }

        val restored = reopen(id)
        more(restored).findViewById<View>(R.id.o0000ooO).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.o00O0OoO).performClick()
        FirstRun.await { saveType() == SaveType.DELETE }
        // From a trashed note, o0000oo0 removes the row entirely.
        more(reopen(id)).findViewById<View>(R.id.o0000oo0).performClick()
        FirstRun.await { notes().isEmpty() }
    }
}
