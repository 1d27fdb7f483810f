/*
 * Each test fills a fake call log through an in-memory content provider, sends a ringing state and
 * then an idle state through PhoneCalls, takes the CallerIdActivity intent the SDK starts, and
 * builds that screen to check its card list, avatar and stored records. setUp clears the
 * singletons of the settings, stats, call-log, DB-helper and interaction classes so that
 * getInstance rebuilds them against this test's app instead of keeping an earlier test's state. It
 * also registers both providers before PhoneCalls is made. Card types are compared as plain
 * numbers taken from the adapter.
 */
package com.calldorado.ui.aftercall

import android.Manifest
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.Looper
import android.provider.CallLog
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.receivers.PhoneCalls
import com.dramezo.stickynotepad.FirstRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import unnamed.CallLogDbHelper
import unnamed.CallLogEntry
import unnamed.CallLogManager
import unnamed.CardListItem
import unnamed.CardRecyclerAdapter
import unnamed.InteractionStore
import unnamed.SettingsHandler
import unnamed.StatsDatabase
import unnamed.TextShapeDrawable
import unnamed.UnansweredCallList

/** The after-call screen's cards, avatar and records, after a phone-state broadcast of a missed call. */
@RunWith(RobolectricTestRunner::class)
class AfterCallCardsTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var phone: PhoneCalls
    /**
     * Taken once per test instance; logged call dates and the later stamp checks are all measured
     * from this one value.
     */
    private val now = System.currentTimeMillis()

    /** The phone's call log, a table the queries run against. */
    class Calls : ContentProvider() {
        // A fresh in-memory SQLite database (create(null)) belongs to each provider instance, so
        // each test starts with an empty log.
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE calls (_id INTEGER PRIMARY KEY, number TEXT, date INTEGER, duration INTEGER, type INTEGER, name TEXT)")
        }
        override fun onCreate() = true
        // The uri is ignored and projection, selection, args and order pass straight to SQLite, so
        // every call-log uri reads the same table.
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor =
            db.query("calls", projection, selection, args, null, null, order)
        override fun getType(uri: Uri): String? = null
        // The row id returned by SQLite is appended to the given uri as the result.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = uri.buildUpon().appendPath("${db.insert("calls", null, values)}").build()
        // Delete and update change nothing and report zero rows.
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        SettingsHandler.instance = null
        StatsDatabase.instance = null
        CallLogManager.instance = null
        CallLogDbHelper.instance = null
        InteractionStore.instance = null
        // With invalid image data disallowed, decoding data that is not a real image gives no
        // bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_CALL_LOG)
        // Contacts are served by the provider class nested in PhoneCalls, and calls by the table
        // above, under the platform authorities the SDK queries.
        Robolectric.setupContentProvider(PhoneCalls.Contacts::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(Calls::class.java, CallLog.AUTHORITY)
        phone = PhoneCalls(app)
    }

    /**
     * Adds one row for NUMBER with zero duration, dated ago ms before now. For example, ago =
     * 60_000 dates it one minute back. A null name puts NULL in the cached-name column.
     */
    private fun logCall(type: Int, ago: Long, name: String? = null) {
        app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
            put(CallLog.Calls.NUMBER, NUMBER); put(CallLog.Calls.DATE, now - ago); put(CallLog.Calls.DURATION, 0)
            put(CallLog.Calls.TYPE, type); put(CallLog.Calls.CACHED_NAME, name)
        })
    }

    /** A missed call from the number, then the after-call screen the service opens for it. */
    private fun missedCall(number: String = NUMBER): CallerIdActivity {
        CalldoradoApplication.getInstance(app).configs.bgT().PdM("")
        // Ringing followed by idle, with no offhook state in between, is the missed-call sequence;
        // the idle state carries no number.
        phone.state(TelephonyManager.EXTRA_STATE_RINGING, number)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        // nextStartedActivity removes each intent it returns, so any other screens started before
        // the after-call screen are skipped and consumed here.
        var intent = shadowOf(app).nextStartedActivity
        while (intent.component?.className != CallerIdActivity::class.java.name) intent = shadowOf(app).nextStartedActivity
        // the call info is read from the call log off the main thread
        if (number == NUMBER) FirstRun.await { CalldoradoApplication.getInstance(app).configs.bgT().KRA().isNotEmpty() }
        // The screen is built from the caught intent, so it gets the extras the SDK put there;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(CallerIdActivity::class.java, intent).setup().get()
    }

    /**
     * The cards are read from the adapter's list rather than from child views, so cards that are
     * not laid out still count.
     */
    private fun cards(screen: CallerIdActivity): List<CardListItem> =
        (screen.findViewById<RecyclerView>(R.id.cdo_card_list).adapter as CardRecyclerAdapter).cards

    @Test
    fun theScreenListsTheCallInfoCardWithTheCountAndTheInitialsAndATappedCardScores() {
        // Three missed calls at one, two and three minutes ago.
        repeat(3) { logCall(CallLog.Calls.MISSED_TYPE, 60_000L * (it + 1)) }
        val screen = missedCall()

        // all three calls are today, so today, this week and this month count three each
        val list = screen.findViewById<RecyclerView>(R.id.cdo_card_list)
        // Exactly one card is expected.
        assertEquals(listOf(300), cards(screen).map { it.type })
        val body = list.getChildAt(0).findViewById<TextView>(R.id.card_listitem_tvbody).text.toString()
        // Any of the three spans matches, because each span counts the same three calls.
        assertTrue(body, body.matches(Regex("Calls with Anna Berg (today|this week|this month): 3")))
        val avatar = screen.findViewById<FrameLayout>(R.id.cdo_caller_avatar).getChildAt(0) as ImageView
        // The avatar's drawable is set later, so the test waits until it is a TextShapeDrawable
        // before reading its text.
        FirstRun.await { avatar.drawable is TextShapeDrawable }
        assertEquals("A.B", (avatar.drawable as TextShapeDrawable).text)

        list.getChildAt(0).performClick()
        // After one tap, the interaction score stored under the card's type is 2.0.
        assertEquals(2.0, InteractionStore.getInstance(app).interactionScores[300])
        // the show is recorded for the number, with its time in full
        assertTrue(CallLogDbHelper.getInstance(app).wasShownRecently(NUMBER, System.currentTimeMillis()))
        // 30L keeps the sum in Long: 30 × 24 × 3,600,000 = 2,592,000,000, which is more than Int
        // can hold. A time thirty days ahead finds the stored stamp older than a day.
        assertTrue(CallLogDbHelper.getInstance(app).isStampOlderThanDay(NUMBER, now + 30L * 24 * 3600_000))
    }

    @Test
    fun eachSpanOfTheCallInfoTextGoesWithItsOwnCount() {
        // Distinct counts (3, 4, 6) let each text be matched to its own counter.
        val entry = CallLogEntry().apply { setDailyCounter(3); setWeeklyCounter(4); setMonthlyCounter(6) }
        // Each index from 0 to 2 selects a span. The text is that span's description followed by
        // the counter, and it is compared as a set, so the order of the indices does not matter.
        val texts = (0..2).map { entry.setTimeSpanIndicator(it); entry.getSpanDescription(app) + entry.counter }
        assertEquals(setOf("Calls with xxx today: 3", "Calls with xxx this week: 4", "Calls with xxx this month: 6"), texts.toSet())
    }

    @Test
    fun aSpamPatternShowsTheCallLogCardOnceThenRestsForFiveHoursAndAfterTwoShows() {
        // five calls each way with the same name over the last days
        repeat(5) {
            // Ten rows, all with the same cached name: outgoing calls at 2, 4, 6, 8 and 10 hours
            // back, each with an incoming call one minute earlier.
            logCall(CallLog.Calls.OUTGOING_TYPE, 7_200_000L * (it + 1), "Anna Berg")
            logCall(CallLog.Calls.INCOMING_TYPE, 7_200_000L * (it + 1) + 60_000, "Anna Berg")
        }
        val config = CalldoradoApplication.getInstance(app).configs.bgT()
        assertTrue(480 in cards(missedCall()).map { it.type })
        // A second screen straight after the first no longer lists the card.
        assertFalse(480 in cards(missedCall()).map { it.type })
        // Cai gets a time six hours before now; after that the card shows on the next screen.
        config.Cai(now - 6 * 3_600_000L)
        assertTrue(480 in cards(missedCall()).map { it.type })
        config.Cai(now - 6 * 3_600_000L)
        // The same call again does not bring the card back after it has been shown twice.
        assertFalse(480 in cards(missedCall()).map { it.type })
    }

    @Test
    fun twoUnansweredCallsAreQueuedAndReadBack() {
        missedCall()
        // The second number has no rows in the fake log, so this screen is built without waiting.
        missedCall(OTHER)
        val queue = UnansweredCallList.getInstance(app)
        // The first field of each entry is the number, with the newest miss first.
        assertEquals(listOf(OTHER, NUMBER), (0 until queue.countItems()).map { queue.getField(it, 0) })
        // getNextCall with the second number gives the entry queued after it, which is the default
        // number.
        assertEquals(NUMBER, queue.getNextCall(OTHER)[0])
    }

    @Test
    fun theGamesCardOpensItsPageInACustomTab() {
        // One screen with a single action makes that action the first and only card; the page
        // address is read from its own preferences file.
        app.getSharedPreferences("cdo_config_callinfo", 0).edit()
            .putString("cardScreens", """{"screens":[{"name":"missed","actions":[{"name":"gamezop"}]}]}""").commit()
        app.getSharedPreferences("cdo_config_gamezop", 0).edit().putString("gameZopUrl", "http://localhost/games").commit()
        val card = missedCall().findViewById<RecyclerView>(R.id.cdo_card_list).getChildAt(0)
        // A real down/up pair is sent at the card's centre, and the looper is idled after each
        // event so that anything the touch handling posts runs before the check.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            card.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, card.width / 2f, card.height / 2f, 0))
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The next started activity carries the configured page address as its data string.
        assertEquals("http://localhost/games", shadowOf(app).nextStartedActivity.dataString)
    }

    companion object {
        /**
         * The first test expects a caller name in the card text even though its logged rows carry
         * no name, so that name comes from the contacts provider registered in setUp.
         */
        const val NUMBER = PhoneCalls.CONTACT
        const val OTHER = "5559876"
    }
}
