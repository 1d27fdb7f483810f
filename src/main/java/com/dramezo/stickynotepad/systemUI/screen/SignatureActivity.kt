/*
 * Runs a full-screen signature pad: the user draws on a DrawingPad with mutually exclusive tool
 * toggles, width and opacity seek bars and a colour palette, and has undo and redo. The current
 * colour resource, opacity and stroke width live in fields; syncDrawingViews pushes them into the
 * preview circles, the seek bars and the pad, and each later change writes both the field and the
 * matching view. Undo and redo buttons are gated by a string tag that onStrokeStart and
 * updateUndoButtons recompute from the pad's path maps. Done turns the drawing into a bitmap and
 * hands it to the ActionViewModel held in the companion object. Close and back both go through one
 * discard check.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.ColorAdapter
import com.dramezo.stickynotepad.databinding.ActivitySignatureBinding
import com.dramezo.stickynotepad.databinding.DiscardDialogBinding
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.viewmodels.ActionViewModel
import com.dramezo.stickynotepad.widget.DrawingPad

/**
 * Implements DrawingPad.DrawingRedoUndo so that, once registered with setListener in onCreate, the
 * pad can call onStrokeStart back to refresh the undo and redo buttons.
 */
class SignatureActivity : AppCompatActivity(), DrawingPad.DrawingRedoUndo {

    /**
     * Nullable binding; every helper reads it through a local and returns early when it is null,
     * so no view work happens before inflate.
     */
    private var binding: ActivitySignatureBinding? = null
    /**
     * Holds a colour resource id, not an ARGB value: each use resolves it through
     * ContextCompat.getColor, and the palette adapter compares it against colorList entries to
     * decide which swatch gets the check mark.
     */
    private var selectedColor: Int = 0
    /**
     * Mirrors the opacity seek bar's progress and is passed unchanged as an Int to the pad and the
     * opacity preview circle.
     */
    private var alpha: Int = 0
    /**
     * Starts from the pad's own paint width and then follows the width seek bar's progress.
     */
    private var strokeWidth: Float = 0.0f
    /**
     * Palette of colour resource ids shown left to right. Entry 0 equals the initial
     * selectedColor, so the first swatch starts checked, and position 0 also gets its own check
     * tint in night mode.
     */
    private val colorList = arrayListOf(
        R.color.defaultIconTint, R.color.paletteColor2, R.color.paletteColor3, R.color.paletteColor4, R.color.paletteColor5,
        R.color.paletteColor6, R.color.paletteColor7, R.color.paletteColor8, R.color.paletteColor9, R.color.paletteColor10
    )
    /**
     * Rebuilt by every setupColorList call; onColorSelected refreshes it so the check mark moves
     * to the new swatch.
     */
    private var colorAdapter: ColorAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge drawing makes the content go under the system bars; setupWindowInsets below
        // pads the root layout back out by the bar sizes.
        this.enableEdgeToEdge()
        binding = ActivitySignatureBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        setupWindowInsets()

        binding?.drawView?.setListener(this)

        // Clears every tool button so the first tap on any of them takes the "select" branch of
        // its click handler.
        binding?.eraserBtn?.setSelected(false)
        binding?.penBtn?.setSelected(false)
        binding?.highlightBtn?.setSelected(false)
        binding?.brushBtn?.setSelected(false)
        binding?.linesBtn?.setSelected(false)
        binding?.colorBtn?.setSelected(false)

        // These starting values must be set before syncDrawingViews copies them into the seek bars
        // and preview circles.
        selectedColor = R.color.defaultIconTint
        // Falls back to 0f if the binding is null. For example, a pad paint width of 12f puts the
        // width seek bar at progress 12 and the width circle at radius 12.
        strokeWidth = binding?.drawView?.paintOptionsDrawing?.strokeWidth ?: 0.0f
        alpha = 100

        setupActions()
        // Runs before the seek bar listeners are attached, so assigning their progress here does
        // not call back into the listeners.
        syncDrawingViews()
        // Sets the first undo and redo tint and tag before any stroke has been drawn.
        updateUndoButtons()

        binding?.widthSeekbar?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress maps one to one to pixels of stroke: progress 20 gives a 20f pad width
                // and a preview circle of radius 20.
                strokeWidth = progress.toFloat()
                binding?.drawView?.setStrokeWidthToDrawing(strokeWidth)
                binding?.widthCircleView?.setRadiusCircle(strokeWidth)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding?.opacitySeekbar?.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                alpha = progress

