/*
 * Fills one call-notes row from a NotepadModel, choosing between a text body and a checklist
 * summary by actionType, then setting the date, title, font and, for empty notes, a placeholder
 * title. The default title and body typefaces are captured when the holder is built, so a recycled
 * row whose new note has no custom font can return to the layout's fonts. A click on the row
 * reports the holder's adapter position to the listener. Inside bind the title is set before the
 * blank-note check, so the placeholder can overwrite it.
 */
package com.dramezo.stickynotepad.callEnd.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.databinding.CallNotesItemBinding
import com.dramezo.stickynotepad.extension.buildStrikeText
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.models.TextStyleModel
import com.dramezo.stickynotepad.objects.MethodObjects
import java.io.File
import java.text.DateFormat
import java.util.Date

class CallNotesViewHolder(
    private val binding: CallNotesItemBinding,
    private var currentFormat: String,
    private var itemListener: MainItemListener,
    private var context: Context
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Read from the inflated layout before any custom font is applied, so it holds the layout's
     * own typeface.
     */
    private val defaultTitleTypeface: Typeface? = binding.titleText.typeface
    private val defaultBodyTypeface: Typeface? = binding.bodyText.typeface

    init {
        binding.root.setOnClickListener {
            // While the row is being removed, adapterPosition can be RecyclerView.NO_POSITION
            // (-1), and that value is passed to the listener as it is.
            itemListener.onSingleClick(adapterPosition)
        }
    }

    private fun bindBodyText(body: String, styles: List<TextStyleModel>, textTypeFace: Int) {

        // Hides the checklist views and sets the note icon, undoing what bindChecklist set if this
        // holder last showed a list.
        binding.checkBoxLinear.visibility = View.GONE
        binding.typeImg.setImageResource(R.drawable.o000OO00)

        // Zero means no custom font, and the default typeface is restored. If the font fails to
        // load, the exception is ignored and the current typeface stays.
        if (textTypeFace != 0) {
            try { binding.bodyText.typeface = ResourcesCompat.getFont(context, textTypeFace) }
            catch (_: Exception) {}
        } else {
            binding.bodyText.typeface = defaultBodyTypeface
        }
        binding.bodyText.text = body
        // Only an empty body hides the view; a body of just spaces stays visible.
        binding.bodyText.visibility = if (body.isNotEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * isBlank treats whitespace-only text as blank. For example, a NOTES note with title "  ",
     * body "", no images and no labels is blank, while the same note with one label is not. Since
     * the when has no else branch, these two action types are the only cases.
     */
    private fun isBlankNote(notepadModel: NotepadModel): Boolean {
        return when (notepadModel.actionType) {
            ActionType.NOTES ->
                notepadModel.noteTitle.isBlank()
                        && notepadModel.noteBody.isBlank()
                        && notepadModel.imagesList.isEmpty()
                        && notepadModel.labelList.isEmpty()
            ActionType.LIST ->
                notepadModel.noteTitle.isBlank()
                        && notepadModel.checkedItems.isEmpty()
                        && notepadModel.imagesList.isEmpty()
                        && notepadModel.labelList.isEmpty()
        }
    }
    private fun getPlaceholderText(notepadModel: NotepadModel): String {
        return when (notepadModel.actionType) {
            ActionType.NOTES -> context.getString(R.string.o0ooOoO)
            ActionType.LIST ->  context.getString(R.string.o0ooOOo)
        }
    }
    /**
     * Matching is exact and case-sensitive, and for "NONE" or any other value the date text is
     * left as the row last had it. The FULL formatter is created even when it goes unused.
     */
    private fun bindDate(createdDate: Long) {
        val formatter = DateFormat.getDateInstance(DateFormat.FULL)
        if (currentFormat != "NONE") {
            if(currentFormat == "NORMAL") {
                binding.dateText.text = MethodObjects.formatTimeOrDate(createdDate)
            } else if(currentFormat == "EXTEND") {
                binding.dateText.text = formatter.format(Date(createdDate))
            }
        }
    }
    fun bind(
        notepadModel: NotepadModel,
        noteFile: File?,
        isSelected: Boolean
    ) {

        // Each branch sets its own icon and the visibility of the body and checklist views, so the
        // holder can switch between note types on reuse.
        when (notepadModel.actionType) {
            ActionType.NOTES -> {
                bindBodyText( notepadModel.noteBody,notepadModel.styles, notepadModel.textTypeFace)

            }
            ActionType.LIST -> {
                bindChecklist(notepadModel.checkedItems)
            }
        }

        bindDate(notepadModel.saveTime)
        // Passes the note's checked flag along with its title text.
        binding.titleText.text =
            buildStrikeText(notepadModel.noteTitle,notepadModel.isNoteChecked)

        // Visibility tests isNotEmpty, so a whitespace-only title stays visible.
        binding.titleText.visibility =
            if (notepadModel.noteTitle.isNotEmpty()) View.VISIBLE else View.GONE

        // Same font rule as the body: zero restores the default typeface, and a font that fails to
        // load leaves the current title typeface in place.
        try {
            if (notepadModel.textTypeFace != 0) binding.titleText.typeface =
                ResourcesCompat.getFont(context, notepadModel.textTypeFace)
            else binding.titleText.typeface = defaultTitleTypeface
        } catch (_: Exception) {
        }

        // Runs last, so the placeholder replaces the title text and makes the title visible even
        // when the title itself is empty; the font chosen above stays.
        if (isBlankNote(notepadModel)) {
            binding.titleText.text = getPlaceholderText(notepadModel)
            binding.titleText.visibility = View.VISIBLE
        }
    }
    fun bindChecklist(items: List<ListCheckedModel>) {
        binding.bodyText.visibility = View.GONE
        binding.checkBoxLinear.visibility = View.VISIBLE
        // Hides the body text and shows the checkbox row, so a checklist never shows body text
        // left over from an earlier bind.
        binding.typeImg.setImageResource(R.drawable.oo000o)

        val checkedCount = items.count { it.isChecked }
        // For example, 2 checked out of 5 items shows "2/5", and an empty list shows "0/0".
        binding.checkBoxSizeText.text = "$checkedCount/${items.size}"
        // Ticked as soon as one item is checked, not only when every item is.
        binding.checkbox.isChecked = checkedCount > 0
    }
}
