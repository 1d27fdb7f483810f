/*
 * launch builds each activity from the intent the previous one started, settles the main looper
 * and answers the screen by its type, until it reaches BasicActivity. answer taps through the
 * splash, permission, continue and language screens, and answerNotificationPermission replies to
 * whatever request the main screen made. idle and await are shared with other tests; await turns
 * the looper for work that ends on background threads, with a ten-second limit.
 */
package com.dramezo.stickynotepad

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.screen.ContinueActivity
import com.dramezo.stickynotepad.systemUI.screen.LangActivity
import com.dramezo.stickynotepad.systemUI.screen.PermissionActivity
import com.dramezo.stickynotepad.systemUI.screen.SplashActivity
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

/**
 * Drives the app from its launcher intent the way a new user does, answering each screen as it
 * comes: the after-call permissions are allowed, English is picked on the language screen and Done
 * pressed, the notification permission is allowed (or, if asked, refused). Used by the start test and by the README's start
 * command ([StartApp]).
 */
object FirstRun {

    /** The manifest's MAIN/LAUNCHER intent for this package. */
    fun launcherIntent(): Intent {
        val app = RuntimeEnvironment.getApplication()
        // requireNotNull throws if the package has no launcher entry.
        return requireNotNull(app.packageManager.getLaunchIntentForPackage(app.packageName))
    }

    /**
     * Starts the launcher intent and follows the screens it leads to until the main screen is up;
     * [seen] gets each screen once it has settled. Returns the main screen.
     */
    fun launch(allowNotifications: Boolean = true, seen: (Activity) -> Unit = {}): BasicActivity {
        var intent = launcherIntent()
        while (true) {
            // The activity class is loaded by the name in the intent's component, and setup takes
            // it through resume.
            val activity = Robolectric.buildActivity(
                Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent
            ).setup().get()
            idle()
            // BasicActivity is the stop. Its notification request is answered before seen is
            // called, so seen gets the settled screen.
            if (activity is BasicActivity) {
                answerNotificationPermission(activity, allowNotifications)
                seen(activity)
                return activity
            }
            seen(activity)
            answer(activity)
            // nextStartedActivity consumes the intent; null means the screen started nothing, and
            // the message names that screen.
            intent = checkNotNull(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity) {
                "${activity.javaClass.simpleName} started no screen"
            }
        }
    }

    private fun answer(activity: Activity) {
        when (activity) {
            is SplashActivity -> idle(Duration.ofSeconds(3))
            is PermissionActivity -> {
                // Allow: the terms are accepted and the phone permissions asked for; the user allows.
                activity.findViewById<android.view.View>(R.id.allowBtn).performClick()
                val phone = arrayOf(Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE)
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*phone)
                // The request code is 2121, and each result 0 equals PERMISSION_GRANTED; the
                // permissions are granted first, so checks made in the result handler see them.
                activity.onRequestPermissionsResult(2121, phone, intArrayOf(0, 0))
                // Allow again: the overlay setting opens; the user turns it on and comes back.
                activity.findViewById<android.view.View>(R.id.allowBtn).performClick()
                // The settings intent is popped and dropped, so the next loop reads the screen
                // started after it.
                shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                ShadowSettings.setCanDrawOverlays(true)
                idle(Duration.ofSeconds(2))
            }
            is ContinueActivity -> activity.findViewById<android.view.View>(R.id.continueBtn).performClick()
            is LangActivity -> {
                val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
                // Taps the first row; one second of looper time passes before Done is pressed.
                list.getChildAt(0).findViewById<android.view.View>(R.id.view_item).performClick()
                idle(Duration.ofSeconds(1))
                activity.findViewById<android.view.View>(R.id.doneBtn).performClick()
            }
        }
        // Runs after every case, including screens that match no branch.
        idle()
    }

    /** Android 13+ asks for notifications on the main screen; the user allows, or refuses. */
    private fun answerNotificationPermission(activity: BasicActivity, allow: Boolean) {
        // No request means nothing to answer, for example below Android 13.
        val request = shadowOf(activity).lastRequestedPermission ?: return
        if (allow) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*request.requestedPermissions)
        val answer = if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // One identical result for each requested permission.
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size) { answer }
        )
        idle()
    }

    fun idle(time: Duration = Duration.ZERO) {
        // With Duration.ZERO, only tasks already due are run.
        shadowOf(Looper.getMainLooper()).idleFor(time)
    }

    /** Runs the main thread until [done] holds, for work that ends on background threads; 10 s at most. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(5)
        }
        // Checked again after the loop, so a condition that holds on its last check still passes.
        assertTrue("timed out", done())
    }
}
