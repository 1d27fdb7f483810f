/*
 * Central helpers for the notes screens: they map each ItemBG choice to a color and a drawable
 * resource, format notes as text or export files, build share and view intents, and build the
 * label, delete and rating dialogs. Each dialog builder except createRateDialog shows its dialog
 * itself before returning it, while rateApp shows the rating sheet. The label picker shares state
 * through the labelAdapter field: getShowLabelDialog assigns it, and the click handlers set up by
 * bindLabelItem read it. createExportFile is a suspend function, so it must be called from a
 * coroutine, and it does its file work on the IO dispatcher.
 */
package com.dramezo.stickynotepad.objects

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.Patterns
import android.util.TypedValue
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.RelativeCornerSize
import com.google.android.material.shape.RoundedCornerTreatment
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.tabs.TabLayout
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.databinding.AddLabelDialogBinding
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters
import com.dramezo.stickynotepad.databinding.DeleteLabelDilaogBinding
import com.dramezo.stickynotepad.databinding.LabelItemBinding
import com.dramezo.stickynotepad.databinding.RateDialogBinding
import com.dramezo.stickynotepad.databinding.ShowLabelDialogBinding
import com.dramezo.stickynotepad.databinding.ShowLabelDialogItemBinding
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.setEmptyImages
import com.dramezo.stickynotepad.extension.setPlaceholderImages
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.extra.RecyclerCustom
import com.dramezo.stickynotepad.extra.SubRecyclerCustom
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

object MethodObjects {
    /**
     * Shared, mutable holder for notes that starts as an empty ArrayList; any caller can replace
     * the whole list.
     */
    var notepadList: List<NotepadModel> = ArrayList()

    /**
     * The when is exhaustive over ItemBG, so a new ItemBG constant will not compile until it is
     * mapped here and in getDrawableResId; keep the two mappings in the same order of constants.
     */
    fun getColorResId(bgColor: ItemBG): Int {
        return when (bgColor) {
            ItemBG.FIRST -> R.color.o0ooOO0
            ItemBG.SECOND -> R.color.o0OOO0o
            ItemBG.THIRD -> R.color.OooooO0
            ItemBG.FOURTH -> R.color.OooOo0o
            ItemBG.FIFTH -> R.color.OoooO00
            ItemBG.SIXTH -> R.color.OoooOoO
            ItemBG.SEVENTH -> R.color.o0OoOo0
            ItemBG.EIGHTH -> R.color.Oooo00O
            ItemBG.NINTH -> R.color.OooOOo
            ItemBG.TENTH -> R.color.OooO0OO
            ItemBG.ELEVEN -> R.color.OooO0Oo
            ItemBG.TWELVE -> R.color.OooO0o0
            ItemBG.THIRTEEN -> R.color.OooO0o
            ItemBG.FOURTEEN -> R.color.OooO0oO
            ItemBG.FIFTEEN -> R.color.OooO0oo
            ItemBG.SIXTEEN -> R.color.OooO
            ItemBG.SEVENTEEN -> R.color.OooOO0
            ItemBG.EIGHTEEN -> R.color.OooOO0O
            ItemBG.NINETY -> R.color.OooOO0o
            ItemBG.TWENTY -> R.color.OooOOO0
            ItemBG.TWENTYONE -> R.color.OooOOO
            ItemBG.TWENTYTWO -> R.color.OooOOOO
            ItemBG.TWENTYTHREE -> R.color.OooOOOo
            ItemBG.TWENTYFOUR -> R.color.OooOOo0
        }
    }

