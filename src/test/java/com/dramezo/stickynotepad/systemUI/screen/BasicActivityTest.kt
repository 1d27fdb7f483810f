package com.dramezo.stickynotepad.systemUI.screen

import android.view.View
import androidx.fragment.app.Fragment
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.systemUI.fragments.ArchiveFragment
import com.dramezo.stickynotepad.systemUI.fragments.CalendarFragment
import com.dramezo.stickynotepad.systemUI.fragments.DeleteFragment
import com.dramezo.stickynotepad.systemUI.fragments.NotesFragment
import com.dramezo.stickynotepad.systemUI.fragments.SearchFragment
import com.dramezo.stickynotepad.systemUI.fragments.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BasicActivityTest {

    @Test
    fun bottomNavigationMoreMenuAndSearchBarOpenTheirScreens() {
        val main = FirstRun.launch()
        val binding = main.binding!!
        fun shown(): Fragment? = main.supportFragmentManager.findFragmentById(R.id.fragmentView)!!
            .childFragmentManager.primaryNavigationFragment
        fun tap(view: View) {
            view.performClick()
            FirstRun.idle()
        }

        tap(binding.bottomNavigationView.findViewById(R.id.menuCalendar))
        assertTrue(shown() is CalendarFragment)
        tap(binding.bottomNavigationView.findViewById(R.id.menuSettings))
        assertTrue(shown() is SettingsFragment)
        tap(binding.bottomNavigationView.findViewById(R.id.menuNotes))
        assertTrue(shown() is NotesFragment)

        // The notes list's "more" menu reaches the archive and the trash.
        val rows = listOf(R.id.optionPrivacyNotes to ArchiveFragment::class, R.id.optionFeedback to DeleteFragment::class)
        for ((row, screen) in rows) {
            binding.materialToolbar.menu.performIdentifierAction(R.id.menuMore, 0)
            tap(shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView.findViewById(row))
            assertTrue(screen.isInstance(shown()))
            main.onBackPressedDispatcher.onBackPressed()
            FirstRun.idle()
        }

        tap((shown() as NotesFragment).binding!!.searchText)
        assertTrue(shown() is SearchFragment)
        assertEquals(View.VISIBLE, binding.searchEditText.visibility)
    }
}
