/*
 * Small Android helpers that the screens share. They cover toasts, view and dialog visibility, dp
 * conversion, system-bar and night-mode theming, activity launches and menu items. Others add an
 * Enter-key listener, span building for styled note text, day-start timestamps, note background
 * lists and rating-star images. Most helpers are extensions paired with a plain function of the
 * same name that takes the receiver as its first argument.
 */
package com.dramezo.stickynotepad.extension

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.models.TextStyleModel
import com.dramezo.stickynotepad.objects.MethodObjects
import java.util.Calendar
import kotlin.math.roundToInt

// Several helpers are called both as extensions and as plain functions with the receiver first;
// the plain forms carry another JVM name, since both would compile to the same static method.

fun Context.showToast(@StringRes message: Int) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

@JvmName("showToastIn")
fun showToast(context: Context, @StringRes message: Int) = context.showToast(message)

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.hideView() {
    visibility = View.GONE
}

@JvmName("showViewOf")
fun showView(view: View) = view.showView()

@JvmName("hideViewOf")
fun hideView(view: View) = view.hideView()

/**
 * The nullable receiver lets callers pass a dialog that was never created, in which case both
 * calls do nothing.
 */
fun Dialog?.showDialog() {
    this?.show()
}

fun Dialog?.dismissDialog() {
    this?.dismiss()
}

@JvmName("showDialogOf")
fun showDialog(dialog: Dialog?) = dialog.showDialog()

@JvmName("dismissDialogOf")
fun dismissDialog(dialog: Dialog?) = dialog.dismissDialog()

/**
 * Multiplies by the screen density and rounds to the nearest pixel. For example, 16 dp at density
 * 2.75 gives 44 px, and 3 dp at density 1.5 gives 4.5, which rounds up to 5.
 */
fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

@JvmName("dpToPxIn")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

fun View.setBottomMargin(px: Int) {
    // Views whose params carry no margins are left unchanged. Assigning the params back makes the
    // view lay itself out again with the new margin.
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.bottomMargin = px
    layoutParams = params
}

/**
 * Draws the screen behind transparent system bars (the screens pad themselves by the insets) and
 * gives the bars dark icons, or light ones in the dark theme.
 */
fun Activity.applySystemBarsTheme() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    window.statusBarColor = Color.TRANSPARENT
    window.navigationBarColor = Color.TRANSPARENT
    // With no stored theme the default "LIGHT" applies, and every value other than "DARK" counts
    // as light.
    val lightBars = NotepadPref(this).getString(NotepadPref.themeKey, "LIGHT") != "DARK"
    WindowInsetsControllerCompat(window, window.decorView).apply {
        isAppearanceLightStatusBars = lightBars
        isAppearanceLightNavigationBars = lightBars
    }
}

/** Makes a stored theme ("DARK" or "LIGHT") the app's night mode; open screens are recreated in it. */
fun applyNightMode(theme: String) = AppCompatDelegate.setDefaultNightMode(
    if (theme == "DARK") AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
)

@JvmName("applySystemBarsThemeTo")
fun applySystemBarsTheme(activity: Activity) = activity.applySystemBarsTheme()

fun Activity.startActivityWithExtras(activityClass: Class<*>, extras: Bundle) {
    startActivity(Intent(this, activityClass).putExtras(extras))
}

@JvmName("startActivityWithExtrasFrom")
fun startActivityWithExtras(activity: Activity, activityClass: Class<*>, extras: Bundle) =
    activity.startActivityWithExtras(activityClass, extras)

fun Activity.launchActivity(activityClass: Class<*>) {
    startActivity(Intent(this, activityClass))
}

fun Menu.addMenuItem(
    @StringRes titleResId: Int,
    @DrawableRes iconResId: Int,
    onClick: (MenuItem) -> Unit
): MenuItem = add(titleResId).apply {
    setIcon(iconResId)
    setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
    // Returning true consumes the click, so the menu does not hand it on to the activity's own
    // item handling.
    setOnMenuItemClickListener {
        onClick(it)
        true
    }
}

/**
 * Runs onEnter for the keyboard's action key (next, done...) or a hardware Enter press.
 */
fun EditText.setOnEnterListener(onEnter: () -> Unit) {
    setOnEditorActionListener { _, actionId, event ->
        val enterKey = event?.keyCode == KeyEvent.KEYCODE_ENTER
        // Any IME action other than IME_NULL fires at once. With IME_NULL, only a hardware Enter
        // fires, and only on key-down. The matching key-up takes the else branch and returns true,
        // consuming it without a second call. Other keys return false.
        if (actionId != EditorInfo.IME_NULL || enterKey && event?.action == KeyEvent.ACTION_DOWN) {
            onEnter()
            true
        } else enterKey
    }
}

