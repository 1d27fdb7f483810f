/*
 * Builds a context whose resources use the saved language, and also makes that language the
 * process-wide default.
 */
package com.dramezo.stickynotepad.extra

import android.content.Context
import android.content.res.Configuration
import java.util.Locale

/**
 * Applies the language chosen in LangActivity (pref "appLangCode", English until one is chosen).
 */
class LanguageSetHelper {
    /**
     * Returns a context whose resources use the saved language; screens wrap their base context in
     * it in attachBaseContext.
     */
    fun applySavedLanguage(context: Context): Context {
        // If no code is stored, "en" is used.
        val locale = Locale(NotepadPref(context).getString(NotepadPref.appLangCodeKey, "en"))
        // This changes the JVM-wide default that formatting uses, not only this context's
        // resources.
        Locale.setDefault(locale)
        // Copies the configuration so that the incoming context's configuration is left untouched.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration)
    }
}
