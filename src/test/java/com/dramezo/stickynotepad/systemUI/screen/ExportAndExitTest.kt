/*
 * Runs Robolectric tests on the notes list: exporting selected notes as text and CSV to a file the
 * user picks, and the dialogs shown when back is pressed on the list. Each test starts by calling
 * AppStatics.forget. The ad flags and the more-app list are global values the second test changes,
 * so they are set back after every test. Export goes through these steps: a long press selects a
 * note, the export button opens a popup, the format row and the save view start a create-document
 * request, and the result the test sends back names the file to write.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.AppStatics
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.extra.dialog.ExitDialogAds
import com.dramezo.stickynotepad.extra.dialog.ExitDialogNormal
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.setupAds.moregetdata.MoreAppAdsData
import com.google.gson.Gson
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The notes list's export of a selected note, and leaving the app from the notes list. */
@RunWith(RobolectricTestRunner::class)
class ExportAndExitTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Called before each test so it starts from a fresh state.
     */
    @Before
    fun setUp() = AppStatics.forget()

    /**
     * Restores the global ad flags and the more-app list the exit test overrides, so later tests
     * see "yes", "no" and an empty list.
     */
    @After
    fun tearDown() {
        NotepadGlobAdsID.isExitDialogAdsShow = "yes"
        NotepadGlobAdsID.isShowMoreAppNative = "no"
        RemoteConfigManagerFirebase.moreAppAdsDataList = ArrayList()
    }

    /**
     * Clicks, then lets FirstRun.idle run the work the click posted.
     */
    private fun tap(view: View) {
        view.performClick()
        FirstRun.idle()
    }

    @Test
    fun selectedNotesExportAsTextAndCsvAndAreSavedWhereTheUserPicks() {
        val dao = NotepadDatabase.getDatabase(app).getNotepadDao()
        // Two notes, "Alpha" and "Beta", each with body "<title> body".
        for (title in listOf("Alpha", "Beta")) dao.insertNote(NotepadModel(0, ActionType.NOTES, SaveType.ALL_NOTE, title,
            1, "$title body", emptyList(), ItemBG.FIRST, false, emptyList(), emptyList(), emptyList(), 0, 0, emptyList(), false))
        val main = FirstRun.launch()
        val list = main.findViewById<RecyclerView>(R.id.mainRecyclerView)

        // Round 0 long-presses the first list child and exports it as txt, and round 1 does the
        // same for the second child as csv. Each round returns the text written to its picked
        // file.
        val exported = listOf("txt" to R.id.exportTextLayout, "csv" to R.id.exportCsvLayout).mapIndexed { index, (type, row) ->
            list.getChildAt(index).performLongClick()
            FirstRun.idle()
            tap(main.binding!!.exportLinear)
            tap(shadowOf(app).latestPopupWindow.contentView.findViewById(row))
            FirstRun.await { ShadowDialog.getLatestDialog()?.isShowing == true }
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.saveLayout))

            // An empty file the create-document result points to; the wait below is for it to
            // become non-empty.
            val saved = File(app.filesDir, "saved.$type").apply { createNewFile() }
            val request = shadowOf(main).nextStartedActivityForResult
            assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.intent.action)
            shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(saved)))
            FirstRun.await { saved.length() > 0 }
            // Back is pressed after each round, before the next long press.
            main.onBackPressed()
            FirstRun.idle()
            saved.readText()
        }
        // The CSV begins with the header "Title,Content"; on failure the message shows the whole
        // export.
        assertTrue(exported[1], exported[1].startsWith("Title,Content"))
        // List order is not assumed. single() matches each export to exactly the one note whose
        // title and body it holds, and fails if it holds both or neither. The set check then
        // proves the two exports hold different notes.
        val titles = exported.map { text -> listOf("Alpha", "Beta").single { text.contains(it) && text.contains("$it body") } }
        assertEquals(setOf("Alpha", "Beta"), titles.toSet())

        // The app is closed while the picker is open: the notes list that comes back has no export
        // to write, so the picked file keeps what it held and no saved message shows.
        list.getChildAt(0).performLongClick()
        FirstRun.idle()
        tap(main.binding!!.exportLinear)
        tap(shadowOf(app).latestPopupWindow.contentView.findViewById(R.id.exportTextLayout))
        FirstRun.await { ShadowDialog.getLatestDialog()?.isShowing == true }
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.saveLayout))
        val request = shadowOf(main).nextStartedActivityForResult
        // The activity's own controller is read from the shadow so its state can be saved while
        // the picker is open.
        val state = Bundle().also { ReflectionHelpers.getField<ActivityController<BasicActivity>>(shadowOf(main), "controller").saveInstanceState(it) }
        // A fresh BasicActivity is set up from that saved state, as when the app comes back after
        // being closed.
        val restored = Robolectric.buildActivity(BasicActivity::class.java).setup(state).get()
        val kept = File(app.filesDir, "kept.txt").apply { writeText("kept") }
        ShadowToast.reset()
        // The result is sent under the request code of the old activity's request.
        shadowOf(restored).callOnActivityResult(request.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(kept)))
        // Twenty rounds of idle and a 10 ms sleep give any background write time to run before the
        // file and toast are checked.
        repeat(20) { FirstRun.idle(); Thread.sleep(10) }
        assertEquals("kept", kept.readText())
        assertEquals(0, ShadowToast.shownToastCount())
    }

    @Test
    fun backOnTheNotesListAsksBeforeLeaving() {
        val main = FirstRun.launch()
        // The native ad never fills here, so the sheet falls back to the listed app.
        NotepadGlobAdsID.isShowMoreAppNative = "yes"
        RemoteConfigManagerFirebase.moreAppAdsDataList =
            mutableListOf(Gson().fromJson("""{"appName":"Listed App","appLink":"https://example.com"}""", MoreAppAdsData::class.java))
        main.onBackPressed()
        FirstRun.idle()
        // The activity's controller, read from the shadow, so the screen can be recreated with the
        // exit dialog open.
        val controller = ReflectionHelpers.getField<ActivityController<BasicActivity>>(shadowOf(main), "controller")
        controller.recreate()
        FirstRun.idle()
        // After recreation exactly one ExitDialogAds fragment is found in the new fragment
        // manager, so the dialog survives recreation.
        val exitAds = controller.get().supportFragmentManager.fragments.filterIsInstance<ExitDialogAds>().single()
        val adFrame = exitAds.requireView().findViewById<View>(R.id.ad_frame_layout)
        // The ad frame shows, holding the name from the listed app.
        assertTrue(adFrame.isShown)
        assertEquals("Listed App", adFrame.findViewById<TextView>(R.id.more_app_name).text.toString())
        // The exit button finishes the activity.
        tap(exitAds.requireView().findViewById(R.id.exit_btn))
        assertTrue(controller.get().isFinishing)

        // Without the remote flag: the plain exit dialog, on the third back press from the list.
        NotepadGlobAdsID.isExitDialogAdsShow = "no"
        val next = FirstRun.launch()
        // appCount is stored as 2 before the press, and the single back press then shows
        // ExitDialogNormal.
        NotepadPref(app).putInt2("appCount", 2)
        next.onBackPressed()
        val exit = ShadowDialog.getLatestDialog() as ExitDialogNormal
        tap(exit.findViewById<View>(R.id.exitButton)!!)
        assertTrue(next.isFinishing)
    }
}
