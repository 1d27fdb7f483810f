/*
 * Builds the app's settings screen, where each row opens a dialog, file picker, consent form or
 * other screen, and every change is sent to the shared NotepadViewModel. Current values come from
 * preference LiveData observed in observeSettings, so the summary texts refresh whenever a dialog
 * or picker writes a new value. Option lists and their labels are built in onCreateView before any
 * observer runs, because the observers and the picker dialog match entries by list index. Backup,
 * restore and export results come back through activity result launchers that pass the picked URI
 * to the view model. A progress dialog for backup and one for restore are created once per view
 * and follow the view model's progress LiveData.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.format.DateUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import com.calldorado.Calldorado
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.slider.Slider
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.dramezo.stickynotepad.BuildConfig
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.AppDateFormat
import com.dramezo.stickynotepad.allEnum.AppTextSize
import com.dramezo.stickynotepad.allEnum.AppTheme
import com.dramezo.stickynotepad.databinding.BackupChooseDilaogBinding
import com.dramezo.stickynotepad.databinding.BackupOptionDilaogBinding
import com.dramezo.stickynotepad.databinding.FragmentSettingsBinding
import com.dramezo.stickynotepad.databinding.ProgressDialogBinding
import com.dramezo.stickynotepad.databinding.SettingDialogBinding
import com.dramezo.stickynotepad.databinding.SettingSlideDialogBinding
import unnamed.SettingSliderListener
import com.dramezo.stickynotepad.databinding.ShowLabelDialogItemBinding
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.dpToPx
import com.dramezo.stickynotepad.extension.getPolicyUrl
import com.dramezo.stickynotepad.extension.launchActivity
import com.dramezo.stickynotepad.extension.setBottomMargin
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.extra.PolicyDialog
import com.dramezo.stickynotepad.extra.RecyclerCustom
import com.dramezo.stickynotepad.extra.SubRecyclerCustom
import com.dramezo.stickynotepad.models.ProgressModel
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.screen.LangActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Settings screen hosted by BasicActivity; it casts the host to BasicActivity when the view is
 * created and when consent is reset, so it cannot be placed in another activity.
 */
class SettingsFragment : Fragment() {

    private lateinit var settingsBinding: FragmentSettingsBinding
    /**
     * Adapter of the picker dialog shown most recently; its item click handlers call
     * notifyDataSetChanged on this field, so they always refresh the current dialog's list.
     */
    private lateinit var listRecycler: RecyclerCustom<String, ShowLabelDialogItemBinding>
    private val viewmodel: NotepadViewModel by activityViewModels()

    /**
     * Each enum's position must match its label's position in the matching label list below,
     * because lookups between the two go by index.
     */
    private var themes = arrayListOf(AppTheme.LIGHT, AppTheme.DARK)
    private var dateFormats = arrayListOf(AppDateFormat.NONE, AppDateFormat.NORMAL, AppDateFormat.EXTEND)
    private var textSizes = arrayListOf(AppTextSize.SMALL, AppTextSize.MEDIUM, AppTextSize.LARGE)

    /**
     * Filled in initOptionLists from string resources, so they hold nothing until onCreateView has
     * run.
     */
    private var themeLabels = ArrayList<String>()
    private var dateFormatLabels = ArrayList<String>()
    private var textSizeLabels = ArrayList<String>()
    /**
     * Pairs of display name and language code; here they only pick the summary text for the stored
     * code, and choosing a language happens in LangActivity.
     */
    private val languages = arrayListOf(
        "English" to "en",
        "عربي" to "ar",
        "हिंदी" to "hi",
        "Français" to "fr",
        "اردو" to "ur",
        "Русский" to "ru",
        "普通话" to "zh",
        "বাংলা" to "bn",
        "日本語" to "ja",
        "Deutsch" to "de",
        "Português" to "pt",
        "Española" to "es"
    )

    /**
     * Each holds the latest dialog of its kind; a new click replaces the reference without
     * dismissing an earlier dialog.
     */
    private var sliderDialog: Dialog? = null
    private var backupOptionDialog: Dialog? = null
    private var backupChooseDialog: Dialog? = null
    private var pickerDialog: Dialog? = null
    private var backupProgressDialog: Dialog? = null
    private var restoreProgressDialog: Dialog? = null

