/*
 * Keeps the app's settings in one private SharedPreferences file and mirrors some of them in
 * memory so screens can read or observe them without reading storage again. Text size, date
 * format, theme, view type and auto-backup sit in NotepadLiveData holders, while the three max
 * limits are plain Ints. updateSetting and setViewType store a value and then post the re-read
 * value to the matching holder, which keeps storage and memory in step. The typed get/put helpers
 * give raw access to keys that have no cached copy here, such as the other companion keys.
 */
package com.dramezo.stickynotepad.extra

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.dramezo.stickynotepad.extension.applyNightMode
import com.dramezo.stickynotepad.viewmodels.NotepadLiveData

class NotepadPref(context: Context) {

    /**
     * This must be declared before the fields below, because their initializers call getString and
     * readInt, which read prefs, and Kotlin runs initializers in declaration order.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("NotepadPref", Context.MODE_PRIVATE)

    private var textSizeData: NotepadLiveData<String> = NotepadLiveData(getString(textSizeKey, "MEDIUM"))
    private var dateFormatData: NotepadLiveData<String> = NotepadLiveData(getString(dateFormatKey, "NORMAL"))
    private var themeData: NotepadLiveData<String> = NotepadLiveData(getString(themeKey, "LIGHT"))
    private var viewTypeData: NotepadLiveData<String> = NotepadLiveData(getString(viewTypeKey, "GRID_VIEW"))
    /**
     * blankKey doubles as the default value, so a missing auto-backup setting reads as the string
     * "blank".
     */
    private var autoBackupData: NotepadLiveData<String> = NotepadLiveData(getString(autoBackupKey, blankKey))
    /**
     * These are plain Ints, not observable; they change only through updateSetting or the setters,
     * and readers must call the getters again to see new values.
     */
    private var maxItem : Int = readInt(maxItemKey, 4)
    private var maxLine : Int = readInt(maxLineKey, 8)
    private var maxTitle : Int = readInt(maxTitleKey, 1)

    companion object {
        const val textSizeKey = "textSize"
        const val themeKey = "theme"
        const val notPerAskKey = "notPerAsk"
        const val langSelectKey = "langSelect"
        const val dateFormatKey = "dateFormat"
        const val appCountKey = "appCount"
        const val appLangCodeKey = "appLangCode"
        const val viewTypeKey = "viewType"
        const val maxItemKey = "maxItem"
        const val maxLineKey = "maxLine"
        const val autoBackupKey = "autoBackup"
        const val blankKey = "blank"
        const val maxTitleKey = "maxTitle"

        @Volatile
        private var INSTANCE: NotepadPref? = null

        // Returns the cached instance when one exists; otherwise it builds one from the
        // Application context under the companion lock and caches it.
        fun getInstance(application: Application): NotepadPref = INSTANCE ?:
            synchronized(this) {
                NotepadPref(application).also { INSTANCE = it }
            }
    }

    /**
     * Dispatches on an exact, case-sensitive tag, and an unknown tag matches no branch and changes
     * nothing. Each branch writes with apply and reads the value back, which works because apply
     * updates the in-memory prefs map at once even though the disk write comes later. Omitted
     * arguments store their defaults; for example, "List" with no intValue saves 0.
     */
    fun updateSetting(enumType: String, strValue: String = "", intValue: Int = 0) {
        when(enumType) {
            "TextSize" -> {
                putString2(textSizeKey, strValue)
                textSizeData.postValue(getString(textSizeKey, "MEDIUM"))
            }
            "Theme" -> {
                putString2(themeKey, strValue)
                themeData.postValue(getString(themeKey, "LIGHT"))
                // Uses the passed value rather than the re-read one; the two match because the
                // write was just made.
                applyNightMode(strValue)
            }
            "DateFormat" -> {
                putString2(dateFormatKey, strValue)
                dateFormatData.postValue(getString(dateFormatKey, "NORMAL"))
            }
            "List" -> {
                putInt2(maxItemKey, intValue)
                maxItem = readInt(maxItemKey, 4)
            }
            "Note" -> {
                putInt2(maxLineKey, intValue)
                maxLine = readInt(maxLineKey, 8)
            }
            "Title" -> {
                putInt2(maxTitleKey, intValue)
                maxTitle = readInt(maxTitleKey, 1)
            }
            "backup" -> {
                putString2(autoBackupKey, strValue)
                autoBackupData.postValue(getString(autoBackupKey, blankKey))
            }
        }
    }

    fun isDateFormatSet() : Boolean {
        // True for any value other than "NONE"; with the default "NORMAL" it returns true.
        return dateFormatData.value != "NONE"
    }

    fun  setViewType(name: String) {
        putString2(viewTypeKey, name)
        viewTypeData.postValue(getString(viewTypeKey, "GRID_VIEW"))
    }

    fun getInt(prefKey: String, defaultValue: Int): Int {
        return prefs.getInt(prefKey, defaultValue)
    }

    fun putInt2(prefKey: String, value: Int) {
        prefs.edit().putInt(prefKey, value).apply()
    }

    private fun readInt(prefKey: String, defaultValue: Int): Int {
        return getInt(prefKey, defaultValue)
    }

    fun getString(prefKey: String, defaultValue: String): String {
        // The elvis supplies "" only if the platform returns null despite the non-null default.
        return prefs.getString(prefKey, defaultValue) ?: ""
    }

    fun putString2(prefKey: String, value: String) {
        prefs.edit().putString(prefKey, value).apply()
    }

    fun getBoolean(prefKey: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(prefKey, defaultValue)
    }

    fun putBoolean2(prefKey: String, value: Boolean) {
        prefs.edit().putBoolean(prefKey, value).apply()
    }

    fun getTextSizeData(): NotepadLiveData<String> {
        return textSizeData
    }

    /**
     * Replaces the holder object itself. Observers attached to the old holder get no later posts,
     * because updateSetting posts to whichever holder the field refers to at that time.
     */
    fun setTextSizeData(textSizeData: NotepadLiveData<String>) {
        this.textSizeData = textSizeData
    }

    fun getThemeData(): NotepadLiveData<String> {
        return themeData
    }

    fun setThemeData(themeData: NotepadLiveData<String>) {
        this.themeData = themeData
    }

    fun getDateFormatData(): NotepadLiveData<String> {
        return dateFormatData
    }

    fun setDateFormatData(dateFormatData: NotepadLiveData<String>) {
        this.dateFormatData = dateFormatData
    }

    fun getViewTypeData(): NotepadLiveData<String> {
        return viewTypeData
    }

    fun setViewTypeData(viewTypeData: NotepadLiveData<String>) {
        this.viewTypeData = viewTypeData
    }

    fun getMaxItem(): Int {
        return maxItem
    }

    /**
     * Changes only the in-memory copy. The stored value stays as it was, so a new instance reads
     * the old one back.
     */
    fun setMaxItem(maxItem: Int) {
        this.maxItem = maxItem
    }

    fun getMaxLine(): Int {
        return maxLine
    }

    fun setMaxLine(maxLine: Int) {
        this.maxLine = maxLine
    }

    fun getAutoBackupData(): NotepadLiveData<String> {
        return autoBackupData
    }

    fun setAutoBackupData(autoBackupData: NotepadLiveData<String>) {
        this.autoBackupData = autoBackupData
    }

    fun getMaxTitle(): Int {
        return maxTitle
    }

    fun setMaxTitle(maxTitle: Int) {
        this.maxTitle = maxTitle
    }

}
