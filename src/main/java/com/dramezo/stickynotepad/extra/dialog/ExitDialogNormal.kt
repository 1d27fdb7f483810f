/*
 * Shows a bottom-sheet exit prompt with a five-icon rating row, a rate action, an exit action and
 * a cancel button. onCreate sets the layout, then bindViews looks up the views and
 * bindClickListeners wires each one to a private handler. Tapping icon n records n and fills icons
 * 1 through n. Rate stores a preference and opens the store page. Exit runs the caller's
 * onExitClick and then closes, and cancel only closes.
 */
package com.dramezo.stickynotepad.extra.dialog

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.extension.setEmptyImages
import com.dramezo.stickynotepad.extension.setPlaceholderImages
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.objects.MethodObjects

/**
 * activity supplies the context for the preference, toast and store calls, and onExitClick is
 * invoked only from the exit button.
 */
class ExitDialogNormal(private val activity: Activity, private val onExitClick: () -> Unit) : BottomSheetDialog(activity, R.style.BottomSheetDialogTheme) {

    /**
     * Each view field stays null until bindViews runs inside onCreate, so every use goes through a
     * safe call.
     */
    private var cancelButton: ImageView? = null
    private var option1Icon: ImageView? = null
    private var option2Icon: ImageView? = null
    private var option3Icon: ImageView? = null
    private var option4Icon: ImageView? = null
    private var option5Icon: ImageView? = null
    private var rateLayout: LinearLayout? = null
    private var exitButton: TextView? = null

    // Number of highlighted option icons, from 1 to 5
    private var selectedOption: Int = 4

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Full-width sheet whose height follows its content. A transparent ColorDrawable lets the
        // layout's own background show.
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The layout must be set before bindViews, since findViewById searches the dialog's
        // content and returns null for an id it does not hold.
        setContentView(R.layout.dialog_exit_normal)
        bindViews()
        bindClickListeners()
    }

    fun bindViews() {
        cancelButton = findViewById(R.id.cancelButton)
        option1Icon = findViewById(R.id.option1Icon)
        option2Icon = findViewById(R.id.option2Icon)
        option3Icon = findViewById(R.id.option3Icon)
        option4Icon = findViewById(R.id.option4Icon)
        option5Icon = findViewById(R.id.option5Icon)
        rateLayout = findViewById(R.id.rateLayout)
        exitButton = findViewById(R.id.exitButton)
    }

    private fun bindClickListeners() {
        cancelButton?.setOnClickListener { onCancelClick(it) }
        option1Icon?.setOnClickListener { onOption1Click(it) }
        option2Icon?.setOnClickListener { onOption2Click(it) }
        option3Icon?.setOnClickListener { onOption3Click(it) }
        option4Icon?.setOnClickListener { onOption4Click(it) }
        option5Icon?.setOnClickListener { onOption5Click(it) }
        rateLayout?.setOnClickListener { onRateClick(it) }
        exitButton?.setOnClickListener { onExitConfirmClick(it) }
    }

    private fun onCancelClick(view: View?) {
        dismiss()
    }

    /**
     * Icons fill cumulatively: option n puts the placeholder images on icons 1 through n and the
     * empty images on the rest, so option 2 fills icons 1 and 2 and empties 3, 4 and 5.
     */
    private fun onOption1Click(view: View?) {
        selectedOption = 1
        activity.setPlaceholderImages(option1Icon)
        activity.setEmptyImages(option2Icon, option3Icon, option4Icon, option5Icon)
    }

    private fun onOption2Click(view: View?) {
        selectedOption = 2
        activity.setPlaceholderImages(option1Icon, option2Icon)
        activity.setEmptyImages(option3Icon, option4Icon, option5Icon)
    }

    private fun onOption3Click(view: View?) {
        selectedOption = 3
        activity.setPlaceholderImages(option1Icon, option2Icon, option3Icon)
        activity.setEmptyImages(option4Icon, option5Icon)
    }

    private fun onOption4Click(view: View?) {
        selectedOption = 4
        activity.setPlaceholderImages(option1Icon, option2Icon, option3Icon, option4Icon)
        activity.setEmptyImages(option5Icon)
    }

    /**
     * All five icons are filled, so no icon needs the empty images here.
     */
    private fun onOption5Click(view: View?) {
        selectedOption = 5
        activity.setPlaceholderImages(option1Icon, option2Icon, option3Icon, option4Icon, option5Icon)
    }

    private fun onRateClick(view: View?) {
        // Stores 2 under the key isRateGive, then closes the sheet before showing the toast and
        // opening the store page with the activity.
        NotepadPref(activity).putInt2("isRateGive", 2)
        dismiss()
        activity.showToast(R.string.rate_toast_message)
        MethodObjects.openPlayStore(activity)
    }

    private fun onExitConfirmClick(view: View?) {
        // The caller's action runs before the sheet is dismissed.
        onExitClick()
        dismiss()
    }
}