    /**
     * Gives the drawable that pairs with getColorResId for the same ItemBG, so callers can use a
     * color and a background that match.
     */
    fun getDrawableResId(bgColor: ItemBG): Int {
        return when (bgColor) {
            ItemBG.FIRST -> R.drawable.OooO0O0
            ItemBG.SECOND -> R.drawable.OooOOO0
            ItemBG.THIRD -> R.drawable.OooOOoo
            ItemBG.FOURTH -> R.drawable.OooOo00
            ItemBG.FIFTH -> R.drawable.OooOo0
            ItemBG.SIXTH -> R.drawable.OooOo0O
            ItemBG.SEVENTH -> R.drawable.OooOo0o
            ItemBG.EIGHTH -> R.drawable.OooOo
            ItemBG.NINTH -> R.drawable.OooOoO0
            ItemBG.TENTH -> R.drawable.OooO0OO
            ItemBG.ELEVEN -> R.drawable.OooO0Oo
            ItemBG.TWELVE -> R.drawable.OooO0o0
            ItemBG.THIRTEEN -> R.drawable.OooO0o
            ItemBG.FOURTEEN -> R.drawable.OooO0oO
            ItemBG.FIFTEEN -> R.drawable.OooO0oo
            ItemBG.SIXTEEN -> R.drawable.OooO
            ItemBG.SEVENTEEN -> R.drawable.OooOO0
            ItemBG.EIGHTEEN -> R.drawable.OooOO0O
            ItemBG.NINETY -> R.drawable.OooOO0o
            ItemBG.TWENTY -> R.drawable.OooOOO
            ItemBG.TWENTYONE -> R.drawable.OooOOOO
            ItemBG.TWENTYTWO -> R.drawable.OooOOOo
            ItemBG.TWENTYTHREE -> R.drawable.OooOOo0
            ItemBG.TWENTYFOUR -> R.drawable.OooOOo
        }
    }
    /**
     * Formats checked/unchecked list items as text.
     * Each line begins with a filled box (checked) or empty box (unchecked).
     */
    fun buildCheckedListText(checkedList: List<ListCheckedModel>): String {
        // Every row ends with a newline, including the last, and an empty list gives an empty
        // string; e.g. Milk checked and Eggs unchecked gives "☑ Milk\n☐ Eggs\n".
        val sb = StringBuilder()
        for (item in checkedList) {
            val mark = if (item.isChecked) "☑" else "☐"
            sb.append("$mark ${item.listBody}\n")
        }
        return sb.toString()
    }

