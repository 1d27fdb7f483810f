/*
 * A saved vertical position is set through configs.dRj(), the phone rings through PhoneCalls, and
 * the test checks the single view that the shadow window manager holds. Its y matches the saved
 * value, a drag moves it and the new y is read back from the same config object, and the idle
 * state removes it. setUp clears SettingsHandler's singleton and grants phone-state permission and
 * overlay drawing before PhoneCalls is made.
 */
package com.calldorado.ui.wic

import android.Manifest
import android.app.Application
import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import com.calldorado.CalldoradoApplication
import com.calldorado.receivers.PhoneCalls
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl
import unnamed.SettingsHandler

/** The window shown over other apps during a call, from a phone-state broadcast. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calldorado", "unnamed"])
class WicWindowTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private lateinit var phone: PhoneCalls

    @Before
    fun setUp() {
        SettingsHandler.instance = null
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE)
        ShadowSettings.setCanDrawOverlays(true)
        phone = PhoneCalls(app)
    }

    /**
     * Every view added to the window manager, as recorded by the Robolectric shadow.
     */
    private fun windows(): List<View> =
        Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views

    /**
     * Down time and event time are both the current uptime, and x is fixed at 100, so only y
     * varies between events.
     */
    private fun touch(view: View, action: Int, y: Float) {
        val now = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, y, 0))
    }

    @Test
    fun duringACallTheWindowShowsAtTheSavedPlaceMovesWhenDraggedAndGoesAtIdle() {
        val position = CalldoradoApplication.getInstance(app).configs.dRj()
        // The value 120 given to mvI is the y the window is expected to open at.
        position.mvI(120)

        phone.state(TelephonyManager.EXTRA_STATE_RINGING, "5551234")
        val window = windows().single()
        assertEquals(120, (window.layoutParams as WindowManager.LayoutParams).y)

        // Down at 300 and up at 350 is a 50 px drag, which moves y from 120 to 170.
        touch(window, MotionEvent.ACTION_DOWN, 300f)
        touch(window, MotionEvent.ACTION_MOVE, 350f)
        touch(window, MotionEvent.ACTION_UP, 350f)
        assertEquals(170, (window.layoutParams as WindowManager.LayoutParams).y)
        // Reading sTG afterwards gives 170, so the dragged position is kept.
        assertEquals(170, position.sTG())

        phone.state(TelephonyManager.EXTRA_STATE_IDLE)
        assertTrue(windows().isEmpty())
    }
}
