/*
 * Checks the app's view inside the SDK's after-call activity, and the broadcast switch for Meta
 * event logging. The first test seeds Room with a note and a list, then fakes a ringing call that
 * goes idle through PhoneCalls. It builds CallerIdActivity from that call's intent and waits for
 * the notes adapter. Clicks on the rows and on the add button then yield editor intents. After the
 * activity is destroyed, the view model keeps reading while the adapter stays unchanged. The
 * second test sends enable and disable broadcasts and looks for the logged event under the
 * MetaLogger tag.
 */
package com.dramezo.stickynotepad.callEnd

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.telephony.TelephonyManager
import android.util.Log
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.CalldoradoApplication
import com.calldorado.receivers.PhoneCalls
import com.calldorado.ui.aftercall.CallerIdActivity
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.CallNotesItemBinding
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.objects.MetaLogger
import com.dramezo.stickynotepad.receiver.LoggingControlReceiver
import com.dramezo.stickynotepad.systemUI.screen.AddListActivity
import com.dramezo.stickynotepad.systemUI.screen.AddNoteActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.util.ReflectionHelpers

/** The app's view on the after-call screen, and its receivers of analytics and logging broadcasts. */
@RunWith(RobolectricTestRunner::class)
class AfterCallNotesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Every other field is fixed, so only the type, title and checked items vary; a LIST note
     * carries its items.
     */
    private fun note(type: ActionType, title: String, items: List<ListCheckedModel> = emptyList()) =
        NotepadModel(0, type, SaveType.ALL_NOTE, title, 1, "", items, ItemBG.FIRST, false, emptyList(), emptyList(),
            emptyList(), 0, 0, emptyList(), false)

    private fun nextStarted(): Intent = shadowOf(app).nextStartedActivity

    // a screen tall enough for both rows under the caller's details
    @Test
    @Config(qualifiers = "h800dp")
    fun aCallEndShowsTheNotesWhichOpenTheirEditorsAndAddListOpensTheListEditor() {
        // The database is a shared instance, so it is emptied first; otherwise rows from other
        // tests would break the count of two.
        val dao = NotepadDatabase.getDatabase(app).apply { clearAllTables() }.getNotepadDao()
        // made today at 3:30 PM; createdDate holds the day's midnight, as the editor stores it
        fun today(hour: Int, minute: Int) = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute) }.timeInMillis
        // The returned id is what the editor intent must carry when this row is tapped.
        val noteId = dao.insertNote(note(ActionType.NOTES, "Call Ann back").copy(saveTime = today(15, 30), createdDate = today(0, 0)))
        dao.insertNote(note(ActionType.LIST, "Shopping", listOf(ListCheckedModel("milk", true))))
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        val phone = PhoneCalls(app)
        phone.state(TelephonyManager.EXTRA_STATE_RINGING, PhoneCalls.CONTACT)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE, PhoneCalls.CONTACT)
        var intent = nextStarted()
        // Activities started before the after-call screen are skipped.
        while (intent.component?.className != CallerIdActivity::class.java.name) intent = nextStarted()
        val controller = Robolectric.buildActivity(CallerIdActivity::class.java, intent).setup()
        // The container id comes from the SDK's R and the views inside it from the app's R.
        val view = controller.get().findViewById<FrameLayout>(com.calldorado.android.R.id.cdo_custom_view_container)
        val list = view.findViewById<RecyclerView>(R.id.recyclerview)
        // the notes are read on Room's thread
        FirstRun.await { list.childCount == 2 }
        val titles = (0 until list.childCount).map { CallNotesItemBinding.bind(list.getChildAt(it)).titleText.text.toString() }
        assertEquals(setOf("Call Ann back", "Shopping"), titles.toSet())
        // A note saved today shows only its time of day: 15:30 becomes 3:30 PM.
        assertEquals("3:30 PM", CallNotesItemBinding.bind(list.getChildAt(titles.indexOf("Call Ann back"))).dateText.text.toString())
        // a row's selection update rebinds it
        list.adapter!!.notifyItemChanged(0, "selection")
        shadowOf(Looper.getMainLooper()).idle()

        // Rows are found by title index because the order of the two rows is not fixed.
        list.getChildAt(titles.indexOf("Call Ann back")).performClick()
        val editor = nextStarted()
        assertEquals(AddNoteActivity::class.java.name, editor.component?.className)
        assertEquals(noteId, editor.getLongExtra("dataID", 0))
        assertTrue(editor.getBooleanExtra("isFromCall", false))
        view.findViewById<android.view.View>(R.id.addNewList).performClick()
        assertEquals(AddListActivity::class.java.name, nextStarted().component?.className)

        // The screen closes: its list no longer follows the notes, which the view model still reads.
        val model = ReflectionHelpers.getField<NotepadViewModel>(CalldoradoApplication.getInstance(app).aftercallCustomView, "viewModel")
        controller.destroy()
        dao.insertNote(note(ActionType.NOTES, "Later"))
        // Three items prove that the new note was read; the idle rounds give any stale observer
        // time to reach the adapter, which must still hold two.
        FirstRun.await { model.notepadItems.value?.size == 3 }
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun metaLoggingIsSwitchedByBroadcast() {
        // Initialize runs before each check so the stored switch takes effect. The log is cleared
        // so only this broadcast's lines count.
        fun metaEventsLogged(): Boolean {
            // the switch is kept for the logger's next start
            MetaLogger.initialize(app)
            ShadowLog.clear()
            app.sendBroadcast(Intent("custom_firebase_event").putExtra("eventName", "note_saved").putExtra("eventType", "firebase"))
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowLog.getLogsForTag("MetaLogger").any { it.msg == "Logging Meta event: note_saved" }
        }
        // One template holds the provider extra; each copy gets the enable or the disable action.
        val switch = Intent().putExtra(LoggingControlReceiver.EXTRA_PROVIDER, LoggingControlReceiver.PROVIDER_META)
        app.sendBroadcast(Intent(switch).setAction(LoggingControlReceiver.ACTION_ENABLE_LOGGING))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(metaEventsLogged())
        app.sendBroadcast(Intent(switch).setAction(LoggingControlReceiver.ACTION_DISABLE_LOGGING))
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(metaEventsLogged())
    }
}
