/*
 * Drives the SDK's US privacy-rights bottom sheet and its per-state screen inside a Robolectric
 * host activity, and checks that the string packs follow the device language. Each test gets a
 * fresh AppCompatActivity host and asks the SDK for the sheet through showSheet. It then idles the
 * main looper so the fragment is committed before its view is read. The first test runs the sheet,
 * a rotation, the state list, accept, the state screen and the opt-out switch in that order; the
 * second test changes qualifiers between reading the sheet and the service's notification.
 */
package com.calldorado.ui.settings

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.calldorado.Calldorado
import com.calldorado.CalldoradoApplication
import com.calldorado.android.R
import com.calldorado.receivers.LegacyForegroundService
import com.calldorado.util.LegislationUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** The host's US state privacy-rights entry, through the SDK's sheet and state screen; the string packs. */
@RunWith(RobolectricTestRunner::class)
class UsaLegislationTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * recreate() on this controller replaces the activity, which is why host is a getter and not a
     * stored value.
     */
    private val hostController = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
    private val host get() = hostController.get()

    /** The host asks for the dialog, as its permission screen does. */
    private fun showSheet(result: (Boolean) -> Unit = {}): android.view.View {
        // Idling lets the fragment manager commit the sheet; without it findFragmentByTag returns
        // null and the !! throws.
        Calldorado.showUSALegislationDialog(host, host.supportFragmentManager) { result(it) }
        shadowOf(Looper.getMainLooper()).idle()
        return host.supportFragmentManager.findFragmentByTag("UsaLegislationBottomSheet")!!.requireView()
    }

    @Test
    fun aPickedStateShowsItsTextsAndItsOptOutIsKeptAndReturnedToTheHost() {
        val configs = CalldoradoApplication.getInstance(app).configs
        // The ### markers around "the policy" are dropped on screen, as the body_content assertion
        // shows.
        configs.clientConfig.setStateTexts("Colorado rights", "Opt out here, see ###the policy###.", LegislationUtil.UsaStates.COLORADO)
        var answer: Boolean? = null
        showSheet { answer = it }
        // The phone turns while the sheet is shown: the sheet comes back with its list.
        hostController.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // The recreated host holds a new fragment, so the sheet is looked up again by the same
        // tag.
        val sheet = host.supportFragmentManager.findFragmentByTag("UsaLegislationBottomSheet")!!.requireView()

        val list = sheet.findViewById<RecyclerView>(R.id.cdo_usa_legislation_rv)
        val states = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.state_name).text.toString() }
        assertEquals(listOf("California", "Colorado", "Connecticut", "Utah", "Virginia", "Other"), states)
        // Index 1 is Colorado in the order just asserted.
        list.getChildAt(1).performClick()
        sheet.findViewById<Button>(R.id.cdo_usa_legislation_accept).performClick()

        // The accept click only records the start on the host; building the activity from that
        // intent gives it the picked state.
        val screen = Robolectric.buildActivity(StateLegislationActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        assertEquals("Colorado rights", screen.findViewById<TextView>(R.id.body_title).text.toString())
        assertEquals("Opt out here, see the policy.", screen.findViewById<TextView>(R.id.body_content).text.toString())
        val optOut = screen.findViewById<SwitchCompat>(R.id.checkbox_toggle)
        // An unchecked switch, once clicked, leaves data selling not accepted, passes false to the
        // host's callback and shows the saved toast.
        assertFalse(optOut.isChecked)
        optOut.performClick()
        assertFalse(configs.permissionsConfig.isDataSellAccepted)
        assertEquals(false, answer)
        assertEquals("Your choice has been saved", ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "tr")
    fun theScreensShowThePackOfTheDeviceLanguage() {
        // Turkish: the sheet's button.
        assertEquals("Tamam, anladım", showSheet().findViewById<Button>(R.id.cdo_usa_legislation_accept).text.toString())

        // Arabic: the call notification while the caller is looked up.
        RuntimeEnvironment.setQualifiers("ar")
        // With the notification permission, a start with a null intent makes the service post its
        // lookup notification, which is read back by that id.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Robolectric.buildService(LegacyForegroundService::class.java).create().get().onStartCommand(null, 0, 1)
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(11553353)
        assertEquals("جاري البحث.... ", notification.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }
}