/**
 * Sets the span over start..end clamped to the text, inclusive at both ends, so an empty range is
 * allowed and text typed at its edges takes the span too.
 */
fun Editable.setSpanSafely(span: Any, start: Int, end: Int) {
    // For a text of length 5, start -2 and end 9 become 0..5. Start 7 and end 3 become 5..5, an
    // empty span at the end.
    val from = start.coerceIn(0, length)
    setSpan(span, from, end.coerceIn(from, length), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
}

/**
 * Rebuilds the spans that ActionViewModel.extractTextStyles stored as TextStyleModels, the way the
 * editor sets them. Ranges past the end of the text are cut to it.
 */
fun String.buildStyledText(styles: List<TextStyleModel>): Editable {
    val text = SpannableStringBuilder(this)
    for (style in styles) {
        val start = style.startStyle.coerceIn(0, length)
        val end = style.endStyle.coerceIn(start, length)
        // A range cut down to nothing is skipped. For a 4-character text, a style at 6..8 becomes
        // 4..4 and is dropped, while 2..10 becomes 2..4.
        if (start == end) continue
        // Each set flag adds its own span over the same range, so bold plus italic gives two
        // StyleSpans. The true flag makes the text size count in dp.
        val spans = listOfNotNull(
            if (style.isBold) StyleSpan(Typeface.BOLD) else null,
            if (style.isItalic) StyleSpan(Typeface.ITALIC) else null,
            if (style.isUnderline) UnderlineSpan() else null,
            if (style.isStrike) StrikethroughSpan() else null,
            if (style.isLink) URLSpan(null as String?) else null,
            if (style.isMonospace) TypefaceSpan("monospace") else null,
            if (style.isTextSize) AbsoluteSizeSpan(style.textSize, true) else null,
            if (style.isTextColor) ForegroundColorSpan(style.textColorCode) else null,
            if (style.isBgColor) BackgroundColorSpan(style.bgColorCode) else null
        )
        // The spans are exclusive at both ends, so text typed later at either edge of a restored
        // range does not take its style.
        spans.forEach { text.setSpan(it, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
    }
    return text
}

/**
 * A checked (done) note's title is struck through.
 */
fun buildStrikeText(text: String, isStrike: Boolean): CharSequence {
    // An unstruck title comes back as the plain String. A struck one gets a single span over the
    // whole text.
    if (!isStrike) return text
    return SpannableString(text).apply {
        setSpan(StrikethroughSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/**
 * The start of the given day (month 1-12) in the calendar's time zone. The time of day is cleared,
 * because notes are looked up by date with an exact match.
 */
fun Calendar.calendarToMillis(year: Int, month: Int, day: Int): Long {
    // clear() also drops any hour, minute and millisecond set earlier. Calendar months start at 0,
    // so month 3 is set as 2, which is March.
    clear()
    set(year, month - 1, day)
    return timeInMillis
}

@JvmName("calendarToMillisOf")
fun calendarToMillis(calendar: Calendar, year: Int, month: Int, day: Int): Long =
    calendar.calendarToMillis(year, month, day)

/**
 * The note backgrounds of the sheet's two pages, each with the drawable that shows it: the
 * colours first, then the backgrounds.
 */
val firstBackgroundItems: ArrayList<Pair<ItemBG, Int>> =
    ItemBG.entries.take(12).mapTo(ArrayList()) { it to MethodObjects.getDrawableResId(it) }

/**
 * The split follows the declaration order of ItemBG: the first 12 entries fill the first page and
 * every later entry the second. Both lists are built once, when this file's class is first loaded.
 */
val secondBackgroundItems: ArrayList<Pair<ItemBG, Int>> =
    ItemBG.entries.drop(12).mapTo(ArrayList()) { it to MethodObjects.getDrawableResId(it) }

/**
 * The privacy policy and terms pages shown in PolicyDialog, on the placeholder host that
 * MethodObjects.openPrivacyPolicy names.
 */
fun getPolicyUrl(): String = "https://privacy-policy.example/policy.html"

/**
 * Points to the terms page on the same host as getPolicyUrl.
 */
fun getEulaUrl(): String = "https://privacy-policy.example/eula.html"

/**
 * The rating stars: filled up to the chosen one, empty after it.
 */
fun Activity.setPlaceholderImages(vararg stars: ImageView?) {
    // Null entries are skipped, so callers may pass stars that are not bound.
    stars.forEach { it?.setImageResource(R.drawable.star_filled) }
}

/**
 * Skips null entries in the same way, setting the empty star drawable instead.
 */
fun Activity.setEmptyImages(vararg stars: ImageView?) {
    stars.forEach { it?.setImageResource(R.drawable.star_empty) }
}
