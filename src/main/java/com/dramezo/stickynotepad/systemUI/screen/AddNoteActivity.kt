/*
 * Runs the note editor: a rich-text body whose newly typed characters take the current bold,
 * italic, underline, size and color settings, a bottom-sheet formatting dialog, a text-selection
 * menu and a header banner. setDifferentData wires the selection menu, the link handler and focus,
 * loads the stored content, works out the starting size, and only then adds the text watchers, so
 * loading the note runs no styling. The dialog and the watchers share the formatting fields. The
 * dialog sets colors, pending flags, style toggles and size, and the second watcher reads them to
 * span each typed character. setupContent uses remote flags to choose between a preloaded ad view,
 * a fresh banner load and a rotating card for another app.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.ColorAdapter
import com.dramezo.stickynotepad.adapter.FontAdapter
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.databinding.ActivityActionMainBinding
import com.dramezo.stickynotepad.databinding.TextColorDialogBinding
import com.dramezo.stickynotepad.extension.addMenuItem
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setOnEnterListener
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.extra.URLClickableHandler
import com.dramezo.stickynotepad.objects.GetTextSize
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.NotesAdsLoaded
import com.dramezo.stickynotepad.setupAds.firebase.RemoteConfigManagerFirebase
import com.dramezo.stickynotepad.systemUI.uiHandler.ActionMainActivity

import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AddNoteActivity : ActionMainActivity(ActionType.NOTES) {

    /**
     * Left as a no-op, so forceLight has no effect on this screen.
     */
    override fun applyViewMode(forceLight: Boolean) = Unit

    /**
     * These adapters are kept in fields so that the click lambdas built inside them can call
     * notifyDataSetChanged and move the check mark or highlight.
     */
    private var fontAdapter: FontAdapter? = null
    private var backgroundColorAdapter: ColorAdapter? = null
    private var foregroundColorAdapter: ColorAdapter? = null

    // Track per-keystroke styling pending states for TextWatcher
    private var foregroundPending = false
    /**
     * Both pending flags are raised when a color is picked while no text is selected. The next
     * styled keystroke consumes them, and applyTextStyles or the background helpers reset them to
     * false whether or not they were used.
     */
    private var backgroundPending = false

    /**
     * Set by the first watcher and read and cleared by the second. It is true for any change that
     * removes or replaces at least one character, so deletions and replacements skip the restyling
     * step.
     */
    private var isDeleting = false

    // Current text formatting defaults/states
    private var selectionStart: Int = 0
    /**
     * This pair holds the body selection captured when the formatting dialog opens. The palettes
     * read it in selection mode, and the dismiss listener reads selectionEnd to put the caret
     * back.
     */
    private var selectionEnd: Int = 0
    /**
     * The three style toggles are flipped from the dialog. While true, each typed character gets
     * the matching span in applyTextStyles.
     */
    private var isBold = false
    private var isItalic = false
    private var isUnderlined = false
    /**
     * Measured in dip, because AbsoluteSizeSpan is built with dip = true. computeTextSize seeds
     * it, and the dialog's plus and minus buttons change it in steps of 2.
     */
    private var textSize: Int = 0

    // Colors
    private var currentForegroundColor: Int = 0
    /**
     * -1 means no background color: typed characters get a background span only when this is not
     * -1, and the background palette uses -1 as its unselected state.
     */
    private var currentBackgroundColor: Int = -1
    /**
     * Holds the body's editable when the dialog opens and is put back with setText when the dialog
     * is dismissed.
     */
    var savedText: Editable? = null

    // Color and font palettes
    var colors: ArrayList<Int> = arrayListOf(
        R.color.OooOOoo,
        R.color.Oooo000,
        R.color.OooOo0O,
        R.color.Ooooo0o,
        R.color.Oooo,
        R.color.Ooooooo,
        R.color.o0ooOoO,
        R.color.OoooOOo,
        R.color.OooOoOO,
        R.color.OoooOo0
    )

    /**
     * Font resource ids shown by the font picker. actionViewModel.fontId is compared against these
     * ids to mark the chosen font.
     */
    private var fonts: ArrayList<Int> = arrayListOf(
        R.font.OooOOOO,
        R.font.OooO,
        R.font.OooOO0,
        R.font.OooO00o,
        R.font.OooOOo0,
        R.font.OooOO0O,
        R.font.OooO0o,
        R.font.OooO0oO,
        R.font.OooOOO0,
        R.font.OooO0O0,
        R.font.OooO0Oo,
        R.font.OooO0o0,
        R.font.OooO0OO,
        R.font.OooOO0o,
        R.font.OooO0oo
    )

    /**
     * Sets the body text and hint colors from the theme and background, and makes
     * currentForegroundColor match the text color. In every branch it also replaces the first
     * palette entry with that same color resource, so the first swatch always matches the default
     * text color.
     */
    override fun refreshToolbar() {
        val binding = activityBinding
        // Only the dark theme with the ItemBG.FIRST background picks the alternate colors. Every
        // other combination uses the same text and hint colors as the light theme.
        if (notepadPref?.getThemeData()?.value == "DARK") {
            if (actionViewModel.backgroundData.value == ItemBG.FIRST) {
                binding.bodyEdtText.setTextColor(ContextCompat.getColor(this, R.color.o00oO0o))
                binding.bodyEdtText.setHintTextColor(ContextCompat.getColor(this, R.color.OoooooO))
                currentForegroundColor = ContextCompat.getColor(this, R.color.o00oO0o)
                // colors holds color resource ids rather than resolved colors. The palettes
                // resolve them with ContextCompat.getColor when they compare against the selected
                // color.
                colors[0] = R.color.o00oO0o
            } else {
                binding.bodyEdtText.setTextColor(ContextCompat.getColor(this, R.color.OooOOoo))
                binding.bodyEdtText.setHintTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.Oooo0o0
                    )
                )
                currentForegroundColor = ContextCompat.getColor(this, R.color.OooOOoo)
                colors[0] = R.color.OooOOoo
            }
        } else {
            binding.bodyEdtText.setTextColor(ContextCompat.getColor(this, R.color.OooOOoo))
            binding.bodyEdtText.setHintTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.Oooo0o0
                )
            )
            currentForegroundColor = ContextCompat.getColor(this, R.color.OooOOoo)
            colors[0] = R.color.OooOOoo
        }
    }

    /**
     * Builds the editor once the base class has done its own setup. The order matters: the
     * selection menu and link handler come first, then focus handling, fonts and the stored
     * content, and the text watchers last, so that setText on the stored content neither styles
     * text nor sets autoTimestamp.
     */
    @SuppressLint("ClickableViewAccessibility")
    @OptIn(DelicateCoroutinesApi::class)
    override fun setDifferentData() {
        // The base class runs first, so activityBinding and actionViewModel are ready for
        // everything below.
        super.setDifferentData()
        val binding = activityBinding

        setOptionSelection(binding)
        bindClickListeners(binding)

        // Autofocus & keyboard toggle
        if (actionViewModel.isShowInitialItem) {
            binding.bodyEdtText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The 300 ms delay gives the window time to take focus before the soft
                    // keyboard is asked for. If it is asked for earlier, showSoftInput can be
                    // ignored.
                    GlobalScope.launch(Dispatchers.Main) {
                        delay(300)
                        val imm =
                            getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.showSoftInput(binding.bodyEdtText, InputMethodManager.SHOW_IMPLICIT)
                    }
                } else {
                    // Losing focus closes the body's emoji popup in both branches.
                    binding.bodyEdtText.let { bodyEmojiPopup?.dismiss() }
                }
            }
            // Requesting focus fires the listener above at once, so a new note opens with the
            // keyboard up.
            binding.bodyEdtText.requestFocus()
        } else {
            binding.bodyEdtText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    binding.bodyEdtText.let { bodyEmojiPopup?.dismiss() }
                }
            }
        }

        // Fonts
        try {
            // If the stored fontId cannot be loaded, the exception is swallowed and both editors
            // keep their current typeface.
            binding.bodyEdtText.typeface = ResourcesCompat.getFont(this, actionViewModel.fontId)
            binding.titleEdtText.typeface = ResourcesCompat.getFont(this, actionViewModel.fontId)
        } catch (_: Exception) { /* ignore invalid fonts gracefully */
        }

        // Initial content + cursor enter behavior
        binding.bodyEdtText.setText(actionViewModel.content)
        // Pressing Enter in the title moves focus to the body instead of adding a line to the
        // title.
        binding.titleEdtText.setOnEnterListener {
            binding.bodyEdtText.requestFocus()
        }

        // Derive default text size from current editor state
        textSize = computeTextSize()

        // Registered after setText and computeTextSize, so neither loading the content nor
        // measuring it counts as an edit.
        setupTextWatchers(binding)
    }

    private fun bindClickListeners(binding: ActivityActionMainBinding) {
        binding.textStyleIcon.setOnClickListener { getTextColorDialog() }
    }

    /**
     * Replaces the text-selection action mode with custom style items. Each item applies its span
     * to the current selection and then ends the mode.
     */
    private fun setOptionSelection(binding: ActivityActionMainBinding) {
        setupLinkHandler(binding)

        binding.bodyEdtText.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
                    // The palette click handlers read isSelectionModeOn. While it is true they
                    // restyle the captured selection instead of setting pending colors for the
                    // next character.
                    binding.bodyEdtText.isSelectionModeOn = true
                    menu?.let {
                        try {
                            it.addMenuItem(R.string.OooOoO, 0) {
                                applySpanToSelection(StyleSpan(Typeface.BOLD)); mode?.finish()
                            }
                            it.addMenuItem(R.string.o0000OO, 0) {
                                applySpanToSelection(StyleSpan(Typeface.ITALIC)); mode?.finish()
                            }
                            it.addMenuItem(R.string.o000OO0O, 0) {
                                applySpanToSelection(TypefaceSpan("monospace")); mode?.finish()
                            }
                            it.addMenuItem(R.string.o0000ooO, 0) {
                                // A URLSpan with a null URL marks the text as a link. Tapping it
                                // goes to the URLClickableHandler set in setupLinkHandler, which
                                // searches the span's text instead of opening a URL.
                                applySpanToSelection(URLSpan(null as String?)); mode?.finish()
                            }
                            it.addMenuItem(R.string.o000oooO, 0) {
                                applySpanToSelection(StrikethroughSpan()); mode?.finish()
                            }
                            it.addMenuItem(R.string.OoooO00, 0) {
                                // Removes every character style that overlaps the selection. See
                                // clearSpansInSelection.
                                clearSpansInSelection(); mode?.finish()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    return true
                }

                override fun onPrepareActionMode(
                    mode: ActionMode?,
                    menu: Menu?
                ): Boolean {
                    // Returning false tells the framework the menu built in onCreateActionMode
                    // needs no update.
                    return false
                }

                override fun onActionItemClicked(
                    mode: ActionMode?,
                    item: MenuItem?
                ): Boolean {
                    // Returns false because the items run their actions from the lambdas passed to
                    // addMenuItem, not from here.
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode?) {
                    // Clears the flag however the mode ends, whether from a menu item's finish()
                    // or from the user dismissing the selection.
                    binding.bodyEdtText.isSelectionModeOn = false
                }
            }
    }

    /**
     * Installs a movement method that resolves a tapped link span to its current bounds in the
     * body and opens a web search for the text it covers.
     */
    private fun setupLinkHandler(binding: ActivityActionMainBinding) {
        val urlClickableHandler = URLClickableHandler { span ->
            val start = binding.bodyEdtText.text?.getSpanStart(span)
            val end = binding.bodyEdtText.text?.getSpanEnd(span)
            // getSpanStart and getSpanEnd return -1 for a span that is no longer attached, and the
            // guard skips that case.
            runIfSelectionValid(start, end) { s, e ->
                val bodyText: CharSequence = binding.bodyEdtText.text ?: ""
                // The bounds are clamped to the text so that a stale span cannot make subSequence
                // throw.
                val textSnippet = bodyText.subSequence(
                    s.coerceAtLeast(0),
                    e.coerceAtMost(bodyText.length)
                ).toString()
                val uri =
                    Uri.parse("https://www.google.com/search?q=${Uri.encode(textSnippet)}")
                // The intent is tied to a single browser package. If that package is missing,
                // startActivity throws and the catch shows a toast instead.
                val intent = Intent(Intent.ACTION_VIEW, uri).apply { setPackage("com.android.chrome") }
                try {
                    startActivity(intent)
                } catch (e: Exception) {
                    showToast(R.string.Oooo00o)
                }
            }
        }
        binding.bodyEdtText.movementMethod = urlClickableHandler
    }

    /**
     * Adds two watchers to the body. The first only records whether the coming change removes
     * text. The second saves the content and styles the character that was just typed.
     */
    private fun setupTextWatchers(binding: ActivityActionMainBinding) {
        binding.bodyEdtText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
                // TextView.setText reports the whole old text as replaced, so for a non-empty body
                // every programmatic setText also sets this flag. The dialog dismiss,
                // clearSpansInSelection and applySpanToSelection therefore do not run the
                // restyling below.
                this@AddNoteActivity.isDeleting = count > 0
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        binding.bodyEdtText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            // Styles only the character just inserted, which lies before the caret. It looks back
            // through the text for the nearest foreground and background spans to continue them,
            // unless a pending color or a new toggle says otherwise.
            override fun afterTextChanged(s: Editable?) {
                // The content and the timestamp flag are set before the deletion check, so
                // deletions are saved too.
                actionViewModel.content = requireNotNull(s)
                actionViewModel.autoTimestamp=true
                if (this@AddNoteActivity.isDeleting) {
                    this@AddNoteActivity.isDeleting = false
                    return
                }
                // After a normal keystroke the selection is a caret, so selection equals safeIndex
                // and the styled range is [safeIndex - 1, safeIndex).
                val selection = binding.bodyEdtText.selectionEnd
                val safeIndex = binding.bodyEdtText.selectionStart
                val prevIndex = safeIndex - 1

                // With the caret at 0 there is no character before it to style.
                if (safeIndex > 0) {
                    val editable = binding.bodyEdtText.text as Spannable

                    // Existing spans at previous char
                    val existingColorSpans = editable.getSpans(
                        prevIndex, safeIndex,
                        ForegroundColorSpan::class.java
                    )
                    // Spans over the character just typed. If nothing is found there, the
                    // fallbacks below look one character further back.
                    val existingBgSpans = editable.getSpans(
                        prevIndex, safeIndex,
                        BackgroundColorSpan::class.java
                    )

                    // Fallbacks to include emoji/surrogate neighborhoods
                    var existingSpan =
                        if (existingColorSpans.isEmpty() && safeIndex > 1) editable.getSpans(
                            safeIndex - 2, prevIndex,
                            ForegroundColorSpan::class.java
                        ) else existingColorSpans
                    // One more step back covers the first half of a surrogate pair, which carries
                    // no span yet.
                    var existingBgSpan =
                        if (existingBgSpans.isEmpty() && safeIndex > 1) editable.getSpans(
                            safeIndex - 2, prevIndex,
                            BackgroundColorSpan::class.java
                        ) else existingBgSpans

                    // Walk back over non-space characters until a span is found
                    var continuePointer = prevIndex
                    // Example: the body is "ab c" and the caret is at 4. If neither 'c' nor the
                    // space has a span, the loop skips index 2 because it is a space, then reads
                    // the spans of 'b' at [1, 2) and stops once it finds one.
                    while (existingSpan.isEmpty() && continuePointer > 0) {
                        if (editable[continuePointer - 1] != ' ') {
                            existingSpan = editable.getSpans(
                                continuePointer - 1,
                                continuePointer,
                                ForegroundColorSpan::class.java
                            )
                        }
                        continuePointer--
                    }
                    // The pointer is reset so that the background search starts from the same
                    // place as the foreground search.
                    continuePointer = prevIndex
                    while (existingBgSpan.isEmpty() && continuePointer > 0) {
                        if (editable[continuePointer - 1] != ' ') {
                            existingBgSpan = editable.getSpans(
                                continuePointer - 1,
                                continuePointer,
                                BackgroundColorSpan::class.java
                            )
                        }
                        continuePointer--
                    }

                    // Spans at current char (for pending colors)
                    val currentSpan = editable.getSpans(
                        safeIndex, safeIndex + 1,
                        ForegroundColorSpan::class.java
                    )
                    // Spans covering the character after the caret. A non-empty result means the
                    // character was typed inside already-colored text, and the color helpers then
                    // keep the neighbor's color unless a pick is pending.
                    val currentBgSpan = editable.getSpans(
                        safeIndex, safeIndex + 1,
                        BackgroundColorSpan::class.java
                    )

                    // If no span is found anywhere behind the caret, the current text color is
                    // used, so an unstyled note continues in the default color.
                    val prevColor =
                        if (existingSpan.isNotEmpty()) existingSpan[0].foregroundColor else currentForegroundColor
                    // -1 here matches the "no background" value that currentBackgroundColor uses.
                    val prevBg =
                        if (existingBgSpan.isNotEmpty()) existingBgSpan[0].backgroundColor else -1

                    // Emoji/surrogate detection
                    val isInRange = prevIndex in 0 until s.length
                    // When prevIndex > 0 this checks whether the last two units form a surrogate
                    // pair. isEmojiChar is consulted only when the typed character sits at offset
                    // 0.
                    val isSurrogateOrEmoji = if (isInRange) {
                        if (prevIndex > 0) Character.isSurrogatePair(
                            s[safeIndex - 2],
                            s[prevIndex]
                        ) else (Character.isSurrogate(s[prevIndex]) || isEmojiChar(
                            s[prevIndex]
                        ))
                    } else false

                    // Emoji get only the pending background over both of their units. Bold, size
                    // and text color are not applied on this path.
                    if (isSurrogateOrEmoji) {
                        // Apply pending background to exact emoji boundaries
                        if (currentBackgroundColor != -1) {
                            // The span is widened by one code point on each side of prevIndex. For
                            // an emoji stored as units [3, 5) with the caret at 5, prevIndex is 4,
                            // offsetByCodePoints(s, 4, -1) gives 3 and offsetByCodePoints(s, 4, 1)
                            // gives 5. The background therefore covers both halves. At offset 0
                            // there is nothing before, so the span starts there.
                            val startCp = if (prevIndex > 0) Character.offsetByCodePoints(s, prevIndex, -1) else 0
                            val endCp = Character.offsetByCodePoints(s, prevIndex, 1)
                            this@AddNoteActivity.applyBackgroundSpanExact(
                                currentBgSpan,
                                editable,
                                startCp,
                                endCp,
                                prevBg
                            )
                        }
                    } else {
                        // Apply normal text styles + pending colors on the previous char range
                        this@AddNoteActivity.applyTextStyles(
                            currentSpan, editable, safeIndex, selection, prevColor
                        )
                        // Only if a background color is set
                        if (currentBackgroundColor != -1) {
                            this@AddNoteActivity.applyBackgroundSpan(
                                currentBgSpan, editable, safeIndex, selection, prevBg
                            )
                        }
                    }
                } else if (safeIndex != selection) {
                    // Reapply pending spans over a ranged selection
                    val editable = binding.bodyEdtText.text as Spannable
                    // This branch is reached with the selection start at 0 and a non-empty range.
                    // The current foreground and background colors are laid over [0, selection).
                    editable.setSpan(
                        ForegroundColorSpan(currentForegroundColor),
                        safeIndex,
                        selection,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    editable.setSpan(
                        BackgroundColorSpan(currentBackgroundColor),
                        safeIndex,
                        selection,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        })
    }

    /**
     * Returns an anchored adaptive banner size for the current orientation. The width is converted
     * from pixels to dp.
     */
    private fun getAdSize(mActivity: Activity, adContainer: FrameLayout): AdSize {
        val display = mActivity.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        var adWidthPixels = adContainer.width.toFloat()
        // Before layout the container reports width 0, so the full screen width is used instead.
        if (adWidthPixels == 0f) adWidthPixels = outMetrics.widthPixels.toFloat()
        // Example: 1080 px at density 2.75 gives 392 dp, because toInt truncates.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(mActivity, adWidth)
    }

    /**
     * Adds the configured maximum content rating to every request as an AdMob network extra.
     */
    private fun buildAdRequest(): AdRequest {
        var extras = Bundle()
        extras.putString("max_ad_content_rating", NotepadGlobAdsID.maxAdConRating)
        return  AdRequest.Builder().addNetworkExtrasBundle(
            AdMobAdapter::class.java,
            extras
        ).build()
    }

    /**
     * Creates a new AdView inside frameContainer and loads it. The listener toggles between the
     * banner and the tapToLoadBanner view.
     */
    private fun googleBannerAd(
        activity: Activity,
        bannerVal: String,
        tapToLoadBanner: TextView,
        frameContainer: FrameLayout
    ) {
        val mAdView = AdView(activity)
        mAdView.adUnitId = bannerVal
        frameContainer.addView(mAdView)
        // The size is set after the view is added and before loadAd, since an AdView needs a size
        // and unit id before it loads.
        mAdView.adSize = getAdSize(activity, frameContainer)
        mAdView.loadAd(buildAdRequest())
        // The listener is attached after loadAd is called.
        mAdView.adListener = object : AdListener() {
            override fun onAdClicked() {
                Log.e("Notepad--", "_onAdClicked")
                // Each click builds and loads one more AdView in the same container.
                googleBannerAd(
                    activity,
                    bannerVal,
                    tapToLoadBanner,
                    frameContainer
                )
            }

            // The fallback card appears only when the remote flag is "yes", the list has items and
            // the activity is still alive. tapToLoadBanner is shown in every failure case.
            override fun onAdFailedToLoad(errorCode: LoadAdError) {
                Log.e("Notepad--", "_onAdFailedToLoad" + errorCode)
                if (NotepadGlobAdsID.showMoreAppBanner == "yes") {
                    if (RemoteConfigManagerFirebase.moreAppAdsDataList.size > 0 && !activity.isFinishing) {
                        showMoreAppBanner(activity, frameContainer)
                    }
                }
                tapToLoadBanner.visibility = View.VISIBLE
            }

            // A loaded banner shows the container and hides the tap prompt.
            override fun onAdLoaded() {
                Log.e("Notepad--", "_onAdLoaded")
                frameContainer.visibility = View.VISIBLE
                tapToLoadBanner.visibility = View.GONE
            }
        }
    }

    // --------------------------
    // Colors & fonts setup
    // --------------------------

    private fun setupBackgroundColors(binding: TextColorDialogBinding) {
        // Sets up the background palette. selectedColor lives only in this closure and starts from
        // the background color captured when the dialog opened.
        var selectedColor = currentBackgroundColor
        var colorPaletteAdapter: ColorAdapter? = null
        // Each bind tints the swatch from the resource id and shows the check mark only on the
        // swatch whose resolved color equals selectedColor.
        colorPaletteAdapter = ColorAdapter(colors) { holder, position ->
            val colorInt = colors[position]
            holder.colorSwatch.backgroundTintList =
                ContextCompat.getColorStateList(this, colorInt)
            if (selectedColor == ContextCompat.getColor(this, colorInt)) {
                holder.checkMark.showView()
            } else {
                holder.checkMark.hideView()
            }
            holder.itemView.setOnClickListener {
                if (!activityBinding.bodyEdtText.isSelectionModeOn) {
                    // Outside selection mode a tap toggles. Example: tapping swatch A selects A
                    // and sets it pending, tapping B next clears to -1, and tapping B again
                    // selects B.
                    if (selectedColor != -1) {
                        selectedColor = -1
                    } else {
                        backgroundPending = true
                        selectedColor = ContextCompat.getColor(this, colorInt)
                    }
                    // Only the non-selection path changes currentBackgroundColor. In selection
                    // mode only the captured range and the check mark change.
                    currentBackgroundColor = selectedColor
                } else {
                    // An empty captured selection does nothing in selection mode.
                    if (selectionStart != selectionEnd) {
                        val editable = activityBinding.bodyEdtText.text
                        val spans = editable?.getSpans(
                            selectionStart,
                            selectionEnd, BackgroundColorSpan::class.java
                        )
                        if (editable != null) {
                            if (spans != null) {
                                for (span in spans) {
                                    val spanStart = editable.getSpanStart(span)
                                    val spanEnd = editable.getSpanEnd(span)
                                    // Every background span that overlaps the captured range is
                                    // removed whole, including any part that reaches outside the
                                    // range, before the new span is set.
                                    if (spanStart < selectionEnd && spanEnd > selectionStart) {
                                        editable.removeSpan(span)
                                    }
                                }
                            }
                        }
                        selectedColor = ContextCompat.getColor(this, colorInt)
                        if (editable != null) {
                            editable.setSpan(
                                BackgroundColorSpan(selectedColor),
                                selectionStart,
                                selectionEnd,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                            )
                        }
                    }
                }
                // Rebinds every swatch so the check mark follows selectedColor.
                backgroundColorAdapter?.notifyDataSetChanged()
            }
        }
        backgroundColorAdapter = colorPaletteAdapter
        binding.bgColorRecycler.adapter = colorPaletteAdapter
        binding.bgColorRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Sets up the text color palette. It works like the background palette, but a tap outside
     * selection mode always selects and never clears.
     */
    private fun setupForegroundColors(binding: TextColorDialogBinding) {
        var selectedColor = currentForegroundColor
        var colorPaletteAdapter: ColorAdapter? = null
        colorPaletteAdapter = ColorAdapter(colors) { holder, position ->
            val colorInt = colors[position]
            holder.colorSwatch.backgroundTintList =
                ContextCompat.getColorStateList(this, colorInt)
            if (selectedColor == ContextCompat.getColor(this, colorInt)) {
                holder.checkMark.showView()
            } else {
                holder.checkMark.hideView()
            }
            holder.itemView.setOnClickListener {
                if (!activityBinding.bodyEdtText.isSelectionModeOn) {
                    // The next typed character takes this color even when it is typed inside a
                    // differently colored run.
                    foregroundPending = true
                    currentForegroundColor = ContextCompat.getColor(this, colorInt)
                    selectedColor = currentForegroundColor
                } else {
                    // Same range replacement as the background palette: overlapping foreground
                    // spans are removed and one span covers the captured selection.
                    if (selectionStart != selectionEnd) {
                        val editable = activityBinding.bodyEdtText.text
                        val spans = editable?.getSpans(
                            selectionStart, selectionEnd,
                            ForegroundColorSpan::class.java
                        )
                        if (editable != null && spans != null) {
                            for (span in spans) {
                                val spanStart = editable.getSpanStart(span)
                                val spanEnd = editable.getSpanEnd(span)
                                if (spanStart < selectionEnd && spanEnd > selectionStart) {
                                    editable.removeSpan(span)
                                }
                            }
                        }
                        selectedColor = ContextCompat.getColor(this, colorInt)
                        editable?.setSpan(
                            ForegroundColorSpan(selectedColor),
                            selectionStart,
                            selectionEnd,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,)
                    }
                }
                // Rebinds the swatches so the check mark moves to the tapped color.
                foregroundColorAdapter?.notifyDataSetChanged()
            }
        }
        foregroundColorAdapter = colorPaletteAdapter
        binding.textColorRecycler.adapter = colorPaletteAdapter
        binding.textColorRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
    }

    /**
     * Sets up a three-column font grid. Picking a font stores its id in the view model and applies
     * it to both editors at once, not as a span.
     */
    private fun setupFontPicker(binding: TextColorDialogBinding) {
        var fontPickerAdapter: FontAdapter? = null
        fontPickerAdapter = FontAdapter(fonts) { holder, position ->
            val fontResId = fonts[position]
            // The typeface is loaded on each bind, and the click handler reuses this same
            // instance.
            val typeface = ResourcesCompat.getFont(this, fontResId)
            holder.fontName.typeface = typeface
            if (fontResId == actionViewModel.fontId) { // fontId lives in the ViewModel
                holder.fontName.setTextColor(ContextCompat.getColor(this, R.color.OooOOoo))
                holder.fontContainer.background =
                    ContextCompat.getDrawable(this, R.drawable.Oooo0OO)
            } else {
                holder.fontName.setTextColor(ContextCompat.getColor(this, R.color.OooOo00))
                holder.fontContainer.background =
                    ContextCompat.getDrawable(this, R.drawable.Oooo0O0)
            }
            holder.fontContainer.setOnClickListener {
                actionViewModel.fontId = fontResId
                activityBinding.titleEdtText.typeface = typeface
                activityBinding.bodyEdtText.typeface = typeface
                // Rebinds every cell so the highlighted background follows actionViewModel.fontId.
                fontAdapter?.notifyDataSetChanged()
            }
        }
        fontAdapter = fontPickerAdapter
        binding.fontFamilyRecycler.adapter = fontPickerAdapter
        binding.fontFamilyRecycler.layoutManager = GridLayoutManager(this, 3)
    }

    /**
     * This helper and the two after it tint a dialog icon one way when its toggle is on and
     * another way when it is off. They run when the dialog opens and after each tap.
     */
    private fun updateBoldTint(binding: TextColorDialogBinding) {
        if (isBold) {
            binding.bold.imageTintList =
                ContextCompat.getColorStateList(this, R.color.OooO00o)
        } else {
            binding.bold.imageTintList =
                ContextCompat.getColorStateList(this, R.color.OooOo00)
        }
    }

    private fun updateItalicTint(binding: TextColorDialogBinding) {
        if (isItalic) {
            binding.italic.imageTintList =
                ContextCompat.getColorStateList(this, R.color.OooO00o)
        } else {
            binding.italic.imageTintList =
                ContextCompat.getColorStateList(this, R.color.OooOo00)
        }
    }

    private fun updateUnderlineTint(binding: TextColorDialogBinding) {
        if (isUnderlined) {
            binding.underline.imageTintList =
                ContextCompat.getColorStateList(this, R.color.OooO00o)
        } else {
            binding.underline.imageTintList =
                ContextCompat.getColorStateList(this, R.color.OooOo00)
        }
    }

    /**
     * Styles [start - 1, end), which after a keystroke is the one character just typed. Bold,
     * italic and underline are added only when their toggle is set. The size and a foreground
     * color are always set.
     */
    private fun applyTextStyles(
        currentSpan: Array<ForegroundColorSpan>,
        editable: Spannable,
        start: Int,
        end: Int,
        prevColor: Int
    ) {
        if (isBold) editable.setSpan(StyleSpan(Typeface.BOLD), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isItalic) editable.setSpan(StyleSpan(Typeface.ITALIC), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (isUnderlined) editable.setSpan(UnderlineSpan(), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Setting the size on every character lets computeTextSize read the last character's size
        // the next time the note opens.
        editable.setSpan(AbsoluteSizeSpan(textSize, true), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        // When a span lies after the caret, a pending pick wins over the color behind the caret.
        // When no span follows, both arms below end up setting currentForegroundColor, since
        // prevColor equals it in the first arm.
        if (currentSpan.isNotEmpty()) {
            if (foregroundPending) {
                foregroundPending = false
                editable.setSpan(ForegroundColorSpan(currentForegroundColor), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                foregroundPending = false
                editable.setSpan(ForegroundColorSpan(prevColor), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        } else {
            if (prevColor == currentForegroundColor) {
                foregroundPending = false
                editable.setSpan(ForegroundColorSpan(prevColor), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                foregroundPending = false
                editable.setSpan(ForegroundColorSpan(currentForegroundColor), start - 1, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
    /**
     * Background counterpart of the color logic in applyTextStyles, over [start - 1, end). The
     * caller runs it only when currentBackgroundColor is not -1.
     */
    private fun applyBackgroundSpan(
        currentBgSpan:Array<BackgroundColorSpan>,
        editable: Spannable,
        start: Int,
        end: Int,
        prevBg: Int,
    ){
        // With spans after the caret, a pending pick wins over the background behind the caret.
        // Without them, both arms below set currentBackgroundColor.
        if (currentBgSpan.isNotEmpty()) {
            if (backgroundPending) {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(currentBackgroundColor),
                    start - 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(prevBg),
                    start - 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            if (prevBg == currentBackgroundColor) {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(prevBg),
                    start - 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(currentBackgroundColor),
                    start - 1,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * Same choice as applyBackgroundSpan, but start and end are used as given, so the caller can
     * pass code-point bounds around an emoji.
     */
    private fun applyBackgroundSpanExact(
        currentBgSpan: Array<BackgroundColorSpan>,
        editable: Spannable,
        start: Int,
        end: Int,
        prevBg: Int,
    ) {
        // The backgroundPending flag is cleared on every path, so a pending background is used for
        // only one character.
        if (currentBgSpan.isNotEmpty()) {
            if (backgroundPending) {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(currentBackgroundColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(prevBg),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        } else {
            if (prevBg == currentBackgroundColor) {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(prevBg),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            } else {
                backgroundPending = false
                editable.setSpan(
                    BackgroundColorSpan(currentBackgroundColor),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        }
    }

    /**
     * Checks one UTF-16 unit. It answers true for surrogate or non-spacing-mark categories or for
     * a code inside one of the listed ranges.
     */
    private fun isEmojiChar(char: Char): Boolean {
        val type = Character.getType(char)
        val cp = char.code
        // Ranges above 0xFFFF are compared against a single unit's code, which is at most 0xFFFF.
        return type == Character.SURROGATE.toInt() ||
                type == Character.NON_SPACING_MARK.toInt() ||
                cp in 0xD83C..0xDBFF || cp in 0xDC00..0xDFFF ||
                cp in 0x2600..0x27BF ||
                cp in 0x1F600..0x1F64F || cp in 0x1F300..0x1F5FF ||
                cp in 0x1F680..0x1F6FF || cp in 0x1F700..0x1F77F || cp in 0x1F780..0x1F7FF ||
                cp in 0x1F800..0x1F8FF || cp in 0x1F900..0x1F9FF || cp in 0x1FA00..0x1FA6F ||
                cp in 0x1FA70..0x1FAFF || cp in 0x2700..0x27BF ||
                cp in 0x1F100..0x1F1FF || cp in 0x1F200..0x1F2FF || cp in 0x1F1E6..0x1F1FF ||
                cp in 0xFE00..0xFE0F
    }

    // --------------------------
    // Dialog wiring
    // --------------------------

    @OptIn(DelicateCoroutinesApi::class)
    private fun getTextColorDialog() {
        // The selection is captured before the dialog takes focus, so the palettes can still
        // restyle it in selection mode.
        selectionStart = activityBinding.bodyEdtText.selectionStart
        selectionEnd = activityBinding.bodyEdtText.selectionEnd
        // Whatever the palettes change in the body is part of this editable, and the dismiss
        // listener puts it back into the body.
        savedText = activityBinding.bodyEdtText.text
        val binding = TextColorDialogBinding.inflate(layoutInflater)
        // Each call creates a new dialog and stores it in listDialog, replacing any earlier
        // reference.
        listDialog = BottomSheetDialog(this, R.style.OooO0O0)
        listDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        listDialog?.setCancelable(true)
        listDialog?.setContentView(binding.root)
        listDialog?.showDialog()
        // On dismiss the saved text goes back into the body. The caret returns to the captured
        // selectionEnd, and the keyboard is asked for again after the same 300 ms delay used on
        // first focus.
        listDialog?.setOnDismissListener {
            activityBinding.bodyEdtText.setText(savedText)
            // Clamps the caret when the text is now shorter than the captured position, since
            // setSelection past the end would throw.
            if (selectionEnd > (activityBinding.bodyEdtText.length())) {
                activityBinding.bodyEdtText.setSelection(activityBinding.bodyEdtText.length())
                activityBinding.bodyEdtText.requestFocus()
            } else {
                activityBinding.bodyEdtText.setSelection(selectionEnd)
                activityBinding.bodyEdtText.requestFocus()
            }
            GlobalScope.launch(Dispatchers.Main) {
                delay(300)
                val imm =
                    getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(
                    activityBinding.bodyEdtText,
                    InputMethodManager.SHOW_IMPLICIT
                )
            }
        }

        // The palettes start from the colors of the character before the caret. With the caret at
        // 0 or no span there, the getters return the current value unchanged.
        currentForegroundColor = getForegroundColorAt( activityBinding.bodyEdtText.selectionStart)
        // Any value other than -2 is refreshed from the text.
        if (currentBackgroundColor != -2) {
            currentBackgroundColor = getBackgroundColorAt( activityBinding.bodyEdtText.selectionStart)
        }

        // Shows the size in dip that the next typed character will get.
        binding.textSizeText.text = textSize.toString()

        // Dynamic tints
        updateBoldTint(binding)
        updateItalicTint(binding)
        updateUnderlineTint(binding)

        // Palette setups
        setupBackgroundColors(binding)
        // Each palette is rebuilt from the fresh colors read above, so it marks the colors at the
        // caret.
        setupForegroundColors(binding)
        setupFontPicker(binding)

        // Bottom actions
        binding.cancel.setOnClickListener {
            // Cancel only dismisses. The formatting state already changed by the taps stays in
            // effect.
            listDialog?.dismissDialog()
        }

        // The toggles change state for characters typed later. They do not restyle existing text.
        binding.bold.setOnClickListener {
            isBold = !isBold; updateBoldTint(binding)
        }
        binding.italic.setOnClickListener {
            isItalic = !isItalic; updateItalicTint(binding)
        }
        binding.underline.setOnClickListener {
            isUnderlined = !isUnderlined; updateUnderlineTint(
                binding
            )
        }

        // Plus works only while the size is below 40. From an even start such as 16 it stops at
        // 40, but an odd start such as 39 can reach 41.
        binding.plus.setOnClickListener {
            if (textSize < 40) {
                textSize += 2
                binding.textSizeText.text = textSize.toString()
            }
        }
        // Minus works only while the size is above 10, in steps of 2.
        binding.minus.setOnClickListener {
            if (textSize > 10) {
                textSize -= 2
                binding.textSizeText.text = textSize.toString()
            }
        }
    }

    // --------------------------
    // Helpers
    // --------------------------

    private fun clearSpansInSelection() {
        // Reads the live selection rather than the captured one, because this runs from the
        // selection action mode.
        val sb = activityBinding.bodyEdtText.text ?: return
        val selectionEnd = activityBinding.bodyEdtText.selectionEnd
        val selectionStart = activityBinding.bodyEdtText.selectionStart
        runIfSelectionValid(selectionStart, selectionEnd) { s, e ->
            val spans = sb.getSpans(s, e, CharacterStyle::class.java)
            // Every CharacterStyle overlapping the range is removed whole. Example: bold over [0,
            // 10) is lost entirely when [3, 5) is cleared.
            for (span in spans) sb.removeSpan(span)
            // setText runs the watchers, and for a non-empty body the isDeleting flag stops them
            // from restyling. The caret is then placed at the end of the former selection.
            activityBinding.bodyEdtText.setText(sb)
            activityBinding.bodyEdtText.setSelection(e)
        }
    }

    /**
     * Runs block only when both bounds are non-null and not -1, the value Android returns for a
     * missing selection or a detached span.
     */
    private fun runIfSelectionValid(start: Int?, end: Int?, block: (Int, Int) -> Unit) {
        if (start != null && start != -1 && end != null && end != -1) block(start, end)
    }

    /**
     * Copies the body into a new builder, adds the span over the selection and sets the result
     * back. With a collapsed selection the span has zero length.
     */
    private fun applySpanToSelection(span: Any) {
        runIfSelectionValid(activityBinding.bodyEdtText.selectionStart, activityBinding.bodyEdtText.selectionEnd) { s, e ->
            val sb = SpannableStringBuilder(activityBinding.bodyEdtText.text)
            sb.setSpan(span, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            // Putting the caret at the end of the range also clears the selection.
            activityBinding.bodyEdtText.setText(sb); activityBinding.bodyEdtText.setSelection(e)
        }
    }

    /**
     * Returns the color of the first foreground span over the character before index, or
     * currentForegroundColor when the index is 0 or no span is there.
     */
    private fun getForegroundColorAt(safeIndex: Int): Int {
        val editable = activityBinding.bodyEdtText.text as Spannable
        if (safeIndex > 0) {
            val spans = editable.getSpans(safeIndex - 1, safeIndex, ForegroundColorSpan::class.java)
            if (spans.isNotEmpty()) return spans[0].foregroundColor
        }
        return currentForegroundColor
    }

    /**
     * Background counterpart. It falls back to currentBackgroundColor, which may be -1.
     */
    private fun getBackgroundColorAt(safeIndex: Int): Int {
        val editable = activityBinding.bodyEdtText.text as Spannable
        if (safeIndex > 0) {
            val spans = editable.getSpans(safeIndex - 1, safeIndex, BackgroundColorSpan::class.java)
            if (spans.isNotEmpty()) return spans[0].backgroundColor
        }
        return currentBackgroundColor
    }

    /**
     * An empty note takes the default body size for the text size setting. Otherwise the size of
     * the last character's AbsoluteSizeSpan is used, so new text continues at the size the note
     * ends with.
     */
    private fun computeTextSize(): Int {
        // Runs after the stored content is set, so it measures the loaded note.
        val text = activityBinding.bodyEdtText.text
        if (text == null || text.length == 0) {
            // Fallback to the text-size-setting default
            return GetTextSize.getBodyFontSize(actionViewModel.textSizeKey).toInt()
        }
        // Read the last char's AbsoluteSizeSpan if present; else fallback to current editor text size
        val len = text.length
        // Example: TextView.textSize of 48 px at density 3 gives 16, the same unit that
        // AbsoluteSizeSpan(textSize, true) expects.
        val spans = text.getSpans(len - 1, len, AbsoluteSizeSpan::class.java)
        // With no size span present, TextView.textSize is used, which TextView reports in pixels;
        // it is turned into dip, the unit the size spans take.
        return if (spans.isNotEmpty()) spans[0].size else (activityBinding.bodyEdtText.textSize / resources.displayMetrics.density).toInt()
    }

    /**
     * Opens the link directly. If no activity handles it, the same intent is retried through a
     * chooser, and that call is not itself caught.
     */
    private fun openUrl(context: Activity, url: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
            context.startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null))
        }
    }

    /**
     * Fills frameContainer with a card for the next entry of the remote app list. Icon, title,
     * description and tap label all open the same app link.
     */
    private fun showMoreAppBanner(mActivity: Activity, frameContainer: FrameLayout) {
        val inflater = mActivity.layoutInflater
        val adMoreAppView = inflater.inflate(
            R.layout.Oooo00O, mActivity.findViewById<ViewGroup>(R.id.OoooOoO), false
        )
        val moreAppIcon = adMoreAppView.findViewById<ImageView>(R.id.OooOO0o)
        val moreAppTitle = adMoreAppView.findViewById<TextView>(R.id.OooOOOo)
        val moreAppBrief = adMoreAppView.findViewById<TextView>(R.id.OooO0oO)
        val moreAppTap = adMoreAppView.findViewById<TextView>(R.id.OooO)
        // Clears the container first, so the card replaces any banner or earlier card.
        frameContainer.removeAllViews()
        frameContainer.addView(adMoreAppView)
        // adsCount is shared across the app and moves one step per card shown, wrapping to 0 when
        // it reaches the list size. Example: with 3 entries and adsCount at 2, it becomes 3 and
        // then 0, so entry 0 is shown.
        NotepadGlobAdsID.adsCount = NotepadGlobAdsID.adsCount + 1
        if (RemoteConfigManagerFirebase.moreAppAdsDataList.size == NotepadGlobAdsID.adsCount) {
            NotepadGlobAdsID.adsCount = 0
        }
        // position is captured once, so each click handler opens the entry that was shown even if
        // adsCount moves later.
        val position = NotepadGlobAdsID.adsCount
        Glide.with(mActivity.applicationContext).asDrawable()
            .load(
                RemoteConfigManagerFirebase.moreAppAdsDataList[position].appIcon
            ).into(moreAppIcon)
        moreAppTitle.text = RemoteConfigManagerFirebase.moreAppAdsDataList[position].appName
        moreAppBrief.text = RemoteConfigManagerFirebase.moreAppAdsDataList[position].appDescription
        moreAppTap.text = mActivity.getString(R.string.o0000OO0)
        // The icon, title, description and tap label all open the same link.
        moreAppIcon.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                mActivity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[position].appLink.toString()
            )
        }
        moreAppTitle.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                mActivity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[position].appLink.toString()
            )
        }
        moreAppBrief.setOnClickListener {
            Log.e("Notepad--", "MoreAppBanner_click")
            openUrl(
                mActivity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[position].appLink.toString()
            )
        }
        moreAppTap.setOnClickListener {
            Log.e("Notepad--", "NotesMoreBannerClick")
            openUrl(
                mActivity,
                RemoteConfigManagerFirebase.moreAppAdsDataList[position].appLink.toString()
            )
        }
        Log.e("Notepad--", "NotesMoreBannerShow")
    }

    /**
     * Fills the header from remote flags: hidden unless the notes banner flag is "yes". Otherwise
     * it shows either an app card only, a preloaded ad view, a fresh banner load, or the card or
     * nothing after an earlier load failure.
     */
    override fun setupContent() {
        if (NotepadGlobAdsID.showGoogleBannerNotes.equals("yes")) {
            headerLayout?.visibility = View.VISIBLE
            // In card-only mode the header title is shown when the app list is empty.
            if (NotepadGlobAdsID.onlyShowMoreAppBanner == "yes") {
                if (RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty()) {
                    Log.e(
                        "Notepad--",
                        "NotesLoadedMoreBanner"
                    )
                    showMoreAppBanner(this, frameContainer!!)
                } else {
                    headerTitle?.showView()
                }
            } else {
                // Reuses an ad view that was loaded before this screen opened, if one exists.
                if (NotesAdsLoaded.isAdsLoadedNotes && NotesAdsLoaded.adViewGoogle!= null) {
                    Log.e(
                        "Notepad--",
                        "NotesGglBannerLoadedShow"
                    )
                    MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerLoadedShow", Bundle())
                    // A view can have only one parent, so the preloaded ad view is detached from
                    // its previous container before it is added here.
                    if ( NotesAdsLoaded.adViewGoogle?.getParent() is ViewGroup) {
                        ( NotesAdsLoaded.adViewGoogle?.getParent() as ViewGroup).removeView( NotesAdsLoaded.adViewGoogle)
                    }
                    frameContainer?.addView( NotesAdsLoaded.adViewGoogle)
                    frameContainer?.visibility = View.VISIBLE
                    headerTitle?.visibility = View.GONE
                } else {
                    // A new load is started only if an earlier attempt has not failed.
                    if (!NotesAdsLoaded.isAdsLoadedFailNotes) {
                        Log.e(
                            "Notepad--",
                            "NotesGglBannerStartLoad"
                        )
                        MainAppNotepad.firebaseAnalytics?.logEvent("NotesGglBannerStartLoad", Bundle())
                        val bannerVal: String = NotepadGlobAdsID.noteBanner_new
                        // The first callback handles a loaded banner. The second handles a failed
                        // load and falls back to the app card or hides the header.
                        NotesAdsLoaded.googleBannerAd(
                            this,
                            bannerVal,
                            headerTitle!!,
                            frameContainer!!,
                            {
                                frameContainer?.visibility =
                                    View.VISIBLE
                                headerTitle?.visibility =
                                    View.GONE
                            },
                            {
                                // The card is shown only when its flag is "yes", the list has
                                // entries and the activity is not finishing. Otherwise the whole
                                // header is hidden.
                                if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty() && !isFinishing) {
                                    showMoreAppBanner(this, frameContainer!!)
                                } else {
                                    headerLayout?.visibility =
                                        View.GONE
                                }
                            })
                    } else {
                        // After an earlier failure, the same fallback rule runs without another
                        // load attempt.
                        if (NotepadGlobAdsID.showMoreAppBanner == "yes" && RemoteConfigManagerFirebase.moreAppAdsDataList.isNotEmpty() && !isFinishing) {
                            showMoreAppBanner(this, frameContainer!!)
                        } else {
                            headerLayout?.visibility = View.GONE
                        }
                    }
                }
            }
        } else {
            // With the notes banner flag off, the header is hidden and nothing is loaded.
            headerLayout?.visibility = View.GONE
        }
    }

}
