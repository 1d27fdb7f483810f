/*
 * Follows the screens the app opens from a cold launch, recording each activity's class name
 * through the callback that FirstRun.launch takes. A first run, with the database cleared, must
 * pass through the permission and language screens before the main screen. A second launch in the
 * same test, after the first run has completed, must skip them. Either way the main screen must
 * show the notes destination with its empty-list layout.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.Manifest
import android.view.View
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.systemUI.fragments.NotesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** A new user: the database, which outlives each test's app here, starts empty. */
    @Before
    fun newUser() {
        // The notes list is only empty if no rows are left over, and the check on noDataLayout
        // depends on that.
        NotepadDatabase.getDatabase(RuntimeEnvironment.getApplication()).clearAllTables()
    }

    /** Screens are named by class, in the order the route shows them. */
    private fun route(allowNotifications: Boolean): Pair<List<String>, BasicActivity> {
        val screens = mutableListOf<String>()
        val main = FirstRun.launch(allowNotifications) { screens += it.javaClass.simpleName }
        return screens to main
    }

    /** The main screen is built (its toolbar titled by the destination) and shows the empty list. */
    private fun assertNotesListEmpty(main: BasicActivity) {
        assertEquals("Notes", main.supportActionBar?.title)
        // The fragmentView container holds a navigation host. The destination on screen is that
        // host's primary navigation fragment, found through its child fragment manager.
        val shown = main.supportFragmentManager.findFragmentById(R.id.fragmentView)!!
            .childFragmentManager.primaryNavigationFragment
        assertTrue(shown is NotesFragment)
        assertEquals(View.VISIBLE, (shown as NotesFragment).binding!!.noDataLayout.visibility)
    }

    @Test
    fun firstRunLeadsToTheNotesListAndALaterRunGoesStraightThere() {
        // Confirms Robolectric built the app's own application class, so its start-up code runs as
        // on a device.
        assertTrue(RuntimeEnvironment.getApplication() is MainAppNotepad)

        // Notifications refused where the app may ask again: the main screen is built all the same.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        // A rationale of true makes the refusal the "may ask again" case rather than a permanent
        // denial.
        val (firstRun, main) = route(allowNotifications = false)
        assertEquals(
            listOf("SplashActivity", "PermissionActivity", "LangActivity", "BasicActivity"), firstRun
        )
        assertNotesListEmpty(main)

        // Relies on the first route having stored its first-run choices; this second route skips
        // the permission and language screens.
        val (laterRun, mainAgain) = route(allowNotifications = true)
        assertEquals(listOf("SplashActivity", "BasicActivity"), laterRun)
        assertNotesListEmpty(mainAgain)
    }
}
