/*
 * Fills one reused note cell from a NotepadModel and forwards taps and long presses on the cell to
 * MainItemListener along with its adapter position. Text sizes, line limits and click listeners
 * are set once when the holder is created. After that, bind runs through the whole cell in a fixed
 * order: selection border, body text or checklist, date, colors, first image, icons, title, font,
 * label chips, and a fallback title. Because one holder is reused for many notes, every branch
 * sets visibility both ways, so nothing left over from an earlier note stays on screen. The
 * background height can only be computed after layout, so bind posts that step to run after the
 * views have been measured.
 */
package com.dramezo.stickynotepad.adapter

import android.app.Activity
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.databinding.NotepadItemBinding
import com.dramezo.stickynotepad.extension.buildStrikeText
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.interfaces.MainItemListener
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.models.TextStyleModel
import com.dramezo.stickynotepad.objects.GetTextSize
import com.dramezo.stickynotepad.objects.MethodObjects
import java.io.File
import java.text.DateFormat

/**
 * currentFormat picks the date mode ("NONE", "NORMAL" or "EXTEND"). maxLabels caps how many
 * checklist rows are shown. The two line limits are used only in init.
 */
class NotepadViewHolder(
    private val notepadItemBinding: NotepadItemBinding,
    private var currentFormat: String,
    private var currentTextSize: String,
    private var maxLabels: Int,
    maxContentLines: Int,
    maxTitleLines: Int,
    private var mainItemListener: MainItemListener,
    private var activity: Activity

) : RecyclerView.ViewHolder(notepadItemBinding.root) {

    /**
     * These are read from the inflated layout before any bind changes them. A note whose font id
     * is 0 can then get the layout's font back, even on a holder that last showed a custom font.
     */
    private val defaultTitleTypeface: Typeface? = notepadItemBinding.titleText.typeface
    private val defaultBodyTypeface: Typeface? = notepadItemBinding.bodyText.typeface


    init {
        // Sizes are worked out once per holder from currentTextSize, so a holder that already
        // exists keeps its old sizes until new holders are created.
        val titleSizeSp = GetTextSize.getBodyFontSizeStrict(currentTextSize)
        val dateSizeSp = GetTextSize.getSmallCaptionFontSize(currentTextSize)
        val bodySizeSp = GetTextSize.getCaptionFontSize(currentTextSize)
        notepadItemBinding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSizeSp)
        notepadItemBinding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateSizeSp)
        notepadItemBinding.bodyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySizeSp)
        // Every child of linearContainer, including excluded_list_child, must be a TextView, or
        // this cast throws when the holder is created.
        notepadItemBinding.linearContainer.children.forEach { view ->
            (view as TextView).setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySizeSp)
        }
        notepadItemBinding.titleText.setMaxLines(maxTitleLines)
        notepadItemBinding.bodyText.setMaxLines(maxContentLines)
        notepadItemBinding.bodyText.ellipsize = TextUtils.TruncateAt.END

        // adapterPosition is read when the click happens, not when the cell is bound, so the
        // listener gets the item's current position. This can be RecyclerView.NO_POSITION while
        // the item is being removed.
        notepadItemBinding.root.setOnClickListener { mainItemListener.onSingleClick(adapterPosition) }
        // Returning true consumes the long press, so the single-click listener does not also fire.
        notepadItemBinding.root.setOnLongClickListener  {mainItemListener.onLongSingleClick(adapterPosition); return@setOnLongClickListener true}
    }

    /**
     * Sums the measured heights of the image, date and title sections and stretches innerLinear to
     * that total; for example 120 + 24 + 40 gives 184 px. The drawable comes from itemBG, and
     * titleLinear is tinted with the matching color. Heights are 0 before layout, which is why
     * bind calls this through post.
     */
    private fun adjustImageHeight(notepadModel: NotepadModel) {
        val totalHeight = notepadItemBinding.imageLinear.height + notepadItemBinding.dataLinear.height + notepadItemBinding.titleLinear.height
        val imageView = notepadItemBinding.innerLinear // image height will be the total of the image, date and title heights.

        imageView.setImageDrawable(ContextCompat.getDrawable(activity, MethodObjects.getDrawableResId(notepadModel.itemBG)))
        notepadItemBinding.titleLinear.backgroundTintList= ContextCompat.getColorStateList(activity,MethodObjects.getColorResId(notepadModel.itemBG))
        val layoutParams = imageView.layoutParams
        layoutParams.height = totalHeight // Set the desired height
        imageView.layoutParams = layoutParams
        imageView.requestLayout()
    }

    /**
     * The title is written twice on purpose. First it gets the strike-styled note title. Then, if
     * the whole note is empty, the fallback title replaces it. The posted height step runs last so
     * that it measures the content set here.
     */
    fun bind(notepadModel: NotepadModel, imageFolder: File?,isSelected: Boolean) {


        // check border
        updateBorder(isSelected)

        // content
        when (notepadModel.actionType) {
            ActionType.NOTES -> bindNoteBody( notepadModel.noteBody, notepadModel.styles,notepadModel.textTypeFace)
            ActionType.LIST -> bindCheckList( notepadModel.checkedItems, notepadModel.itemBG)
        }

        // date
        updateDate(notepadModel.saveTime)

        //  text colors
        applyTextColors( notepadModel.itemBG)

        // Images
        bindImages( notepadModel.imagesList, imageFolder)

        // icons
        updateIcons( notepadModel)

        // A title of only spaces is not empty, so it stays visible. If everything else in the note
        // is blank as well, isEmptyNote still counts the note as empty, and the fallback title
        // replaces it further down.
        notepadItemBinding.titleText.setText(buildStrikeText(notepadModel.noteTitle, notepadModel.isNoteChecked))
        notepadItemBinding.titleText.visibility = if (notepadModel.noteTitle.isNotEmpty()) View.VISIBLE else View.GONE
        if (notepadModel.isNoteChecked) {
            notepadItemBinding.checkedIcon.showView()
        } else {
            notepadItemBinding.checkedIcon.hideView()
        }
        // Restore saved typeface
        try {
            // A value of 0 means no saved font, and the default typeface is restored. Font
            // lookup errors are ignored.
            if (notepadModel.textTypeFace != 0) {
                // The title gets the same font id that bindNoteBody gives the body. For a list
                // note, only the title shows this font, because the body text is hidden.
                notepadItemBinding.titleText.typeface = ResourcesCompat.getFont(activity, notepadModel.textTypeFace)
            } else {
                notepadItemBinding.titleText.typeface = defaultTitleTypeface
            }
        } catch (_: Exception) {

        }

        // labels
        MethodObjects.showLabelChipsThemed(notepadItemBinding.chipGroup,notepadModel.labelList,currentTextSize,notepadModel.itemBG,activity)

        // empty note default title
        if (isEmptyNote(notepadModel)) {
            // The fallback is chosen by actionType: untitled_note for notes, untitled_list for
            // lists.
            notepadItemBinding.titleText.setText(defaultTitle(notepadModel))
            notepadItemBinding.titleText.visibility = View.VISIBLE
        }


        // Runs after the current layout pass, once imageLinear, dataLinear and titleLinear have
        // their new measured heights.
        notepadItemBinding.itemView.post {
            adjustImageHeight(notepadModel)
        }
    }

    /**
     * Both enum cases are covered, so the when needs no else branch.
     */
    private fun defaultTitle(model: NotepadModel): String {
        return when (model.actionType) {
            ActionType.NOTES -> activity.getString(R.string.untitled_note)
            ActionType.LIST -> activity.getString(R.string.untitled_list)
        }
    }

    /**
     * A note counts as empty only when its title is blank and it has no body (for notes) or no
     * checklist items (for lists), no images and no recordings.
     */
    private fun isEmptyNote(model: NotepadModel): Boolean {
        return when (model.actionType) {
            ActionType.NOTES ->
                model.noteTitle.isBlank() &&
                        model.noteBody.isBlank() &&
                        model.imagesList.isEmpty() &&
                        model.recorderList.isEmpty()

            ActionType.LIST->
                model.noteTitle.isBlank() &&
                        model.checkedItems.isEmpty()&&
                        model.imagesList.isEmpty() &&
                        model.recorderList.isEmpty()
        }
    }

    /**
     * Public and self-contained, so the selection border can be redrawn without a full bind.
     */
    fun updateBorder(isSelected: Boolean) {
        if (isSelected) {
            notepadItemBinding.borderView.setBackgroundResource(R.drawable.selected_item_border)
        } else {
            notepadItemBinding.borderView.background = null
        }
    }

    /**
     * "NONE" hides the date row. "NORMAL" uses MethodObjects.formatTimeOrDate. "EXTEND" uses the
     * locale's full date style, which can include the weekday and month name.
     */
    private fun updateDate(saveTime: Long) {
        val dateFormatEx = DateFormat.getDateInstance(DateFormat.FULL)
        if (currentFormat != "NONE") {
            notepadItemBinding.dateLinear.visibility = View.VISIBLE
            val date = java.util.Date(saveTime)
            if (currentFormat == "NORMAL") {
                notepadItemBinding.dateText.text = MethodObjects.formatTimeOrDate(saveTime)
            } else if (currentFormat == "EXTEND") {
                notepadItemBinding.dateText.text = dateFormatEx.format(date)
            }
        } else {
            notepadItemBinding.dateLinear.visibility = View.GONE
        }
    }

    /**
     * Only the first image in the list is shown. If imageFolder is null, imagePath is null too,
     * and Glide treats a null model as a failed load, so the error message appears.
     */
    private fun bindImages(imagesList: List<ImagesModel>, imageFolder: File?) {
        if (imagesList.isNotEmpty()) {
            notepadItemBinding.selectedImage.visibility = View.VISIBLE
            notepadItemBinding.errorMessage.visibility = View.GONE
            val firstImage = imagesList[0]
            val imagePath = imageFolder?.let { File(it, firstImage.imageName) }

            Glide.with(notepadItemBinding.selectedImage)
                .load(imagePath)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable?>,
                        isFirstResource: Boolean
                    ): Boolean {
                        notepadItemBinding.errorMessage.visibility = View.VISIBLE
                        // Returning false lets Glide still handle the target after the error
                        // message is shown.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable?>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Returning false lets Glide set the drawable with the cross-fade.
                        return false
                    }
                })
                .into(notepadItemBinding.selectedImage)

        } else {
            notepadItemBinding.selectedImage.hideView()
            notepadItemBinding.errorMessage.hideView()
            // Clearing cancels any request still pending for this view, so an image started for an
            // earlier note cannot land in a cell that now has no images.
            Glide.with(notepadItemBinding.selectedImage).clear(notepadItemBinding.selectedImage)
        }
    }

    private fun bindNoteBody(noteBody: String, styles: List<TextStyleModel>, textTypeFace: Int) {
        // Hides the checklist rows and their counter a recycled holder may still show from a list
        // item.
        notepadItemBinding.linearContainer.visibility = View.GONE
        notepadItemBinding.addText.visibility = View.GONE

        // A font that fails to load leaves whatever font the body already had.
        if (textTypeFace != 0) {
            try {
                notepadItemBinding.bodyText.typeface = ResourcesCompat.getFont(activity, textTypeFace)
            } catch (_: Exception) {
                // Ignore errors
            }
        } else {
            notepadItemBinding.bodyText.typeface = defaultBodyTypeface
        }

        notepadItemBinding.bodyText.text = noteBody

        // An empty body is hidden, so it takes up no space in the cell.
        notepadItemBinding.bodyText.visibility = if (noteBody.isNotEmpty()) View.VISIBLE else View.GONE


    }

    /**
     * Hides the body and fills the fixed child TextViews of linearContainer with the first
     * maxLabels items, checkbox icons included. A counter shows how many items are left out.
     */
    private fun bindCheckList( checkedItems: List<ListCheckedModel>, itemBG: ItemBG) {
        notepadItemBinding.bodyText.visibility = View.GONE

        if (checkedItems.isEmpty()) {
            notepadItemBinding.linearContainer.visibility = View.GONE
            notepadItemBinding.addText.visibility = View.GONE
            return
        }

        notepadItemBinding.linearContainer.visibility = View.VISIBLE

        // take throws if maxLabels is negative. If maxLabels is 0, no rows are shown, and the
        // counter shows the full item count.
        val itemsToShow = checkedItems.take(maxLabels)

        // index is the child's position in the container, not a count of rows shown. Items beyond
        // the number of children are not shown. The excluded child's visibility is never changed
        // here.
        for ((index, child) in notepadItemBinding.linearContainer.children.withIndex()) {
            if (child.id == R.id.excluded_list_child) continue

            if (index < itemsToShow.size) {
                val checkItem = itemsToShow[index]
                val textView = child as TextView
                val pref = NotepadPref.getInstance(activity.application)
                // Row text uses dark_item_text only in the dark theme with the FIRST background.
                // Every other case uses item_text.
                val color = if (pref.getThemeData().value == "DARK" && itemBG == ItemBG.FIRST) {
                    R.color.dark_item_text
                } else {
                    R.color.item_text
                }
                textView.setTextColor(ContextCompat.getColor(activity, color))
                textView.text = checkItem.listBody
                setCheckDrawable(textView, checkItem.isChecked,pref,itemBG)
                textView.visibility = View.VISIBLE
            } else {
                child.visibility = View.GONE
            }
        }

        // Example: 7 items with maxLabels set to 4 show 4 rows and a counter reading "3".
        if (checkedItems.size > maxLabels) {
            notepadItemBinding.addText.visibility = View.VISIBLE
            notepadItemBinding.addText.text = (checkedItems.size - maxLabels).toString()
        } else {
            notepadItemBinding.addText.visibility = View.GONE
        }

    }

    /**
     * The unchecked icon is tinted with the same color rule as the row text. The checked icon is
     * set without setting a tint.
     */
    private fun setCheckDrawable(textView: TextView, checked: Boolean,pref: NotepadPref,itemBG: ItemBG) {
        if (!checked) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_unchecked, 0, 0, 0)

            if (pref.getThemeData().value == "DARK") {
                // Theme is dark mode
                if (itemBG == ItemBG.FIRST) {
                    // Item background is first color
                    textView.compoundDrawableTintList = ContextCompat.getColorStateList(activity, R.color.dark_item_text)
                } else {
                    textView.compoundDrawableTintList = ContextCompat.getColorStateList(activity, R.color.item_text)
                }
            } else {
                // Theme is light mode
                textView.compoundDrawableTintList = ContextCompat.getColorStateList(activity, R.color.item_text)
            }
        } else {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_checked, 0, 0, 0)
        }
    }


    private fun updateIcons(notepadModel: NotepadModel) {
        // Pin and voice icons are set both ways, so a recycled holder drops the icons of the note
        // it showed before.
        if (notepadModel.isPinned) notepadItemBinding.pinnedIcon.showView() else notepadItemBinding.pinnedIcon.hideView()

        // Show voice icon if there are recorders
        if (notepadModel.recorderList.isNotEmpty()) {
            notepadItemBinding.voiceIcon.showView()
        } else {
            notepadItemBinding.voiceIcon.hideView()
        }

    }

    private fun applyTextColors(itemBG: ItemBG) {
        val pref = NotepadPref.getInstance(activity.application)
        // Colors change only in the dark theme. In the light theme nothing is set here, so these
        // views keep whatever colors they already have.
        if (pref.getThemeData().value == "DARK") {
            val color = if (itemBG == ItemBG.FIRST) R.color.dark_item_text else R.color.item_text
            notepadItemBinding.titleText.setTextColor(ContextCompat.getColor(activity, color))
            notepadItemBinding.dateText.setTextColor(ContextCompat.getColor(activity, color))
            notepadItemBinding.errorMessage.setTextColor(ContextCompat.getColor(activity, color))
            notepadItemBinding.bodyText.setTextColor(ContextCompat.getColor(activity, color))
            notepadItemBinding.addText.setTextColor(ContextCompat.getColor(activity, color))
            notepadItemBinding.dateIcon.imageTintList = ContextCompat.getColorStateList(activity, color)
            notepadItemBinding.voiceIcon.imageTintList = ContextCompat.getColorStateList(activity, color)
            notepadItemBinding.addText.compoundDrawableTintList = ContextCompat.getColorStateList(activity, color)
        }
    }
}