                binding?.drawView?.setAlphaToDrawing(alpha)
                binding?.opacityCircleView?.setAlphaCircle(alpha)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        Log.e("Notepad--", "SignatureOnCrt")
        MainAppNotepad.firebaseAnalytics?.logEvent("SignatureOnCrt", Bundle())

        // The lambda replaces the default back behaviour, so leaving the screen always goes
        // through the discard check.
        this.onBackPressedDispatcher.addCallback { handleSignatureBackPress() }
    }

    /**
     * Recomputes button state from the pad's maps. Undo is disabled only when there are no active
     * paths while lastPaths still holds something; every other case enables it. Redo is enabled
     * exactly when the undone map has at least one entry.
     */
    override fun onStrokeStart() {
        val binding = binding ?: return
        // Tag "in" marks undo/redo as available, "out" as disabled
        if (binding.drawView.actionPathPaintOptionsDrawingLinkedHashMap.isEmpty() && !binding.drawView.lastPaths.isEmpty()) {
            binding.undoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.disabledIconTint)
            binding.undoBtn.tag = "out"
        } else {
            binding.undoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.defaultIconTint)
            binding.undoBtn.tag = "in"
        }

        val undonePathsMap = binding.drawView.undonePathsMap
        if (undonePathsMap.keys.isNotEmpty()) {
            binding.redoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.defaultIconTint)
            binding.redoBtn.tag = "in"
        } else {
            binding.redoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.disabledIconTint)
            binding.redoBtn.tag = "out"
        }
    }

    /**
     * With no strokes (map size 0), onConfirmed runs at once and no dialog is shown. Otherwise the
     * dialog decides: Keep only closes it, while Discard closes it and then runs onConfirmed.
     */
    private fun confirmSignatureDiscard(currentBinding: ActivitySignatureBinding, onConfirmed: () -> Unit) {
        if (currentBinding.drawView.actionPathPaintOptionsDrawingLinkedHashMap.size < 1) {
            onConfirmed()
            return
        }

        val discardDialogBinding = DiscardDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.DiscardDialogStyle)
        // A transparent window background leaves only the inflated dialog layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Cancelling by back or an outside touch closes the dialog without running onConfirmed,
        // the same as Keep.
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogBinding.root)
        dialog.showDialog()

        discardDialogBinding.keepText.setOnClickListener {
            dialog.dismissDialog()
        }
        discardDialogBinding.discardText.setOnClickListener {
            dialog.dismissDialog()
            onConfirmed()
        }
    }

    private fun setupWindowInsets() {
        // Pads the root by the system bar insets and returns the insets unconsumed, so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.rootLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    /**
     * Wires every toolbar button. Each tool button follows one toggle pattern: if it was selected,
     * restore its default tint; otherwise tint it as selected, reset the other five tools, set the
     * options panel and eraser mode, then flip isSelected last so the branch above saw the old
     * state.
     */
    private fun setupActions() {
        val currentBinding = binding ?: return
        currentBinding.closeBtn.setOnClickListener {
            showExitDialog(currentBinding)
        }
        currentBinding.doneBtn.setOnClickListener {
            // Saves only when at least one stroke exists. If actionViewModel is null, the safe
            // calls skip the save but the screen still closes. autoTimestamp is set after the
            // image is queued.
            if (currentBinding.drawView.actionPathPaintOptionsDrawingLinkedHashMap.size >= 1) {
                actionViewModel?.addSignatureImageInDatabase(currentBinding.drawView.getBitmap())
                actionViewModel?.autoTimestamp = true
                finish()
            } else finish()
        }

        currentBinding.undoBtn.setOnClickListener {
            // Taps are ignored while the tag is "out".
            if (currentBinding.undoBtn.tag == "in") {
                currentBinding.drawView.undoLastPath()
                updateUndoButtons()
            }
        }

        currentBinding.redoBtn.setOnClickListener {
            if (currentBinding.redoBtn.tag == "in") {
                // Redo moves the last undone stroke back into the active path map and removes it
                // from the undone map. invalidate() is then called so the restored path is drawn.
                val undonePathsMap = currentBinding.drawView.undonePathsMap
                if (undonePathsMap.keys.isNotEmpty()) {
                    val data = undonePathsMap.keys.last()
                    val paintOptions = undonePathsMap.values.last()
                    currentBinding.drawView.actionPathPaintOptionsDrawingLinkedHashMap.put(
                        data,
                        paintOptions
                    )
                    // The entry is removed after it is put back, so the restored stroke sits only
                    // in the active map.
                    currentBinding.drawView.undonePathsMap.remove(data)
                    currentBinding.drawView.invalidate()
                }
                updateUndoButtons()
            }
        }

        currentBinding.eraserBtn.setOnClickListener {
            // Turning the eraser off only changes the tint and eraser mode; it leaves the other
            // tools and the panel as they are.
            if (currentBinding.eraserBtn.isSelected) {
                tintIcon(currentBinding.eraserBtn, R.color.defaultIconTint)
                setEraserEnabled(currentBinding, false)
            } else {
                tintIcon(currentBinding.eraserBtn, R.color.selectedIconTint)
                resetToolButtons(
                    currentBinding.penBtn,
                    currentBinding.highlightBtn,
                    currentBinding.brushBtn,
                    currentBinding.linesBtn,
                    currentBinding.colorBtn
                )
                currentBinding.optionLayout.hideView()
                setEraserEnabled(currentBinding, true)
            }
            currentBinding.eraserBtn.setSelected(!currentBinding.eraserBtn.isSelected)
        }

        currentBinding.penBtn.setOnClickListener {
            if (currentBinding.penBtn.isSelected) {
                tintIcon(currentBinding.penBtn, R.color.defaultIconTint)
            } else {
                tintIcon(currentBinding.penBtn, R.color.selectedIconTint)
                resetToolButtons(
                    currentBinding.eraserBtn,
                    currentBinding.highlightBtn,
                    currentBinding.brushBtn,
                    currentBinding.linesBtn,
                    currentBinding.colorBtn
                )
                currentBinding.optionLayout.hideView()
                setEraserEnabled(currentBinding, false)
                // Writes 12f straight to the pad; the strokeWidth field, the width seek bar and
                // its circle keep their previous values.
                currentBinding.drawView.setStrokeWidthToDrawing(12.0f)
            }
            currentBinding.penBtn.setSelected(!currentBinding.penBtn.isSelected)
        }

        currentBinding.highlightBtn.setOnClickListener {
            // Deselecting highlight also hides the options panel, because selecting it is what
            // opened the panel.
            if (currentBinding.highlightBtn.isSelected) {
                tintIcon(currentBinding.highlightBtn, R.color.defaultIconTint)
                currentBinding.optionLayout.hideView()
            } else {
                tintIcon(currentBinding.highlightBtn, R.color.selectedIconTint)
                resetToolButtons(
                    currentBinding.eraserBtn,
                    currentBinding.penBtn,
                    currentBinding.brushBtn,
                    currentBinding.linesBtn,
                    currentBinding.colorBtn
                )
                // Highlight opens the options panel with only the width section visible.
                currentBinding.optionLayout.showView()
                currentBinding.widthLayout.showView()
                currentBinding.opacityLayout.hideView()
                currentBinding.colorLayout.hideView()
                setEraserEnabled(currentBinding, false)
            }
            currentBinding.highlightBtn.setSelected(!currentBinding.highlightBtn.isSelected)
        }

        currentBinding.brushBtn.setOnClickListener {
            if (currentBinding.brushBtn.isSelected) {
                tintIcon(currentBinding.brushBtn, R.color.defaultIconTint)
            } else {
                tintIcon(currentBinding.brushBtn, R.color.selectedIconTint)
                resetToolButtons(
                    currentBinding.eraserBtn,
                    currentBinding.penBtn,
                    currentBinding.highlightBtn,
                    currentBinding.linesBtn,
                    currentBinding.colorBtn
                )
                currentBinding.optionLayout.hideView()
                setEraserEnabled(currentBinding, false)
                // Brush sets a fixed 30f width on the pad in the same direct way pen sets 12f.
                currentBinding.drawView.setStrokeWidthToDrawing(30.0f)
            }
            currentBinding.brushBtn.setSelected(!currentBinding.brushBtn.isSelected)
        }


        currentBinding.linesBtn.setOnClickListener {
            if (currentBinding.linesBtn.isSelected) {
                tintIcon(currentBinding.linesBtn, R.color.defaultIconTint)
                currentBinding.optionLayout.hideView()
            } else {
                tintIcon(currentBinding.linesBtn, R.color.selectedIconTint)
                resetToolButtons(
                    currentBinding.eraserBtn,
                    currentBinding.penBtn,
                    currentBinding.highlightBtn,
                    currentBinding.brushBtn,
                    currentBinding.colorBtn
                )
                // Lines opens the options panel with only the opacity section visible.
                currentBinding.optionLayout.showView()
                currentBinding.opacityLayout.showView()
                currentBinding.widthLayout.hideView()
                currentBinding.colorLayout.hideView()
                setEraserEnabled(currentBinding, false)
            }
            currentBinding.linesBtn.setSelected(!currentBinding.linesBtn.isSelected)
        }


        currentBinding.colorBtn.setOnClickListener {
            if (currentBinding.colorBtn.isSelected) {
                tintIcon(currentBinding.colorBtn, R.color.defaultIconTint)
                currentBinding.optionLayout.hideView()
            } else {
                tintIcon(currentBinding.colorBtn, R.color.selectedIconTint)
                resetToolButtons(
                    currentBinding.eraserBtn,
                    currentBinding.penBtn,
                    currentBinding.highlightBtn,
                    currentBinding.brushBtn,
                    currentBinding.linesBtn
                )
                // Colour opens the options panel with only the palette section visible.
                currentBinding.optionLayout.showView()
                currentBinding.colorLayout.showView()
                currentBinding.widthLayout.hideView()
                currentBinding.opacityLayout.hideView()
                setEraserEnabled(currentBinding, false)
            }
            currentBinding.colorBtn.setSelected(!currentBinding.colorBtn.isSelected)
        }
    }

    /**
     * Closing the screen uses the same discard rule as back.
     */
    private fun showExitDialog(binding: ActivitySignatureBinding) {
        confirmSignatureDiscard(binding) {
            finish()
        }
    }

    private fun handleSignatureBackPress() {
        Log.e("Notepad--", "SignatureOnBck")
        MainAppNotepad.firebaseAnalytics?.logEvent("SignatureOnBck", Bundle())
        val currentBinding = binding ?: return
        // The analytics event is logged even when the binding is null and nothing else happens.
        confirmSignatureDiscard(currentBinding) { finish() }
    }

    /**
     * Used by each tool to reset the other five: each gets the default tint and isSelected false,
     * which keeps at most one tool selected.
     */
    private fun resetToolButtons(vararg buttons: ImageView) {
        buttons.forEach { button ->
            tintIcon(button, R.color.defaultIconTint)
            button.isSelected = false
        }
    }

    private fun tintIcon(view: ImageView, colorRes: Int) {
        // Resolves the colour resource to ARGB first, because setColorFilter needs a colour value,
        // not an id.
        view.setColorFilter(ContextCompat.getColor(this, colorRes))
    }

    /**
     * Sets both the pad's eraser switch and the isEraser flag on its paint options, then
     * invalidates so the pad redraws with the new mode.
     */
    private fun setEraserEnabled(binding: ActivitySignatureBinding, isEnabled: Boolean) {
        binding.drawView.setEraserEnable(isEnabled)
        binding.drawView.paintOptionsDrawing.isEraser = isEnabled
        binding.drawView.invalidate()
    }

    /**
     * Copies the stored colour, width and opacity into the preview circles, seek bars and pad,
     * then rebuilds the palette. The opacity circle always has radius 100f, so only its colour and
     * alpha change.
     */
    private fun syncDrawingViews(binding: ActivitySignatureBinding? = this.binding) {
        val currentBinding = binding ?: return

        currentBinding.widthSeekbar.progress = strokeWidth.toInt()
        currentBinding.widthCircleView.setRadiusCircle(strokeWidth)
        currentBinding.widthCircleView.setColorCircle(ContextCompat.getColor(this, selectedColor))
        currentBinding.drawView.setColorToDrawing(ContextCompat.getColor(this, selectedColor))

        currentBinding.opacitySeekbar.progress = alpha
        currentBinding.opacityCircleView.setRadiusCircle(100f)
        currentBinding.opacityCircleView.setColorCircle(ContextCompat.getColor(this, selectedColor))
        currentBinding.opacityCircleView.setAlphaCircle(alpha)

        setupColorList(currentBinding)
    }

    /**
     * Undo state comes from the Boolean that tryRestoreLastPaths returns: true enables it ("in")
     * and false disables it ("out"). Redo uses the same rule as onStrokeStart.
     */
    private fun updateUndoButtons(binding: ActivitySignatureBinding? = this.binding) {
        val currentBinding = binding ?: return
        if (currentBinding.drawView.tryRestoreLastPaths()) {
            currentBinding.undoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.defaultIconTint)
            currentBinding.undoBtn.tag = "in"
        } else {
            currentBinding.undoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.disabledIconTint)
            currentBinding.undoBtn.tag = "out"
        }

        val undonePathsMap = currentBinding.drawView.undonePathsMap
        if (undonePathsMap.keys.isNotEmpty()) {
            currentBinding.redoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.defaultIconTint)
            currentBinding.redoBtn.tag = "in"
        } else {
            currentBinding.redoBtn.imageTintList =
                ContextCompat.getColorStateList(this, R.color.disabledIconTint)
            currentBinding.redoBtn.tag = "out"
        }
    }

    private fun setupColorList(binding: ActivitySignatureBinding? = this.binding) {
        val currentBinding = binding ?: return
        // Night mode is read once here, when the adapter is built, and the bind lambda captures
        // that value.
        val uiMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        // The bind lambda tints each swatch with its own colour and shows the check mark only on
        // the swatch whose resource equals selectedColor.
        colorAdapter = ColorAdapter(colorList) { holder, position ->
            val colorRes = colorList[position]
            holder.colorSwatch.backgroundTintList = ContextCompat.getColorStateList(this, colorRes)

            if (colorRes == selectedColor) {
                // In night mode the check mark gets a tint that contrasts with the swatch
                if (uiMode == Configuration.UI_MODE_NIGHT_YES) {
                    // Position 0 holds defaultIconTint, so it gets firstColorCheckTint; all other
                    // swatches get colorCheckTint. In day mode the check mark keeps its layout
                    // tint.
                    if (position == 0) holder.checkMark.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.firstColorCheckTint)
                    else holder.checkMark.backgroundTintList =
                        ContextCompat.getColorStateList(this, R.color.colorCheckTint)
                }
                holder.checkMark.showView()
            } else {
                holder.checkMark.hideView()
            }

            holder.itemView.setOnClickListener {
                onColorSelected(colorRes, currentBinding)
            }
        }

        currentBinding.colorRecyclerView.apply {
            adapter = colorAdapter
            // Horizontal, not reversed, so the swatches read left to right in colorList order.
            layoutManager = LinearLayoutManager(
                this@SignatureActivity, LinearLayoutManager.HORIZONTAL, false
            )
        }
    }

    /**
     * Stores the resource id, recolours both preview circles, reapplies the current alpha to the
     * opacity circle and sets the pad colour. For example, tapping position 3 sets selectedColor
     * to paletteColor4. The adapter refresh then rebinds every swatch so the check mark moves.
     */
    private fun onColorSelected(
        colorRes: Int,
        binding: ActivitySignatureBinding? = this.binding
    ) {
        val currentBinding = binding ?: return
        selectedColor = colorRes
        currentBinding.widthCircleView.setColorCircle(ContextCompat.getColor(this, colorRes))
        currentBinding.opacityCircleView.setColorCircle(
            ContextCompat.getColor(this, selectedColor)
        )
        currentBinding.opacityCircleView.setAlphaCircle(alpha)
        currentBinding.drawView.setColorToDrawing(ContextCompat.getColor(this, selectedColor))
        colorAdapter?.notifyDataSetChanged()
    }

    /**
     * Keeps the ActionViewModel in a static field that outlives any single activity; the caller
     * must store it before Done can save a signature.
     */
    companion object {
        private var actionViewModel: ActionViewModel? = null
        fun getActionViewModel(): ActionViewModel? = actionViewModel
        fun updateActionViewModel(model: ActionViewModel) {
            setActionViewModel(model)
        }

        /**
         * Unlike updateActionViewModel, this setter accepts null, which lets a caller clear the
         * shared reference.
         */
        fun setActionViewModel(model: ActionViewModel?) {
            actionViewModel = model
        }
    }
}
