/*
 * forget reads private static fields by reflection and clears them: it nulls the notes database
 * instance and the view model factory's instance, and empties FileProvider's cache and
 * AppCompatDelegate's set of activity delegates. It has to run before a test touches these, or
 * they keep pointing at the previous app.
 */
package com.dramezo.stickynotepad

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModelProvider
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase

/**
 * Robolectric makes a new app, with new folders, for each test, but statics stay: this forgets the
 * ones that hold an earlier test's app (the notes database, the view model factory's application,
 * the file provider's folders, and the screens that a change of night mode recreates).
 */
object AppStatics {
    /**
     * getDeclaredField throws NoSuchFieldException if the field is absent; isAccessible opens
     * private fields.
     */
    private fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }

    fun forget() {
        // A null receiver is used because the field is static.
        field(NotepadDatabase::class.java, "INSTANCE").set(null, null)
        field(ViewModelProvider.AndroidViewModelFactory::class.java, "sInstance").set(null, null)
        (field(FileProvider::class.java, "sCache").get(null) as MutableMap<*, *>).clear()
        (field(AppCompatDelegate::class.java, "sActivityDelegates").get(null) as MutableCollection<*>).clear()
    }
}
