package com.calldorado.receivers

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.widget.CompoundButton
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.ui.aftercall.CallerIdActivity
import com.calldorado.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CallLogManager
import unnamed.SettingsHandler
import unnamed.StatsDatabase
import java.time.Duration

/**
 * A phone-state broadcast through the SDK's receiver and service to the after-call screen. The
 * SDK's classes are instrumented so that their clock is the test's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calldorado", "unnamed"])
class CallFlowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var service: LegacyForegroundService

    /** The phone's contacts: one contact, "Ann", with the number 5551234. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val cursor = MatrixCursor(arrayOf(ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.DISPLAY_NAME))
            if (uri.lastPathSegment == CONTACT) cursor.addRow(arrayOf<Any>(7L, "Ann"))
            return cursor
        }
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun setUp() {
        SettingsHandler.instance = null
        StatsDatabase.instance = null
        CallLogManager.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(Contacts::class.java, ContactsContract.AUTHORITY)
        // The host accepts the terms and starts the SDK, as its permission screen does.
        Calldorado.acceptConditions(app, hashMapOf(Calldorado.Condition.EULA to true, Calldorado.Condition.PRIVACY_POLICY to true))
        Calldorado.start(app)
        service = Robolectric.buildService(LegacyForegroundService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, LegacyForegroundService::class.java), service.onBind(null))
    }

    private fun phoneState(state: String, number: String? = null) {
        val intent = Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED).putExtra(TelephonyManager.EXTRA_STATE, state)
        if (number != null) intent.putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number)
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
        // The system would deliver the service start that the bound service asked for.
        val started = shadowOf(app).allStartedServices.last()
        shadowOf(app).clearStartedServices()
        service.onStartCommand(started, 0, 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun talk(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun afterCallScreen(): String? {
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null && intent.component?.className != CallerIdActivity::class.java.name) {
            intent = shadowOf(app).nextStartedActivity
        }
        return intent?.component?.className
    }

    @Test
    fun missedCallFromAContactOpensTheAfterCallScreenUnlessMissedCallsAreOff() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(CallerIdActivity::class.java.name, afterCallScreen())

        // The user turns missed calls off in the SDK's settings, which the host opens.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Calldorado.createSettingsActivity(host)
        Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .findViewById<CompoundButton>(R.id.cdo_setting_missed_calls).performClick()
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())
    }

    @Test
    fun completedAndOutgoingCallsOpenTheAfterCallScreenUnlessCompletedCallsAreOff() {
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK)
        talk(30)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(CallerIdActivity::class.java.name, afterCallScreen())

        // An outgoing call to a number that is not a contact: the lookup finds nobody.
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "5559876")
        talk(30)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(CallerIdActivity::class.java.name, afterCallScreen())

        SettingsHandler.getInstance(app).setCompletedCalls(false)
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, CONTACT)
        talk(30)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())
    }

    @Test
    fun anEmergencyOrABlockedNumberOpensNothing() {
        phoneState(TelephonyManager.EXTRA_STATE_OFFHOOK, "911")
        talk(30)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())

        // The call blocker marks the ending call as blocked.
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        CalldoradoApplication.getInstance(app).configs.blockConfig.setNumberBlocked(true)
        phoneState(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())
    }

    companion object {
        const val CONTACT = "5551234"
    }
}
