/*
 * Runs the notes app's main screen end to end under Robolectric, on real Room data. The screens
 * covered are the notes list, selection bar, archive, trash, labels, search, calendar and the home
 * banner. Each test inserts notes through the DAO, launches BasicActivity with FirstRun.launch,
 * and reads the screen shown by the navigation host. Every action is followed by settle. Settle
 * waits for Room's background work and lays the view out at a fixed size, so the RecyclerView has
 * created its rows before they are read by title. Results are checked both on screen and through
 * the DAO.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.view.MotionEvent
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.AddLabelDialogBinding
import com.dramezo.stickynotepad.databinding.DeleteLabelDilaogBinding
import com.dramezo.stickynotepad.databinding.FragmentCalendarBinding
import com.dramezo.stickynotepad.databinding.FragmentColorBinding
import com.dramezo.stickynotepad.databinding.LongClickDilaogBinding
import com.dramezo.stickynotepad.databinding.PlusViewDialogBinding
import com.dramezo.stickynotepad.databinding.NotepadItemBinding
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extension.calendarToMillis
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.setupAds.moregetdata.MoreAppAdsData
import com.dramezo.stickynotepad.systemUI.fragments.dialogFragment.ColorFragment
import com.dramezo.stickynotepad.systemUI.screen.AddNoteActivity
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.google.android.material.R as MaterialR
import com.google.gson.Gson
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.spans.DotSpan
import java.io.File
import java.time.Duration
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment

@RunWith(RobolectricTestRunner::class)
class NotesListsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance for each test, so the tables are emptied before every test.
     */
    private val dao = NotepadDatabase.getDatabase(app).apply { clearAllTables() }.getNotepadDao()

    /**
     * created defaults to time, and a non-empty list makes a LIST note with every item unchecked.
     * The image file is written first, so its ImagesModel names a file that exists. The copy
     * returned carries the id from insertNote.
     */
    private fun note(title: String, body: String = "", list: List<String> = emptyList(), time: Long = 1, pinned: Boolean = false, image: File? = null, labels: List<String> = emptyList(), created: Long = time): NotepadModel {
        image?.writeText("png")
        val type = if (list.isEmpty()) ActionType.NOTES else ActionType.LIST
        val note = NotepadModel(0, type, SaveType.ALL_NOTE, title, time, body, list.map { ListCheckedModel(it, false) },
            ItemBG.FIRST, pinned, emptyList(), labels, listOfNotNull(image?.let { ImagesModel(it.name, "image/png") }), 0, created, emptyList(), false)
        return note.copy(id = dao.insertNote(note))
    }

    private lateinit var main: BasicActivity

    /**
     * The shown screen is the navigation host's primary fragment, so it changes after each
     * navigation and every helper reads it again.
     */
    private fun shown(): Fragment = main.supportFragmentManager.findFragmentById(R.id.fragmentView)!!
        .childFragmentManager.primaryNavigationFragment!!

    private fun list(): RecyclerView = shown().requireView().findViewById(R.id.mainRecyclerView)

    /** Lets Room's threads finish and the lists settle. */
    private fun settle() {
        // Twenty rounds of idling and short real sleeps let results from other threads reach the
        // main looper. The measure and layout at 1080 wide, up to 4000 tall, make the RecyclerView
        // create and place its rows; rowTitles only sees rows that exist.
        repeat(20) { FirstRun.idle(); Thread.sleep(10) }
        val view = shown().requireView()
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, 4000)
    }

    private fun rowTitles(): List<String> = (0 until list().childCount).map {
        NotepadItemBinding.bind(list().getChildAt(it)).titleText.text.toString()
    }

    private fun tap(view: View) {
        view.performClick()
        settle()
    }

    /**
     * first throws if no laid-out row shows the title.
     */
    private fun row(title: String): View = (0 until list().childCount).map { list().getChildAt(it) }
        .first { NotepadItemBinding.bind(it).titleText.text.toString() == title }

    private fun more(option: Int) {
        // The overflow item opens a popup window, and the option is looked up in that popup's
        // content.
        main.binding!!.materialToolbar.menu.performIdentifierAction(R.id.menuMore, 0)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(option))
    }

    @Test
    fun notesListGridTapSelectionAndArchive() {
        val groceries = note("Groceries", "eggs", time = 3)
        val ideas = note("Ideas", "a book", time = 2)
        note("Todo", list = listOf("call mum", "pay rent") + (1..10).map { "task $it" }, time = 1, pinned = true)
        main = FirstRun.launch()
        settle()
        // Pinned first, then the newest.
        assertEquals(listOf("Todo", "Groceries", "Ideas"), rowTitles())
        val todo = NotepadItemBinding.bind(row("Todo"))
        assertEquals(View.GONE, todo.bodyText.visibility)
        assertEquals("call mum", (todo.linearContainer.getChildAt(0) as TextView).text.toString())
        assertEquals(View.VISIBLE, todo.addText.visibility)
        assertEquals("eggs", NotepadItemBinding.bind(row("Groceries")).bodyText.text.toString())
        // The list's row, used again for a note, drops the list's counter.
        @Suppress("UNCHECKED_CAST")
        val adapter = list().adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val reused = list().getChildViewHolder(row("Todo"))
        adapter.bindViewHolder(reused, 1)
        assertEquals(View.GONE, NotepadItemBinding.bind(reused.itemView).addText.visibility)
        adapter.bindViewHolder(reused, 0)

        // The "more" menu's view type: list, then grid.
        for ((option, layout) in listOf(R.id.listLinear to LinearLayoutManager::class, R.id.gridLinear to StaggeredGridLayoutManager::class)) {
            more(R.id.optionViewType)
            tap(ShadowDialog.getLatestDialog().findViewById(option))
            assertTrue(layout.isInstance(list().layoutManager))
        }

        // Pin and colour from the selection bar.
        row("Ideas").performLongClick()
        menuAction(main.binding!!.selectionToolbar.menu, R.string.pin)
        assertEquals(listOf("Ideas", "Todo", "Groceries"), rowTitles())
        row("Ideas").performLongClick()
        tap(main.binding!!.colorLinear)
        val colours = main.supportFragmentManager.fragments.filterIsInstance<ColorFragment>().single()
        // The third swatch is stored as ItemBG.entries[2].
        tap(FragmentColorBinding.bind(colours.requireView()).colorRecyclerView.getChildAt(2))
        assertEquals(ItemBG.entries[2], dao.getNoteById(ideas.id)!!.itemBG)

        // A tap opens the note in its editor.
        tap(row("Groceries"))
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, editor.component!!.className)
        assertEquals(groceries.id, editor.getLongExtra("dataID", 0))

        // Long-press selects; the selection bar archives both.
        row("Groceries").performLongClick()
        tap(row("Ideas"))
        assertEquals(View.VISIBLE, main.binding!!.selectionToolbar.visibility)
        tap(main.binding!!.archiveLinear)
        assertEquals(listOf("Todo"), rowTitles())
        assertEquals(View.GONE, main.binding!!.selectionToolbar.visibility)
        // The optionPrivacyNotes item opens ArchiveFragment, which lists the two archived notes.
        more(R.id.optionPrivacyNotes)
        assertTrue(shown() is ArchiveFragment)
        assertEquals(listOf("Ideas", "Groceries"), rowTitles())
    }

    private fun menuAction(menu: Menu, title: Int) {
        // The item is matched by its shown title against the string resource. The cast relies on
        // the toolbar menu being appcompat's MenuBuilder, whose performItemAction runs the handler
        // as a click would.
        val item = (0 until menu.size()).map { menu.getItem(it) }.first { it.title == app.getString(title) }
        (menu as MenuBuilder).performItemAction(item, 0)
        settle()
    }

    private fun <T> dialog(bind: (View) -> T): T =
        ShadowDialog.getLatestDialog().let { // a bottom sheet holds its view in the sheet
            // The dialog's own root view is passed to bind, either from the bottom sheet or from
            // the content frame.
            bind((it.findViewById(MaterialR.id.design_bottom_sheet) ?: it.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))
        }

    private fun confirm() = tap(dialog(DeleteLabelDilaogBinding::bind).okBtn)

    @Test
    fun trashRestoreAndEmptyTrash() {
        // A registered external dir gives externalMediaDirs an entry; the notes' images are
        // written to Images under it.
        ShadowEnvironment.addExternalDir("external")
        val images = File(app.externalMediaDirs[0], "Images").apply { mkdirs() }
        val kept = note("Kept", "one", image = File(images, "kept.png"))
        val gone = note("Gone", "two", image = File(images, "gone.png"))
        note("Other", "three")
        main = FirstRun.launch()
        settle()
        val bar = main.binding!!.selectionToolbar.menu

        // Kept and Gone are selected together; after the confirm dialog only Other remains in the
        // list.
        row("Kept").performLongClick()
        tap(row("Gone"))
        menuAction(bar, R.string.delete)
        confirm()
        assertEquals(listOf("Other"), rowTitles())

        // The optionFeedback item opens DeleteFragment. Both sides are sorted because the order of
        // the trashed rows is not checked.
        more(R.id.optionFeedback)
        assertTrue(shown() is DeleteFragment)
        assertEquals(listOf("Gone", "Kept").sorted(), rowTitles().sorted())
        row("Kept").performLongClick()
        settle()
        // Restoring Kept leaves only Gone in the trash.
        menuAction(bar, R.string.restore)
        assertEquals(listOf("Gone"), rowTitles())

        // "Empty trash" in the toolbar, confirmed: the rest goes for good, with its image.
        menuAction(main.binding!!.materialToolbar.menu, R.string.Ooooo0o)
        confirm()
        assertEquals(emptyList<String>(), rowTitles())
        assertNull(dao.getNoteById(gone.id))
        assertFalse(File(images, "gone.png").exists())
        assertEquals(SaveType.ALL_NOTE, dao.getNoteById(kept.id)!!.saveType)
        assertTrue(File(images, "kept.png").exists())
    }

    /**
     * Label rows are matched by the text of their o000ooO0 view; first throws if none matches.
     */
    private fun labelRow(label: String): View = (0 until list().childCount).map { list().getChildAt(it) }
        .first { it.findViewById<TextView>(R.id.o000ooO0).text.toString() == label }

    @Test
    fun labelsAddRenameAndOpen() {
        val work = note("Report", "due friday", labels = listOf("work"))
        val homework = note("Maths", "page 12", labels = listOf("homework"))
        main = FirstRun.launch()
        settle()

        // With no label yet, the selection bar's Label opens the label screen.
        row("Report").performLongClick()
        tap(main.binding!!.labelLinear)
        assertTrue(shown() is LabelFragment)
        // dialog is called again for the button because each call reads the latest dialog; two
        // rows afterwards show both labels were saved.
        for (name in listOf("work", "homework")) {
            menuAction(main.binding!!.materialToolbar.menu, R.string.label_note_main_title)
            dialog(AddLabelDialogBinding::bind).addLabelEdt.setText(name)
            tap(dialog(AddLabelDialogBinding::bind).okBtn)
        }
        assertEquals(2, list().childCount)

        // Long-press (held, then let go), edit: "work" becomes "job" on its notes only.
        val row = labelRow("work")
        // A touch held for one second on the looper's clock drives the row's own long-press
        // handling. Both events share the down time, as MotionEvent requires.
        val down = SystemClock.uptimeMillis()
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        row.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
        assertTrue(shown() is LabelFragment)
        tap(dialog(LongClickDilaogBinding::bind).editText)
        dialog(AddLabelDialogBinding::bind).addLabelEdt.setText("job")
        tap(dialog(AddLabelDialogBinding::bind).okBtn)
        // The rename rewrites the label inside each note that had it, and leaves the homework note
        // as it was.
        assertEquals(listOf("job"), dao.getNoteById(work.id)!!.labelList)
        assertEquals(listOf("homework"), dao.getNoteById(homework.id)!!.labelList)

        tap(labelRow("job"))
        assertTrue(shown() is ShowLabelFragment)
        assertEquals(listOf("Report"), rowTitles())

        // Now that labels exist, the notes list's "more" menu reaches them; long-press, delete.
        repeat(2) { main.onBackPressedDispatcher.onBackPressed(); settle() }
        more(R.id.optionLabels)
        labelRow("job").performLongClick()
        tap(dialog(LongClickDilaogBinding::bind).deleteText)
        confirm()
        // Deleting job removes its row and strips the label from Report, leaving that note's
        // labelList empty.
        assertEquals(listOf("homework"), (0 until list().childCount).map { list().getChildAt(it).findViewById<TextView>(R.id.o000ooO0).text.toString() })
        assertEquals(emptyList<String>(), dao.getNoteById(work.id)!!.labelList)
        assertEquals(listOf("homework"), dao.getNoteById(homework.id)!!.labelList)
    }

    @Test
    fun searchFiltersByTitleAndBody() {
        note("Shopping", "milk and bread")
        note("Ideas", "a book")
        main = FirstRun.launch()
        settle()
        tap((shown() as NotesFragment).binding!!.searchText)
        assertTrue(shown() is SearchFragment)
        main.binding!!.searchEditText.setText("milk")
        settle()
        assertEquals(listOf("Shopping"), rowTitles())
        main.binding!!.searchEditText.setText("idea")
        settle()
        assertEquals(listOf("Ideas"), rowTitles())
    }

    @Test
    fun calendarDotsSelectedDayAndNewNoteOnIt() {
        // The assertions below read day(1, 3) as 3 January and day(2, 5) as 5 February 2025.
        val day = { month: Int, date: Int -> Calendar.getInstance().calendarToMillis(2025, month, date) }
        note("January", "three", created = day(1, 3))
        val february = note("February", "five", created = day(2, 5))
        main = FirstRun.launch()
        tap(main.binding!!.bottomNavigationView.findViewById(R.id.menuCalendar))
        val calendar = FragmentCalendarBinding.bind(shown().requireView())
        // The view jumps to January 2025, whose grid starts at 30 December 2024.
        calendar.calendarView.setCurrentDate(CalendarDay.from(2025, 1, 1))
        settle()
        // The month's grid: seven weekday names, then six weeks from Monday 30 December 2024.
        val grid = calendar.calendarView.getChildAt(1) as ViewGroup
        val start = LocalDate.of(2024, 12, 30)
        // The index is 7 header cells plus the day offset: 3 January is 4 days after 30 December,
        // so cell 11. The 42 cells cover six weeks, and a day counts as dotted when its text holds
        // a DotSpan.
        fun cell(date: LocalDate) = grid.getChildAt(7 + ChronoUnit.DAYS.between(start, date).toInt()) as TextView
        fun dotted() = (0 until 42).map { start.plusDays(it.toLong()) }.filter {
            (cell(it).text as Spanned).getSpans(0, cell(it).text.length, DotSpan::class.java).isNotEmpty()
        }
        assertEquals(listOf(LocalDate.of(2025, 1, 3), LocalDate.of(2025, 2, 5)), dotted())

        // A note trashed while the calendar is paused (from its editor) loses its dot on return.
        runBlocking { dao.updateSaveTypeByIds(longArrayOf(february.id), SaveType.DELETE) }
        val host = main.supportFragmentManager.findFragmentById(R.id.fragmentView)!!
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED)) {
            main.supportFragmentManager.beginTransaction().setMaxLifecycle(host, state).commitNow()
        }
        settle()
        assertEquals(listOf(LocalDate.of(2025, 1, 3)), dotted())

        // Only January is listed for 3 January: February's note falls on another day and is in the
        // trash.
        tap(cell(LocalDate.of(2025, 1, 3)))
        assertEquals(1, calendar.recyclerView.adapter!!.itemCount)

        // Plus, text note: the editor gets the selected day.
        tap(calendar.plusLottieRelative)
        tap(dialog(PlusViewDialogBinding::bind).textLayout)
        val editor = shadowOf(app).nextStartedActivity
        assertEquals(AddNoteActivity::class.java.name, editor.component!!.className)
        assertEquals(day(1, 3), editor.getLongExtra("selectedDate", 0))
        // The editor is built from the recorded intent. Finishing it with a title saves a note on
        // the selected day, so that day then holds January and Dentist.
        val add = Robolectric.buildActivity(AddNoteActivity::class.java, editor).setup().get()
        settle()
        add.activityBinding.titleEdtText.setText("Dentist")
        add.finish()
        settle()
        assertEquals(listOf("January", "Dentist").sorted(), dao.getNotesByDateAndType(day(1, 3), SaveType.ALL_NOTE).map { it.noteTitle }.sorted())

        // Month and week from the spinner.
        calendar.calendarSpinner.setSelection(1)
        settle()
        assertEquals(7 + 7, grid.childCount)

        // Once the calendar is left, a view type change no longer reaches it.
        main.onBackPressedDispatcher.onBackPressed()
        settle()
        // After the calendar is left, the dialog's choice lands on the notes list's layout
        // manager.
        more(R.id.optionViewType)
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.listLinear))
        assertTrue(list().layoutManager is LinearLayoutManager)
    }

    @Test
    fun homeBannerShowsTheMoreAppsView() {
        note("Groceries", "eggs")
        main = FirstRun.launch()
        // The remote config turns the home banner on with only the more-apps view, and lists one app.
        NotepadGlobAdsID.showGoogleBannerHome = "yes"
        NotepadGlobAdsID.onlyShowMoreAppBanner = "yes"
        RemoteConfigManagerFirebase.moreAppAdsDataList = listOf(
            Gson().fromJson("""{"appName":"Recipes","appDescription":"Cook","appLink":"https://example.com"}""", MoreAppAdsData::class.java)
        )
        try {
            // The notes screen is left and shown again, and the banner is checked once it is back.
            more(R.id.optionPrivacyNotes)
            main.onBackPressedDispatcher.onBackPressed()
            settle()
            assertTrue(main.binding!!.flBanner.isShown)
            assertEquals("Recipes", main.binding!!.flBanner.findViewById<TextView>(R.id.more_app_name).text.toString())
            // On a phone with no browser the link goes to the system's chooser, which says so.
            shadowOf(app).checkActivities(true)
            val chooser = ComponentName("android", "ChooserActivity")
            shadowOf(app.packageManager).addActivityIfNotPresent(chooser)
            shadowOf(app.packageManager).addIntentFilterForActivity(chooser, IntentFilter(Intent.ACTION_CHOOSER).apply { addCategory(Intent.CATEGORY_DEFAULT) })
            tap(main.binding!!.flBanner.findViewById(R.id.more_app_button))
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(main).nextStartedActivity.action)
        } finally {
            NotepadGlobAdsID.showGoogleBannerHome = ""
            NotepadGlobAdsID.onlyShowMoreAppBanner = "no"
            RemoteConfigManagerFirebase.moreAppAdsDataList = ArrayList()
        }
    }
}