    /**
     * While true, the privacy policy row ignores clicks; every consent callback sets it back to
     * false.
     */
    private var consentPending = false

    // File Pickers
    private val openTreeLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // A cancelled picker or a result without a URI changes nothing; otherwise the chosen
            // tree URI becomes the auto-backup folder, and the backup path observer then shows its
            // name.
            result.data?.data?.let { fileUri ->
                viewmodel.setBackupFolder(fileUri)
            }
        }
    }

    /**
     * Launchers are created as field initializers because the activity result API must be
     * registered before the fragment reaches the started state.
     */
    private val openFileLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The picked zip or xml file is passed to the view model together with the host
            // activity for restoring.
            result.data?.data?.let { fileUri ->
                viewmodel.restoreBackup(fileUri, activity)
            }
        }
    }

    private val createBackupLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // The URI is the new document the user created in the export picker; the view model
            // writes the backup into it.
            result.data?.data?.let { fileUri ->
                viewmodel.exportBackup(fileUri, R.string.export_message, activity)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view inflates from the fragment's own layoutInflater, and the container argument is
        // not used.
        settingsBinding = FragmentSettingsBinding.inflate(layoutInflater)

        // Must run before the observers in observeSettings, which index into the label lists.
        initOptionLists()

        // A language code not found in the list leaves the layout's default text.
        val value = viewmodel.getPreferences().getString(NotepadPref.appLangCodeKey, "en")
        languages.forEach { (label, key) ->
            if (value == key)
                settingsBinding.currentLanguageText.text = label
        }
        return settingsBinding.root
    }


    override fun onPause() {
        super.onPause()

        if (backupOptionDialog?.isShowing == true) return
        if (backupChooseDialog?.isShowing == true) return
        if (sliderDialog?.isShowing == true) return
        if (pickerDialog?.isShowing == true) return
        if (backupProgressDialog?.isShowing == true) return
        if (restoreProgressDialog?.isShowing == true) return
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Adds 72 dp of bottom margin to the host's fragment container so the last rows are not
        // covered.
        super.onViewCreated(view, savedInstanceState)
        (activity as BasicActivity).binding?.fragmentView?.setBottomMargin(
            requireActivity().dpToPx(72)
        )
        // This throws if the host layout has no R.id.materialToolbar.
        requireActivity().findViewById<MaterialToolbar>(R.id.materialToolbar).setTitleCentered(true)
        // The click handlers are set before the observers, and observeSettings also creates the
        // two progress dialogs.
        setupViews()
        observeSettings()
    }

    @SuppressLint("SetTextI18n")
    private fun setupViews() {

        settingsBinding.apply {

            // Version text comes from the build configuration, so it is correct without a string
            // resource per release.
            versionText.text = "${getString(R.string.version)} ${BuildConfig.VERSION_NAME}"
            // These three counts are read once here; afterwards only the slider dialog's dismiss
            // listener updates them.
            currentTitleText.text = viewmodel.getPreferences().getMaxTitle().toString()
            currentListText.text = viewmodel.getPreferences().getMaxItem().toString()
            currentNoteText.text = viewmodel.getPreferences().getMaxLine().toString()

            // The stored theme name is passed as the current value, so the matching radio button
            // is checked when the dialog opens.
            themeLinear.setOnClickListener {
                pickerDialog = createPickerDialog(
                    themeLabels, viewmodel.getPreferences().getThemeData().value, themes,
                    "Theme", getString(R.string.theme)
                )
            }

            dateLinear.setOnClickListener {
                pickerDialog = createPickerDialog(
                    dateFormatLabels, viewmodel.getPreferences().getDateFormatData().value, dateFormats,
                    "DateFormat", getString(R.string.date_format)
                )
            }

            textSizeLinear.setOnClickListener {
                pickerDialog = createPickerDialog(
                    textSizeLabels, viewmodel.getPreferences().getTextSizeData().value, textSizes,
                    "TextSize", getString(R.string.text_size)
                )
            }

            languageLinear.setOnClickListener {
                activity?.launchActivity(LangActivity::class.java)
            }

            titleLinear.setOnClickListener {
                val count = viewmodel.getPreferences().getMaxTitle()
                sliderDialog = createSliderDialog(
                    count, getString(R.string.title_count), "Title"
                )
            }

            listLinear.setOnClickListener {
                val count = viewmodel.getPreferences().getMaxItem()
                sliderDialog = createSliderDialog(
                    count, getString(R.string.list_count), "List"
                )
            }

            noteLinear.setOnClickListener {
                val count = viewmodel.getPreferences().getMaxLine()
                sliderDialog = createSliderDialog(
                    count, getString(R.string.note_count), "Note"
                )
            }

            // The blank key marks that no backup folder is stored: the user is then asked to
            // choose one, otherwise offered to disable backup or pick another folder.
            autoBackupLinear.setOnClickListener {
                if (viewmodel.getPreferences().getAutoBackupData().value == NotepadPref.blankKey)
                    backupChooseDialog = createBackupChooseDialog()
                else
                    backupOptionDialog = createBackupOptionDialog()
            }

            importLinear.setOnClickListener {
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT).apply {
                    type = "*/*"
                    putExtra(Intent.EXTRA_MIME_TYPES, arrayOf("application/zip", "text/xml"))
                    addCategory(Intent.CATEGORY_OPENABLE)
                }
                openFileLauncher.launch(intent)
            }

            exportLinear.setOnClickListener {
                // Opens the system save dialog with "Backup" as the suggested name; the chosen
                // location arrives in createBackupLauncher.
                val intent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
                    type = "application/zip"
                    addCategory(Intent.CATEGORY_OPENABLE)
                    putExtra(Intent.EXTRA_TITLE, "Backup")
                }
                createBackupLauncher.launch(intent)
            }

            // Resets consent and asks for it again, so the consent form can be shown once more.
            revokeLinear.setOnClickListener { resetConsent() }

            callSettingLinear.setOnClickListener { Calldorado.createSettingsActivity(requireActivity()) }

            rateLinear.setOnClickListener { activity?.let { MethodObjects.rateApp(it) } }

            shareLinear.setOnClickListener { activity?.let { MethodObjects.shareApp(it) } }

            privacyLinear.setOnClickListener {
                // A click while a consent request is pending is dropped so the policy dialog does
                // not compete with the consent form.
                if (consentPending) return@setOnClickListener
                activity?.let { act ->
                    PolicyDialog(act, getPolicyUrl(), getString(R.string.privacy_policy)).show()
                }
            }
        }
    }

    fun observeSettings() {

        // Both progress dialogs are created once per view and then follow their LiveData for the
        // view's lifetime.
        backupProgressDialog = createProgressDialog(viewmodel.backupProgress())
        restoreProgressDialog = createProgressDialog(viewmodel.restoreProgress())

        viewmodel.getPreferences().getThemeData().observe(viewLifecycleOwner) { name ->
            val index = themes.indexOfFirst { it.name == name }
            if (index == -1) {
                when (name) {
                    AppTheme.LIGHT.name -> settingsBinding.currentThemeText.text = themeLabels[0]
                    AppTheme.DARK.name -> settingsBinding.currentThemeText.text = themeLabels[1]
                }
            } else
                settingsBinding.currentThemeText.text = themeLabels[index]
        }

        viewmodel.getPreferences().getDateFormatData().observe(viewLifecycleOwner) { name ->
            val index = dateFormats.indexOfFirst { it.name == name }
            if (index == -1) {
                when (name) {
                    AppDateFormat.NONE.name -> settingsBinding.currentDateText.text =
                        dateFormatLabels[0]
                    AppDateFormat.NORMAL.name -> settingsBinding.currentDateText.text =
                        dateFormatLabels[1]
                    AppDateFormat.EXTEND.name -> settingsBinding.currentDateText.text =
                        dateFormatLabels[2]
                }
            } else
                settingsBinding.currentDateText.text = dateFormatLabels[index]
        }

        viewmodel.getPreferences().getTextSizeData().observe(viewLifecycleOwner) { name ->
            val index = textSizes.indexOfFirst { it.name == name }
            if (index == -1) {
                when (name) {
                    AppTextSize.SMALL.name -> settingsBinding.currentTextSizeText.text =
                        textSizeLabels[0]
                    AppTextSize.MEDIUM.name -> settingsBinding.currentTextSizeText.text =
                        textSizeLabels[1]
                    AppTextSize.LARGE.name -> settingsBinding.currentTextSizeText.text =
                        textSizeLabels[2]
                }
            } else
                settingsBinding.currentTextSizeText.text = textSizeLabels[index]
        }

        // The stored value is a tree URI string, or the blank key when no folder is chosen.
        viewmodel.getPreferences().getAutoBackupData().observe(viewLifecycleOwner) { uriStr ->
            if (uriStr == NotepadPref.blankKey)
                settingsBinding.backupPathText.text = getString(R.string.backup_folder_not_set)
            else {
                settingsBinding.backupPathText.text = uriStr
                val uri = Uri.parse(uriStr)
                // requireNotNull throws if no DocumentFile can be built for the stored URI.
                val backedUpFolder = requireNotNull(DocumentFile.fromTreeUri(requireContext(), uri))
                // A folder that is no longer a reachable directory (deleted, or access revoked)
                // shows the unavailable text instead of a name.
                if (backedUpFolder.isDirectory)
                    settingsBinding.backupPathText.text = backedUpFolder.name
                else
                    settingsBinding.backupPathText.text = getString(R.string.backup_folder_unavailable)
            }
        }
    }

    /**
     * Builds a dialog that cannot be cancelled and follows the given progress data: it is shown
     * while isFinished is true and dismissed when it is false.
     */
    private fun createProgressDialog(data: MutableLiveData<ProgressModel>): Dialog {
        val dialogBinding = ProgressDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(requireActivity()).apply {
            window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
            setContentView(dialogBinding.root)
            setCancelable(false)
        }
        // create() builds the dialog's window now, so later show and dismiss calls from the
        // observer act on a prepared dialog.
        dialog.create()
        data.observe(viewLifecycleOwner) {
            if (it.isFinished) {
                // Skipping zero values avoids dividing by zero and keeps the last text; for
                // example progress 3 of total 8 gives 300 / 8 = 37 in integer math, and progress
                // above total is held at 100.
                if (it.progress != 0 && it.total != 0) {
                    val percentage = ((it.progress * 100) / it.total).coerceAtMost(100)
                    dialogBinding.percentageTxt.text = "$percentage %"
                }
                dialog.show()
            } else
                dialog.dismiss()
        }
        return dialog
    }

    /**
     * Rebuilds every option list and label list from resources, so labels follow the current
     * locale each time the view is created.
     */
    fun initOptionLists() {
        themes = arrayListOf(AppTheme.LIGHT, AppTheme.DARK)

        dateFormats = arrayListOf(AppDateFormat.NONE, AppDateFormat.NORMAL, AppDateFormat.EXTEND)

        textSizes = arrayListOf(AppTextSize.SMALL, AppTextSize.MEDIUM, AppTextSize.LARGE)

        themeLabels = arrayListOf(getString(R.string.theme_light), getString(R.string.theme_dark))

        // Date format labels preview each format on yesterday's date: the short one as
        // day-month-year with dashes, the full one in the device locale's long style.
        val yesterdayMillis = System.currentTimeMillis() - DateUtils.DAY_IN_MILLIS
        val shortDateString = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            .format(yesterdayMillis)
        val fullDateString = DateFormat.getDateInstance(DateFormat.FULL).format(yesterdayMillis)
        // The order NONE, NORMAL, EXTEND must match dateFormats so that index lookups line up.
        dateFormatLabels = arrayListOf(getString(R.string.date_format_none), shortDateString, fullDateString)

        textSizeLabels = arrayListOf(
            getString(R.string.text_size_small),
            getString(R.string.text_size_medium),
            getString(R.string.text_size_large)
        )
    }

    /**
     * Asks the consent SDK for updated consent info and, if a form is available, loads and shows
     * it; without an attached activity nothing happens.
     */
    fun requestConsentInfo() {
        val activity = activity ?: return
        val consentInformation = UserMessagingPlatform.getConsentInformation(activity)
        // Requests are sent with the under-age-of-consent tag set to false.
        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build()

        consentInformation.requestConsentInfoUpdate(
            activity, params,
            {
                consentPending = false
                // No form is loaded when the SDK reports none available, for example when consent
                // is not required.
                if (consentInformation.isConsentFormAvailable) {
                    UserMessagingPlatform.loadConsentForm(activity, {
                        // The dismiss callback receives an error only if showing the form failed;
                        // it is logged and nothing else changes.
                        it.show(activity) { e ->
                            consentPending = false
                            if (e != null)
                                Log.e("CMP", "Error: ${e.message}")
                        }
                    }, {
                        consentPending = false
                        Log.e("CMP", "Failed to load consent form: ${it.message}")
                    })
                }
            },
            {
                consentPending = false
                Log.e("CMP", "Failed to update consent info: ${it.message}")
            }
        )
    }

    fun resetConsent() {
        (UserMessagingPlatform.getConsentInformation(activity as BasicActivity)).reset()
        requestConsentInfo()
    }

    @SuppressLint("SetTextI18n")
    fun createSliderDialog(count: Int, title: String?, typeId: String): Dialog? {
        val dialogBinding = SettingSlideDialogBinding.inflate(layoutInflater)
        // With no attached activity no dialog is created, but the controls are still bound and
        // null is returned.
        val dialog = activity?.let {
            Dialog(it, R.style.CustomDialogTheme).apply {
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setCancelable(true)
                setContentView(dialogBinding.root)
                // The summary is re-read from preferences on dismiss, so the row shows the value
                // actually stored, whichever control changed it.
                setOnDismissListener {
                    when (typeId) {
                        "Title" -> settingsBinding.currentTitleText.text =
                            viewmodel.getPreferences().getMaxTitle().toString()
                        "Note" -> settingsBinding.currentNoteText.text =
                            viewmodel.getPreferences().getMaxLine().toString()
                        "List" -> settingsBinding.currentListText.text =
                            viewmodel.getPreferences().getMaxItem().toString()
                    }
                }
            }
        }
        dialog?.showDialog()

        dialogBinding.apply {
            titleText.text = title
            selectedText.text = count.toString()

            slider.apply {
                valueFrom = 1F
                valueTo = 10F
                value = count.toFloat()
                // Slider moves go through SettingSliderListener, while the buttons below store the
                // value themselves.
                addOnChangeListener(SettingSliderListener(dialogBinding, this@SettingsFragment, typeId))
            }

            closeButton.setOnClickListener { dialog?.dismissDialog() }
            minusButton.setOnClickListener {
                // The minus button stops at the lower bound: at 1 a press does nothing, and at 5
                // it moves the slider to 4 and stores 4.
                if (slider.value == 1F) return@setOnClickListener

                slider.value -= 1
                selectedText.text = slider.value.toInt().toString()
                viewmodel.setCount(typeId, slider.value.toInt())
            }

            plusButton.setOnClickListener {
                // The plus button stops at the upper bound of 10 in the same way.
                if (slider.value == 10F) return@setOnClickListener

                slider.value += 1
                selectedText.text = slider.value.toInt().toString()
                viewmodel.setCount(typeId, slider.value.toInt())
            }
        }
        return dialog
    }

    /**
     * Asks the user to pick a backup folder; the tree picker result is handled by
     * openTreeLauncher.
     */
    fun createBackupChooseDialog(): Dialog? {
        val dialogBinding = BackupChooseDilaogBinding.inflate(layoutInflater)
        val dialog = activity?.let {
            Dialog(it, R.style.CustomDialogTheme).apply {
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setCancelable(true)
                setContentView(dialogBinding.root)
            }
        }
        dialog?.showDialog()

        dialogBinding.chooseText.setOnClickListener {
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            openTreeLauncher.launch(intent)
            // The dialog is closed right after the picker is launched, so it is not left behind
            // the system UI.
            dialog?.dismissDialog()
        }
        return dialog
    }

    /**
     * Offered when a backup folder is already set: one choice turns auto-backup off, the other
     * opens the folder chooser again.
     */
    fun createBackupOptionDialog(): Dialog? {
        val dialogBinding = BackupOptionDilaogBinding.inflate(layoutInflater)
        val dialog = activity?.let {
            Dialog(it, R.style.CustomDialogTheme).apply {
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setCancelable(true)
                setContentView(dialogBinding.root)
            }
        }
        dialog?.showDialog()

        dialogBinding.disableText.setOnClickListener {
            viewmodel.disableAutoBackup()
            dialog?.dismissDialog()
        }

        dialogBinding.chooseText.setOnClickListener {
            // The chooser is opened before this dialog is dismissed, and its reference replaces
            // backupChooseDialog.
            backupChooseDialog = createBackupChooseDialog()
            dialog?.dismissDialog()
        }
        return dialog
    }

    /**
     * Shows a single-choice list where labels[i] describes values[i]; picking row i stores
     * values[i].toString() under typeId and closes the dialog.
     */
    fun createPickerDialog(
        labels: ArrayList<String>,
        selectedValue: String?,
        values: ArrayList<*>,
        typeId: String,
        title: String
    ): Dialog? {
        // The current value is matched by toString; with no match the index stays -1 and no radio
        // button starts checked.
        var selectedIndex = values.indexOfFirst { it.toString() == selectedValue }

        val dialogBinding = SettingDialogBinding.inflate(layoutInflater)
        val dialog = activity?.let {
            Dialog(it, R.style.CustomDialogTheme).apply {
                window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
                setCancelable(true)
                setContentView(dialogBinding.root)
            }
        }
        dialog?.showDialog()

        dialogBinding.titleText.text = title

        listRecycler = RecyclerCustom<String, ShowLabelDialogItemBinding>(
            labels, object :
                SubRecyclerCustom<ShowLabelDialogItemBinding> {
                // Item bindings are inflated without the parent, so the RecyclerView sets their
                // layout params itself.
                override fun inflate2(parent: ViewGroup, attachToParent: Boolean) =
                    ShowLabelDialogItemBinding.inflate(layoutInflater)

                override fun getCount(): Int {
                    return labels.size
                }
            },
            { binding, position, models ->

                binding.labelRadio.text = models[position]
                // Recycled rows set their checked state again from selectedIndex on each bind, so
                // no stale check mark is carried over.
                binding.labelRadio.isChecked = selectedIndex == position

                binding.labelRadio.setOnClickListener {
                    selectedIndex = position
                    // Refreshes every row so that only the newly picked one is checked before the
                    // dialog closes.
                    listRecycler.notifyDataSetChanged()
                    binding.labelRadio.animate().alpha(1F).start()

                    // Only values[position] and typeId reach the view model; the label is used for
                    // display only.
                    viewmodel.setOption(typeId, values[position].toString())
                    dialog?.dismissDialog()
                }

                // The cancel button's listener is set again on every bind; each time it only
                // dismisses this dialog.
                dialogBinding.cancelButton.setOnClickListener { dialog?.dismissDialog() }
            }
        ).apply {
            // The adapter and a vertical LinearLayoutManager are attached after the dialog is
            // shown, so the list fills in once both are set.
            dialogBinding.recyclerView.adapter = this
            dialogBinding.recyclerView.layoutManager = LinearLayoutManager(activity)
        }

        return dialog
    }

    companion object {
        /** A slider change: the dialog shows the slider's value and the count is stored under prefKey. */
        @JvmStatic
        fun handleSliderChange(
            binding: SettingSlideDialogBinding, fragment: SettingsFragment, prefKey: String,
            slider: Slider, value: Float, isChanged: Boolean
        ) {
            // The displayed text comes from the slider's own value, while the stored count comes
            // from the value argument; both are cut to whole numbers.
            binding.selectedText.text = slider.value.toInt().toString()
            fragment.viewmodel.setCount(prefKey, value.toInt())
        }
    }
}