    /**
     * Shares a note via a standard ACTION_SEND intent.
     */
    fun shareNote(activity: Activity, noteTitle: String, noteBody: CharSequence) {
        // Three extras carry the note: the raw CharSequence under a custom key made from a string
        // resource plus ".extra.charSequence", a plain toString copy as EXTRA_TEXT for receivers
        // that don't know that key, and the title as EXTRA_TITLE.
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        intent.putExtra("${activity.getString(R.string.OooOOO)}.extra.charSequence", noteBody)
        intent.putExtra(Intent.EXTRA_TEXT, noteBody.toString())
        intent.putExtra(Intent.EXTRA_TITLE, noteTitle)
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.OooOOO))
        // A null chooser title leaves the system default heading; startActivity is not wrapped in
        // a try block.
        activity.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Writes one note to a file in the cache folder, named after its title, for the export sheet:
     * "txt" (title and text), "rtf" (the same as rich text), "csv" (a Title,Content header and one
     * row) or "json" (every field but the id). A checklist's text is its rows as buildCheckedListText gives
     * them.
     */
    suspend fun createExportFile(context: Context, note: NotepadModel, type: String): File =
        withContext(Dispatchers.IO) {
            // A LIST note exports its checklist rows and ignores noteBody, while a NOTES note
            // exports noteBody as it is; the when must cover every ActionType.
            val text = when (note.actionType) {
                ActionType.NOTES -> note.noteBody
                ActionType.LIST -> buildCheckedListText(note.checkedItems)
            }
            // Any type other than rtf, csv or json falls through to plain text, which leaves out a
            // blank title, so "Shop" with text "a" gives "Shop\n\na". The json branch writes enums
            // by name and indents by 2 spaces.
            val content = when (type) {
                "rtf" -> "{\\rtf1\\ansi\\deff0 {\\b ${rtfText(note.noteTitle)}}\\par\\par ${rtfText(text)}}"
                "csv" -> "Title,Content\r\n${csvField(note.noteTitle)},${csvField(text)}\r\n"
                "json" -> JSONObject()
                    .put("actionType", note.actionType.name)
                    .put("saveType", note.saveType.name)
                    .put("noteTitle", note.noteTitle)
                    .put("saveTime", note.saveTime)
                    .put("noteBody", note.noteBody)
                    .put("checkedItems", DatabaseConverters.checkedItemsToJson(note.checkedItems))
                    .put("itemBG", note.itemBG.name)
                    .put("isPinned", note.isPinned)
                    .put("styles", DatabaseConverters.textStylesToJsonArray(note.styles))
                    .put("labelList", JSONArray(note.labelList))
                    .put("imagesList", JSONArray(DatabaseConverters.imageListToString(note.imagesList)))
                    .put("textTypeFace", note.textTypeFace)
                    .put("createdDate", note.createdDate)
                    .put("recorderList", JSONArray(note.recorderList))
                    .put("isNoteChecked", note.isNoteChecked)
                    .toString(2)
                else -> if (note.noteTitle.isBlank()) text else "${note.noteTitle}\n\n$text"
            }
            // A blank title gives "Note", and each of \ / : * ? " < > | becomes an underscore, so
            // "a/b?" with type "csv" becomes "a_b_.csv". Two notes with the same cleaned title map
            // to the same file name.
            val name = note.noteTitle.ifBlank { "Note" }.replace(Regex("[\\\\/:*?\"<>|]"), "_")
            // writeText replaces any file of the same name and writes UTF-8, and the File itself
            // is returned so the caller can share or move it.
            File(context.cacheDir, "$name.$type").apply { writeText(content) }
        }

    // RTF takes 7-bit text: backslash and braces are escaped, other characters written as \uN?.
    private fun rtfText(text: String): String = buildString {
        for (c in text) when {
            c == '\\' || c == '{' || c == '}' -> append('\\').append(c)
            // A newline becomes a paragraph break. A carriage return is not matched by any case,
            // so it is copied as it is.
            c == '\n' -> append("\\par ")
            c.code > 127 -> append("\\u").append(c.code.toShort()).append('?')
            else -> append(c)
        }
    }

    /**
     * The field is always quoted and each inner quote is doubled, so commas and newlines stay in
     * one cell; e.g. say "hi" becomes "say ""hi""".
     */
    private fun csvField(text: String): String = "\"" + text.replace("\"", "\"\"") + "\""

    /**
     * Converts phone numbers, emails, and domain names to proper URI strings.
     * Strings that don't match any pattern are unchanged.
     */
    fun buildLinkUrl(urlText: String): String {
        // Each pattern has to match the whole string, and the checks run in order, so text that
        // passes as both a phone number and a domain gets tel:. Text with no match is returned as
        // it is.
        return when {
            Patterns.PHONE.toRegex().matches(urlText) -> "tel:$urlText"
            Patterns.EMAIL_ADDRESS.toRegex().matches(urlText) -> "mailto:$urlText"
            Patterns.DOMAIN_NAME.toRegex().matches(urlText) -> "http://$urlText"
            else -> urlText
        }
    }

    /**
     * Formats a timestamp.
     * - Today    → "2:30 PM" (time only)
     * - Other days → "19-04-2026" (date only)
     */
    fun formatTimeOrDate(timestampMs: Long): String {
        // Today means the same year and day of year in the device's default time zone, so a later
        // time on the same day also shows as a time.
        val now = Calendar.getInstance()
        val noteCal = Calendar.getInstance().apply { timeInMillis = timestampMs }
        val isToday = now.get(Calendar.YEAR) == noteCal.get(Calendar.YEAR) &&
                now.get(Calendar.DAY_OF_YEAR) == noteCal.get(Calendar.DAY_OF_YEAR)
        // A new SimpleDateFormat is built on each call, and the AM/PM text and digits follow the
        // default locale.
        return if (isToday) SimpleDateFormat("h:mm a", Locale.getDefault()).format(Date(timestampMs))
        else SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(Date(timestampMs))
    }

    /**
     * Opens the Play Store page for the given activity's package.
     * Tries the market:// URI first; falls back to https:// if no app handles it.
     */
    fun openPlayStore(act: Activity) {
        try {
            act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${act.packageName}")))
        } catch (anfe: ActivityNotFoundException) {
            act.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${act.packageName}")))
        }
    }

    /**
     * Opens the app's privacy policy page.
     */
    fun openPrivacyPolicy(act: Activity) {
        val uri = Uri.parse("https://privacy-policy.example/policy.html")
        // Nothing here catches ActivityNotFoundException, so the call throws if no app can view
        // the link.
        act.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Builds the label picker dialog.
     * Renders all available labels in a RecyclerView with checkboxes.
     *
     * @param activity       the host activity
     * @param allLabel       full list of all available labels
     * @param notepadLabel   labels currently assigned to this note
     * @param onAdd          callback with the final list of selected labels on confirm
     * @param onNewLabelAdd  callback when the user asks to create a new label
     * @return the configured [Dialog]
     */
    fun getShowLabelDialog(
        activity: Activity,
        allLabel: Array<String>,
        notepadLabel: ArrayList<String>,
        onAdd: (ArrayList<String>) -> Unit,
        onNewLabelAdd: () -> Unit
    ): Dialog {
        // Boolean array tracking which labels are currently checked
        val checkedItems = BooleanArray(allLabel.size) { notepadLabel.contains(allLabel[it]) }
        // Snapshot for change detection in OK handler
        val beforeCheckedItems = BooleanArray(allLabel.size) { notepadLabel.contains(allLabel[it]) }

        // The layout is inflated and set as the dialog content before the dialog is shown, and the
        // transparent window background lets the layout's own shape show.
        val dialogLabelBinding = ShowLabelDialogBinding.inflate(activity.layoutInflater)
        val showMarkDialog = Dialog(activity).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(dialogLabelBinding.root)
        }
        // The dialog is shown before its adapter is attached; the rows appear once the
        // RecyclerView gets its adapter and layout manager below.
        showMarkDialog.showDialog()

        // Bind and display each label with its checkbox state
        labelAdapter = RecyclerCustom<String, ShowLabelDialogItemBinding>(
            ArrayList(allLabel.toList()),
            object : SubRecyclerCustom<ShowLabelDialogItemBinding> {
                // The parent and attachToParent arguments are ignored, so each row is inflated
                // with no parent.
                override fun inflate2(parent: ViewGroup, attachToParent: Boolean): ShowLabelDialogItemBinding {
                    return ShowLabelDialogItemBinding.inflate(activity.layoutInflater)
                }

                override fun getCount(): Int {
                    // The count comes from allLabel itself, which keeps positions in line with the
                    // checkedItems indexes.
                    return allLabel.size
                }
            },
            { itemBinding, position, _ ->
                bindLabelItem(allLabel, checkedItems, dialogLabelBinding, beforeCheckedItems, showMarkDialog, onAdd, onNewLabelAdd, itemBinding, position)
            }
        )
        // Wired last, after the adapter exists; a vertical LinearLayoutManager lists one label per
        // row.
        dialogLabelBinding.labelRecycler.adapter = labelAdapter
        dialogLabelBinding.labelRecycler.layoutManager = LinearLayoutManager(activity)

        return showMarkDialog
    }

    /**
     * Binds checkbox state, "New" button, and "OK"/"Cancel" buttons.
     * Compares initial and final checked states to skip the callback when nothing changed.
     */
    private fun bindLabelItem(
        allLabel: Array<String>,
        checkedItems: BooleanArray,
        dialogLabelBinding: ShowLabelDialogBinding,
        beforeCheckedItems: BooleanArray,
        showMarkDialog: Dialog,
        onConfirm: (ArrayList<String>) -> Unit,
        onAddNewClick: () -> Unit,
        b: ShowLabelDialogItemBinding,
        position: Int
    ) {
        // The position indexes allLabel, checkedItems and beforeCheckedItems alike, since the
        // adapter list was copied from allLabel in the same order.
        val item = allLabel.get(position)
        b.labelRadio.text = item
        // The state is read from checkedItems on each bind, so a recycled row view shows the right
        // tick for its new position.
        b.labelRadio.isChecked = checkedItems[position]

        // A tap flips the stored flag, then notifyDataSetChanged rebinds every row from the array,
        // so the array, not the view, is the source of truth.
        b.labelRadio.setOnClickListener {
            checkedItems[position] = !checkedItems[position]
            labelAdapter.notifyDataSetChanged()
            b.labelRadio.animate().alpha(1f).apply { start() }
        }

        // These dialog-level listeners are set again on every row bind; each time, the new
        // listener replaces the old one with the same behavior.
        dialogLabelBinding.addButton.setOnClickListener {
            showMarkDialog.dismissDialog()
            onAddNewClick()
        }

        dialogLabelBinding.cancelButton.setOnClickListener {
            showMarkDialog.dismissDialog()
        }

        // contentEquals compares the arrays element by element, so ticking and then unticking the
        // same label counts as no change, and onConfirm is not called.
        dialogLabelBinding.okButton.setOnClickListener {
            if (beforeCheckedItems.contentEquals(checkedItems)) {
                showMarkDialog.dismissDialog()
            } else {
                // The result keeps allLabel order, not click order; allLabel [Work, Home, Misc]
                // with flags [true, false, true] gives [Work, Misc]. A note label that isn't in
                // allLabel is not in the result.
                val updated = ArrayList<String>()
                checkedItems.forEachIndexed { index, isChecked ->
                    if (isChecked) updated.add(allLabel[index])
                }
                // The callback runs before the dialog is dismissed.
                onConfirm(updated)
                showMarkDialog.dismissDialog()
            }
        }
    }

    /**
     * Reading this before getShowLabelDialog has run throws UninitializedPropertyAccessException;
     * each call of getShowLabelDialog replaces it.
     */
    lateinit var labelAdapter: RecyclerCustom<String, ShowLabelDialogItemBinding>

    /**
     * Builds the add-new-label dialog.
     * Validates that the label name is non-empty before passing it to [addLabel].
     *
     * @param activity  the host activity
     * @param addLabel  persist the new label
     * @param onAdd     called after successful addition
     * @return the configured [Dialog]
     */
    fun createAddLabelDialog(activity: Activity, addLabel: (LabelModel, (Boolean) -> Unit) -> Unit, onAdd: () -> Unit): Dialog {
        // The binding is inflated with no parent and becomes the dialog content; the dialog is
        // shown before the listeners are attached.
        val ab = AddLabelDialogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, R.style.OooO0oO).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(ab.root)
        }
        dialog.showDialog()

        // Show the keyboard once the input field has focus
        ab.addLabelEdt.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) ab.addLabelEdt.post {
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
            }
        }
        // Requesting focus fires the listener above, which brings up the keyboard when the dialog
        // opens.
        ab.addLabelEdt.requestFocus()
        ab.cancelBtn.setOnClickListener { dialog.dismissDialog() }

        ab.okBtn.setOnClickListener {
            // Trimming means a name made only of spaces counts as empty and gets a toast instead
            // of a new label.
            val newLabelName = ab.addLabelEdt.text.toString().trim()
            if (newLabelName.isNotEmpty()) {
                val newLabel = LabelModel(newLabelName)
                // addLabel reports back through a callback. On success the dialog is dismissed and
                // then onAdd runs, and on failure a toast is shown and the dialog stays open so
                // the name can be edited.
                addLabel(newLabel) { isAddSuccess ->
                    if (isAddSuccess) {
                        dialog.dismissDialog()
                        onAdd()
                    } else activity.showToast(R.string.o0000o0o)
                }
            } else activity.showToast(R.string.OooOO0O)
        }
        return dialog
    }

    /**
     * Builds the delete confirmation dialog.
     *
     * @param activity the host activity
     * @param title    dialog heading
     * @param body     descriptive text
     * @param onCLick  called when the user confirms
     * @return the configured [Dialog]
     */
    fun createDeleteDialog(
        activity: Activity,
        title: String,
        body: String,
        onCLick: () -> Unit
    ): Dialog {
        // The title and body are set after the dialog is shown, and the views are updated in
        // place.
        val b = DeleteLabelDilaogBinding.inflate(activity.layoutInflater)
        val dialog = Dialog(activity, R.style.OooO0oO).apply {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(true)
            setContentView(b.root)
        }
        dialog.showDialog()

        b.deleteTitle.text = title
        b.deleteBody.text = body

        b.cancelBtn.setOnClickListener { dialog.dismissDialog() }
        // The dialog is dismissed before onCLick runs, so the callback never sees it open.
        b.okBtn.setOnClickListener {
            dialog.dismissDialog()
            onCLick()
        }

        return dialog
    }

    fun createTabView(activity: Activity, tabText: String, textSize: Int, textColor: Int, tabTypeface: Int): View {
        // Inflated with a null parent, so layout params on the XML root are not applied until a
        // tab hosts the view.
        val view = activity.layoutInflater.inflate(R.layout.o0OoOo0, null)
        val textView = view.findViewById<TextView>(R.id.o00OoOOo)
        textView.text = tabText
        // The plain setTextSize setter reads the value as sp. textColor is a color resource id and
        // is resolved through ContextCompat.
        textView.textSize = textSize.toFloat()
        textView.setTextColor(ContextCompat.getColor(view.context, textColor))
        // A tabTypeface of 0 keeps the default font; any other value is treated as a font resource
        // id.
        if (tabTypeface != 0) {
            textView.typeface = ResourcesCompat.getFont(activity, tabTypeface)
        }
        return view
    }

    fun styleTab(activity: Activity, tab: TabLayout.Tab, textSize: Int, textColor: Int, tabTypeface: Int) {
        // A tab with no custom view, such as one not built with createTabView, is left as it is.
        val tabView =
            tab.customView ?: return
        val textView =
            tabView.findViewById<TextView>(R.id.o00OoOOo)
        textView?.textSize = textSize.toFloat()
        // Each step runs only when the text view was found, so a custom view without that id
        // leaves the tab unchanged.
        textView?.let { ContextCompat.getColor(tabView.context, textColor) }
            ?.let { textView.setTextColor(it) }
        if (tabTypeface != 0) textView?.let {
            textView.typeface = ResourcesCompat.getFont(activity, tabTypeface)
        }
    }

    fun shareApp(activity: Activity) {
        val sharePlaystoreLink =
            ("Quick Notes, Big Ideas: Your Instant Notepad.\n\n"
                    + "https://play.google.com/store/apps/details?id=com.dramezo.stickynotepad").trimIndent()
        // A plain-text send of a fixed promo line with the store listing, shown through a chooser
        // with a fixed heading.
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.OooOOO))
        sendIntent.putExtra(Intent.EXTRA_TEXT, sharePlaystoreLink)
        activity.startActivity(Intent.createChooser(sendIntent, "Choose one"))
    }

    fun showLabelChips(
        chipGroup: ChipGroup,
        labelsList: List<String>,
        size: String
    ) {
        // An empty list hides the group and returns before removeAllViews, so any old chips stay
        // in the group, hidden.
        if (labelsList.isEmpty()) {
            chipGroup.visibility = View.GONE
            return
        }

        chipGroup.visibility = View.VISIBLE
        // Old chips are cleared first, so calling this again for the same group doesn't add the
        // labels twice.
        chipGroup.removeAllViews()

        val inflater = LayoutInflater.from(chipGroup.context)
        val captionFontSize = GetTextSize.getCaptionFontSize(size)

        labelsList.forEach { labelText ->
            val binding = LabelItemBinding.inflate(inflater, chipGroup, true)
            val chipView = binding.root

            // Rounded chip background
            chipView.background = createChipBackground(chipGroup.context)

            chipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, captionFontSize)
            chipView.setTextColor(ContextCompat.getColor(chipGroup.context, R.color.OooOOoo))
            chipView.text = labelText
        }
    }

    fun showLabelChipsThemed(
        chipGroup: ChipGroup,
        labelsList: List<String>,
        size: String,
        itemBg: ItemBG,
        activity: Activity
    ) {
        if (labelsList.isEmpty()) {
            chipGroup.visibility = View.GONE
            return
        }

        chipGroup.visibility = View.VISIBLE
        chipGroup.removeAllViews()

        val inflater = LayoutInflater.from(chipGroup.context)
        // This variant uses the small caption size, unlike showLabelChips, which uses the caption
        // size.
        val captionSmallFontSize = GetTextSize.getSmallCaptionFontSize(size)

        labelsList.forEach { labelText ->
            val binding = LabelItemBinding.inflate(inflater, chipGroup, true)
            val chipView = binding.root

            chipView.background = createChipBackground(chipGroup.context)

            chipView.setTextSize(TypedValue.COMPLEX_UNIT_SP, captionSmallFontSize)
            // Only the DARK theme with the FIRST background picks a different text color; every
            // other combination uses the same color as showLabelChips.
            if (NotepadPref.getInstance(activity.application).getThemeData().value == "DARK") {
                if (itemBg == ItemBG.FIRST) {
                    chipView.setTextColor(ContextCompat.getColor(chipGroup.context, R.color.o00oO0o))
                } else {
                    chipView.setTextColor(ContextCompat.getColor(chipGroup.context, R.color.OooOOoo))
                }
            } else {
                chipView.setTextColor(ContextCompat.getColor(chipGroup.context, R.color.OooOOoo))
            }
            chipView.text = labelText
        }
    }

    fun createChipBackground(con: Context): MaterialShapeDrawable {

        val shapeAppearanceModel = ShapeAppearanceModel.builder()
            .setAllCorners(RoundedCornerTreatment())
            .setAllCornerSizes(RelativeCornerSize(0.6f))
            .build()

        val chipShapeDrawable = MaterialShapeDrawable(shapeAppearanceModel)
        chipShapeDrawable.setFillColor(
            ContextCompat.getColorStateList(con, R.color.Oooo0o)
        )
        // The padding values are in pixels, so the chip's inner space does not scale with screen
        // density.
        chipShapeDrawable.setPadding(30, 10, 30, 10)
        return chipShapeDrawable
    }

    /**
     * The Settings "rate" row: the rating sheet.
     */
    fun rateApp(activity: Activity) {
        // The sheet is built fresh on each call, so the stars always start from the layout's
        // initial images.
        createRateDialog(activity).showDialog()
    }

    fun createRateDialog(activity: Activity): BottomSheetDialog {
        // The value is captured by the star click handlers, and each handler overwrites it with
        // that star's number.
        var previousSelectedStar = 0
        previousSelectedStar += 4

        val rb = RateDialogBinding.inflate(activity.layoutInflater)
        val rDialog =
            (BottomSheetDialog(activity, R.style.OooO0O0))
        // The content must be set before reading rb.root.parent, since the parent is the
        // bottom-sheet container only after setContentView; BottomSheetBehavior.from throws if
        // that container has no bottom-sheet behavior.
        rDialog.setContentView(rb.root)
        // Not cancelable, so back and outside taps don't cancel the sheet; the key listener below
        // closes it on back.
        rDialog.setCancelable(false)

        val parent = rb.root.parent as View
        val parentBehavior: BottomSheetBehavior<*> =
            BottomSheetBehavior.from(parent)
        rDialog.setOnShowListener {
            // The height is known only after layout, so the peek height is set on show, which
            // opens the sheet at the full height of its content.
            parentBehavior.setPeekHeight(rb.root.height)
        }

        rDialog.setOnKeyListener {_, keyCode, keyEvent->
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP) {
                rDialog.dismissDialog()
            }
            false
        }

        rb.closeBtn.setOnClickListener {
            rDialog.dismissDialog()
        }

        // Each star fills itself and every star before it and empties the ones after, so tapping
        // star 3 gives three filled stars and two empty ones.
        rb.star1.setOnClickListener {
            previousSelectedStar = 1
            activity.setPlaceholderImages(rb.star1)
            activity.setEmptyImages(rb.star2, rb.star3, rb.star4, rb.star5)
        }

        rb.star2.setOnClickListener {
            previousSelectedStar = 2
            activity.setPlaceholderImages(rb.star1, rb.star2)
            activity.setEmptyImages(rb.star3, rb.star4, rb.star5)
        }

        rb.star3.setOnClickListener {
            previousSelectedStar = 3
            activity.setPlaceholderImages(rb.star1, rb.star2, rb.star3)
            activity.setEmptyImages(rb.star4, rb.star5)
        }

        rb.star4.setOnClickListener {
            previousSelectedStar = 4
            activity.setPlaceholderImages(rb.star1, rb.star2, rb.star3, rb.star4)
            activity.setEmptyImages(rb.star5)
        }

        rb.star5.setOnClickListener {
            previousSelectedStar = 5
            activity.setPlaceholderImages(rb.star1, rb.star2, rb.star3, rb.star4, rb.star5)
        }

        // The pref is written before the sheet is dismissed and the store opens, so the rated flag
        // is saved even if leaving for the store fails.
        rb.ratingBtn.setOnClickListener {
            // 2 marks the app as rated, so the main screen asks for no review again.
            NotepadPref(activity).putInt2("isRateGive", 2)
            rDialog.dismissDialog()
            activity.showToast(R.string.o00O00)
            openPlayStore(activity)
        }

        rb.shareBtn.setOnClickListener {
            // The sheet is closed first, then the app-share chooser opens.
            rDialog.dismissDialog()
            shareApp(activity)
        }

        return rDialog
    }
}
