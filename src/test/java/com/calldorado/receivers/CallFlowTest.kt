package com.calldorado.receivers

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.TelephonyManager
import android.widget.CompoundButton
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.receivers.PhoneCalls.Companion.CONTACT
import com.calldorado.ui.aftercall.CallerIdActivity
import com.calldorado.ui.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
    private lateinit var phone: PhoneCalls

    @Before
    fun setUp() {
        SettingsHandler.instance = null
        StatsDatabase.instance = null
        CallLogManager.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneCalls.Contacts::class.java, ContactsContract.AUTHORITY)
        // The host accepts the terms and starts the SDK, as its permission screen does.
        phone = PhoneCalls(app)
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
        phone.state(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(CallerIdActivity::class.java.name, afterCallScreen())

        // The user turns missed calls off in the SDK's settings, which the host opens.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Calldorado.createSettingsActivity(host)
        Robolectric.buildActivity(SettingsActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
            .findViewById<CompoundButton>(R.id.cdo_setting_missed_calls).performClick()
        phone.state(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())

        // Started again by the system with no call while the phone is idle, and with notifications
        // not allowed, the service still stops by itself.
        val service = Robolectric.buildService(LegacyForegroundService::class.java).create().get()
        service.onStartCommand(null, 0, 1)
        talk(20)
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun completedAndOutgoingCallsOpenTheAfterCallScreenUnlessCompletedCallsAreOff() {
        phone.state(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        phone.state(TelephonyManager.EXTRA_STATE_OFFHOOK)
        talk(30)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(CallerIdActivity::class.java.name, afterCallScreen())

        // An outgoing call to a number that is not a contact: the lookup finds nobody.
        phone.state(TelephonyManager.EXTRA_STATE_OFFHOOK, "5559876")
        talk(30)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertEquals(CallerIdActivity::class.java.name, afterCallScreen())

        SettingsHandler.getInstance(app).setCompletedCalls(false)
        phone.state(TelephonyManager.EXTRA_STATE_OFFHOOK, CONTACT)
        talk(30)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())
    }

    @Test
    fun anEmergencyOrABlockedNumberOpensNothing() {
        phone.state(TelephonyManager.EXTRA_STATE_OFFHOOK, "911")
        talk(30)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())

        // The call blocker marks the ending call as blocked.
        phone.state(TelephonyManager.EXTRA_STATE_RINGING, CONTACT)
        CalldoradoApplication.getInstance(app).configs.blockConfig.setNumberBlocked(true)
        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertNull(afterCallScreen())
    }
}
