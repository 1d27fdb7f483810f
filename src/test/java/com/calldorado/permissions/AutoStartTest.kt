/*
 * Drives the SDK's first start on a phone that reports such a maker. After the terms are accepted,
 * start launches PermissionCheckActivity, and its dialog's positive button opens the maker's
 * autostart screen. A second start then launches nothing.
 */
package com.calldorado.permissions

import android.app.AlertDialog
import android.app.Application
import android.content.pm.PackageInfo
import android.os.Build
import android.os.Looper
import com.calldorado.Calldorado
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import unnamed.AutoStartHelper

/** The autostart prompt on a phone whose maker stops apps from starting on their own. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.calldorado", "unnamed"])
class AutoStartTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    /**
     * Saved before the test changes Build.BRAND so tearDown can put it back; the field is static
     * and would otherwise outlive the test.
     */
    private val brand = Build.BRAND

    @After
    fun tearDown() = ReflectionHelpers.setStaticField(Build::class.java, "BRAND", brand)

    @Test
    fun theFirstStartAsksForAutostartAndYesOpensTheMakersScreenOnce() {
        // Clears the helper's singleton so state from an earlier test cannot suppress the prompt.
        AutoStartHelper.instance = null
        ReflectionHelpers.setStaticField(Build::class.java, "BRAND", "Xiaomi")
        // Makes the package manager list the maker's security package as installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.miui.securitycenter" })
        Calldorado.acceptConditions(app, hashMapOf(Calldorado.Condition.EULA to true, Calldorado.Condition.PRIVACY_POLICY to true))

        Calldorado.start(app)
        val prompt = shadowOf(app).nextStartedActivity
        assertEquals(PermissionCheckActivity::class.java.name, prompt.component!!.className)
        Robolectric.buildActivity(PermissionCheckActivity::class.java, prompt).setup()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Runs the work the click posted to the main thread before the started activity is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.miui.permcenter.autostart.AutoStartManagementActivity",
            shadowOf(app).nextStartedActivity.component!!.className)

        // Asked once: the next prompt waits two days.
        Calldorado.start(app)
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
