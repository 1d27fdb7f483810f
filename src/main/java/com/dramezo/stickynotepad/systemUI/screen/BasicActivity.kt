/*
 * Main screen of the notepad. It hosts a NavHostFragment and keeps the bottom navigation, the
 * toolbars, the search field and the floating plus button matched to the current destination. It
 * also runs a multi-select mode whose toolbar and bottom panel act on the notes held by the view
 * model's selectionManager. onCreate inflates the binding, starts ad loading and the in-app update
 * check, then builds the UI through initUi, either at once or after the notification permission
 * answer. Export goes from a balloon menu to a written file, then to a bottom sheet offering
 * share, view or save-as; save-as returns through activityLauncher to the view model. Review
 * prompts depend on stored counters, a random draw and the companion flag shouldCheckRate.
 */
package com.dramezo.stickynotepad.systemUI.screen

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.Space
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ContentFrameLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.navOptions
import androidx.navigation.ui.setupActionBarWithNavController
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.platform.MaterialFade
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManager
import com.google.android.play.core.review.ReviewManagerFactory
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.TabAdapter
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.ActivityBasicBinding
import com.dramezo.stickynotepad.databinding.BackgroundDialogBinding
import com.dramezo.stickynotepad.databinding.ExportOptionDialogBinding
import com.dramezo.stickynotepad.databinding.PlusViewDialogBinding
import com.dramezo.stickynotepad.extension.addMenuItem
import com.dramezo.stickynotepad.extension.applySystemBarsTheme
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.buildStyledText
import com.dramezo.stickynotepad.extension.calendarToMillis
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extension.startActivityWithExtras
import com.dramezo.stickynotepad.extra.LanguageSetHelper
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.extra.dialog.ExitDialogAds
import com.dramezo.stickynotepad.extra.dialog.ExitDialogNormal
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.setupAds.ExitAdsLoaded
import com.dramezo.stickynotepad.setupAds.NotepadGlobAdsID
import com.dramezo.stickynotepad.setupAds.NotepadGoogleInterAds
import com.dramezo.stickynotepad.systemUI.fragments.CalendarFragment
import com.dramezo.stickynotepad.systemUI.fragments.NotesFragment
import com.dramezo.stickynotepad.systemUI.fragments.SettingsFragment
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import com.dramezo.stickynotepad.viewmodels.addLabel
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonSizeSpec
import java.io.File
import java.util.Random
import kotlinx.coroutines.launch

/**
 * Dialog and popup fields hold the most recent instance of each; onPause reads their isShowing
 * state and the companion lets export helpers set exportDialog.
 */
class BasicActivity : AppCompatActivity() {

    //Access the viewModel
    private val notepadViewModel: NotepadViewModel by viewModels()

    /**
     * Passed as the request code to both startUpdateFlowForResult calls in checkAppUpdate and
     * onAppUpdateInfo.
     */
    private val updateRequestCode = 111

    /**
     * Registered in a field initializer, because registerForActivityResult must run before the
     * activity reaches STARTED. It receives the ACTION_CREATE_DOCUMENT result started by
     * saveFileAs. Only RESULT_OK with a non-null Uri reaches writeExportFile, so cancelling the
     * picker writes nothing.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The returned Intent's data is the Uri of the document the user just created; it
                // is handed to the view model together with this activity.
                result.data?.data?.let { uri: Uri ->
                    notepadViewModel.writeExportFile(uri, this)
                }
            }
        }

    /**
     * Assigned by createExportDialog's callers and by the companion's setMainDialog.
     */
    private var exportDialog: Dialog? = null
    private var titleText: TextView? = null
    private var backgroundDialog: BottomSheetDialog? = null
    private var spacer: Space? = null
    private var contentFrame: FrameLayout? = null
    private var bottomFrame: FrameLayout? = null
    private var secondaryDialog: Dialog? = null
    private var exportBalloon: Balloon? = null
    private var confirmDialog: Dialog? = null
    /**
     * Read from the launching intent's "isFromStart" extra in initUi.
     */
    private var isFromStart = false

    //binding
    var binding: ActivityBasicBinding? = null
    /**
     * Stays null until checkAppUpdate creates it. Until then the snackbar action and the onResume
     * query do nothing.
     */
    private var appUpdateManager: AppUpdateManager? = null

    private var counter = 0
    private var exitNormalDialog: BottomSheetDialog? = null
    /**
     * Copy of the onCreate bundle. Null means a fresh start rather than a recreation; initUi and
     * setupBottomNav branch on it.
     */
    private var savedState: Bundle? = null
    private var exitAdsDialog: BottomSheetDialogFragment? = null

    //rate
    private var reviewManager: ReviewManager? = null
    private var plusDialog: Dialog? = null
    /**
     * Mirrors the stored "rateCount" preference; incrementRateCount reloads it before every
     * change.
     */
    private var rateCount = 0
    private var reviewInfo: ReviewInfo? = null
    /**
     * Fallback used when "rateCount" has never been stored, so the first increment stores 1.
     */
    private var defaultRateCount = 0

    /**
     * Shared by every instance. shouldCheckRate is consumed once in onResume. intentLauncher is
     * replaced on each onCreate by a launcher from the newest instance, whose RESULT_OK triggers
     * maybeRequestReview.
     */
    companion object {
        var shouldCheckRate: Boolean = false
        var isAdShowing = false
        var intentLauncher: ActivityResultLauncher<Intent>? = null

        // The export helpers (exportNotepadJson, exportNotepadText) reach the screen through these.
        fun getActivityViewModel(activity: BasicActivity) = activity.notepadViewModel
        /**
         * Stores a dialog built elsewhere so this activity keeps a reference to the current export
         * dialog.
         */
        fun setMainDialog(activity: BasicActivity, dialog: Dialog) { activity.exportDialog = dialog }
        /**
         * Exposes the private createExportDialog to code outside the class, returning the dialog
         * that is already shown.
         */
        fun openExportDialog(activity: BasicActivity, file: File, mimeType: String, title: String) =
            activity.createExportDialog(file, mimeType, title)
    }

    private var navController: NavController? = null

    private var dialogPair: Pair<BottomSheetDialog, BottomSheetDialog>? = null

    /**
     * Returns null if called before onCreate has inflated the layout.
     */
    fun getActivityBinding(): ActivityBasicBinding? = binding

    /**
     * The base context is passed through LanguageSetHelper().applySavedLanguage before super
     * receives it, so later resource lookups use the returned context. A null base is passed on
     * unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        if (newBase != null) {
            super.attachBaseContext(LanguageSetHelper().applySavedLanguage(newBase))
        }else{
            super.attachBaseContext(newBase)
        }
    }

    /**
     * Show a Snackbar prompting the user to complete an in-app update
     */
    fun showUpdateSnackbar() {
        // AppCompat places a ContentFrameLayout under android.R.id.content, which is why this cast
        // holds for an AppCompatActivity.
        val contentView: ContentFrameLayout = findViewById(android.R.id.content)

        val message = "App Update Almost done."
        val actionLabel = "RESTART"

        // The RESTART action calls completeUpdate, which installs the downloaded flexible update.
        // With LENGTH_LONG the prompt goes away on its own if ignored; onResume shows it again
        // while the status is still DOWNLOADED.
        val snackbar = Snackbar.make(contentView, message, Snackbar.LENGTH_LONG).setAction(actionLabel) {
            appUpdateManager?.completeUpdate()
        }
        snackbar.setActionTextColor(resources.getColor(R.color.update_action_color))
        snackbar.show()
    }

    /**
     * Opens the system picker to create a document of the given type; the suggested name drops the
     * extension, so "note.rtf" is offered as "note". The file is handed to the view model before
     * the picker opens, because activityLauncher later passes only the chosen Uri to
     * writeExportFile.
     */
    fun saveFileAs(file: File, mimeType: String) {
        val saveIntent = Intent(Intent.ACTION_CREATE_DOCUMENT).apply {
            type = mimeType
            addCategory(Intent.CATEGORY_OPENABLE)
            putExtra(Intent.EXTRA_TITLE, file.nameWithoutExtension)
        }
        notepadViewModel.prepareExportFile(file)
        activityLauncher.launch(saveIntent)
    }

    /**
     * Sends the file as EXTRA_STREAM with the app name as subject. trimIndent drops the leading
     * blank line, so the shared text starts with the tagline. The chooser is created with a null
     * title.
     */
    fun shareFile(fileUri: Uri, mimeType: String) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = mimeType
            putExtra(Intent.EXTRA_STREAM, fileUri)
            putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
            putExtra(
                Intent.EXTRA_TEXT,
                ("\nQuick Notes, Big Ideas: Your Instant Notepad.\n\n" +
                        "https://play.google.com/store/apps/details?id=com.dramezo.stickynotepad").trimIndent()
            )
        }
        startActivity(Intent.createChooser(shareIntent, null))
    }

    /**
     * The update info query is asynchronous. On success a FLEXIBLE flow starts when an update is
     * available and either IMMEDIATE or FLEXIBLE is allowed. The install listener is registered
     * right away, without waiting for the query.
     */
    private fun checkAppUpdate() {
        // Creates instance of the manager.
        appUpdateManager = AppUpdateManagerFactory.create(this)
        // Requests the current update info.
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // Starts a flexible update when an update is available and allowed.
        appUpdateInfoTask?.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) ||
                        appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE))
            ) {
                // startUpdateFlowForResult throws SendIntentException when the flow cannot be
                // launched. The stack trace is only printed and nothing retries until the next
                // onResume query.
                try {
                    appUpdateManager?.startUpdateFlowForResult(
                        appUpdateInfo,
                        this,
                        AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                            .setAllowAssetPackDeletion(true)
                            .build(),
                        updateRequestCode
                    )
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
        // installListener must already be assigned here; setupInAppUpdate does that before calling
        // this method, otherwise DOWNLOADED would never show the snackbar.
        installListener?.let {
            appUpdateManager?.registerListener(it)
        }
    }

    /**
     * Bottom sheet with two choices: text note or checklist. Each choice dismisses the sheet and
     * opens its editor with "isRateRandom" set. When the current destination is the calendar, it
     * also passes the day selected there as "selectedDate" millis.
     */
    private fun showPlusDialog() {
        val binding = PlusViewDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.showDialog()

        binding.cancelBtn.setOnClickListener {
            dialog.dismissDialog()
        }

        binding.textLayout.setOnClickListener {
            dialog.dismissDialog()
            val bundle = Bundle().also {
                it.putBoolean("isRateRandom",true)
            }
            // Only the calendar destination adds "selectedDate"; from the notes screen the editor
            // receives no date.
            navController?.currentDestination?.let { dest ->
                if (dest.id == R.id.calendarFragment) {
                    val calendar = CalendarFragment.calendar
                    bundle.putLong("selectedDate", calendar.calendarToMillis(
                        CalendarFragment.selectedDay.year,
                        CalendarFragment.selectedDay.month,
                        CalendarFragment.selectedDay.day))
                }
            }
            startActivityWithExtras(AddNoteActivity::class.java, bundle)
        }

        binding.checkListLayout.setOnClickListener {
            dialog.dismissDialog()
            val bundle = Bundle().also {
                it.putBoolean("isRateRandom",true)
            }
            // Same date rule as the text choice, but the bundle goes to AddListActivity.
            navController?.currentDestination?.let { dest ->
                if (dest.id == R.id.calendarFragment) {
                    val calendar = CalendarFragment.calendar
                    bundle.putLong("selectedDate", calendar.calendarToMillis(
                        CalendarFragment.selectedDay.year,
                        CalendarFragment.selectedDay.month,
                        CalendarFragment.selectedDay.day))
                }
            }
            startActivityWithExtras(AddListActivity::class.java, bundle)
        }
    }

    /**
     * Runs only when the remote flag is exactly "yes". Each loaded native ad replaces the static
     * one in ExitAdsLoaded. The previous ad is destroyed first, so only the newest ad stays alive.
     */
    private fun loadExitAd() {
        if (NotepadGlobAdsID.isExitDialogAdsShow == "yes") {
            ExitAdsLoaded.loadExitGoogleNativeAd(
                this, NotepadGlobAdsID.exitNative_new
            ) { unifiedNativeAd ->
                if (ExitAdsLoaded.exitDialogUnifiedNativeAds != null) {
                    ExitAdsLoaded.exitDialogUnifiedNativeAds?.destroy()
                }
                ExitAdsLoaded.exitDialogUnifiedNativeAds = unifiedNativeAd
            }
        }
    }

    /**
     * Acts on the first selected note, captured before the coroutine starts. If labels exist, a
     * picker dialog updates that note's labels by id, and its add-label action opens a creation
     * dialog whose completion calls setLabel again, reopening the picker with the new label. If
     * there are no labels, the user is sent to the label screen instead.
     */
    private fun setLabel() {
        val notepadModel = notepadViewModel.selectionManager.getFirstNote()
        lifecycleScope.launch {
            val iconArray = notepadViewModel.getLabels()
            if (iconArray.isNotEmpty()) {
                plusDialog = MethodObjects.getShowLabelDialog(
                    this@BasicActivity,
                    iconArray,
                    ArrayList(notepadModel.labelList.toMutableList()),
                    { selectedLabels ->
                        notepadViewModel.updateLabels(selectedLabels, notepadModel.id)
                    },
                    {
                        secondaryDialog = MethodObjects.createAddLabelDialog(
                            this@BasicActivity,
                            notepadViewModel::addLabel
                        ) { setLabel() }
                    }
                )
            } else {
                // Selection is cleared before navigating so the selection toolbar and bottom panel
                // are hidden on the label screen.
                notepadViewModel.selectionManager.clearSelection(true)
                val navOptions = navOptions {
                    launchSingleTop = true
                    anim {
                        enter = androidx.navigation.ui.R.anim.nav_default_enter_anim
                        exit = androidx.navigation.ui.R.anim.nav_default_exit_anim
                        popEnter = androidx.navigation.ui.R.anim.nav_default_pop_enter_anim
                        popExit = androidx.navigation.ui.R.anim.nav_default_pop_exit_anim
                    }
                    // popUpTo the graph's start destination, not inclusive, removes everything
                    // above start. Back from the label screen therefore returns to the start
                    // destination. launchSingleTop stops a second label screen from stacking.
                    navController?.graph?.let {
                        popUpTo(it.startDestinationId) {
                            inclusive = false
                        }
                    }
                }
                navController?.navigate(R.id.labelFragment, null, navOptions)
            }
        }
    }

    /**
     * backgroundDialog must be assigned before setupTabLayout, because that method hands it to
     * TabAdapter; reversing the order would give the adapter the previous dialog or null.
     */
    private fun showBackgroundDialog() {
        val binding = BackgroundDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        backgroundDialog = dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(binding.root)
        dialog.showDialog()
        setupTabLayout(binding)
    }

    /**
     * Single path used by the archive, unarchive, restore and trash actions to change the save
     * type through the view model.
     */
    private fun moveNotesTo(newSaveType: SaveType) {
        notepadViewModel.changeSaveType(newSaveType)
    }


    private fun setupNavigation(binding: ActivityBasicBinding) {
        val fade = MaterialFade()
        fade.secondaryAnimatorProvider = null
        fade.excludeTarget(binding.materialToolbar, true)
        fade.excludeChildren(binding.materialToolbar, true)
        fade.excludeTarget(binding.searchEditText, true)
        // The cast fails if fragmentView is not a NavHostFragment. The empty catch then leaves
        // navController null, and setupBottomNav still runs below.
        try {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.fragmentView) as NavHostFragment
            navController = navHostFragment.navController

            // Binds the action bar title and Up button to the graph. supportActionBar must already
            // be set, which initUi does before calling this method.
            setupActionBarWithNavController(navController!!)
            // Runs on every destination change. The plus button shows only on notes and calendar;
            // the bottom navigation on notes, calendar and settings; the action bar is hidden only
            // on calendar.
            navController?.addOnDestinationChangedListener { _, destination, _ ->
                val actionBar = supportActionBar
                // The back arrow icon is reapplied on every destination change.
                actionBar?.setHomeAsUpIndicator(R.drawable.ic_back_arrow)
                if (destination.id == R.id.notesFragment || destination.id == R.id.calendarFragment)
                    binding.plusLottieLayout.showView()
                else
                    binding.plusLottieLayout.hideView()
                if (destination.id == R.id.notesFragment || destination.id == R.id.calendarFragment || destination.id == R.id.settingsFragment) {
                    binding.bottomNavigationView.showView()
                } else binding.bottomNavigationView.hideView()
                if (destination.id == R.id.calendarFragment) {
                    supportActionBar?.hide()
                } else {
                    supportActionBar?.show()
                }
                val activityBinding = this@BasicActivity.binding
                // Show/hide searchEditText only for the search destination
                if (destination.id == R.id.searchFragment) {
                    activityBinding?.searchEditText?.visibility = View.VISIBLE
                    this@BasicActivity.binding?.searchEditText?.requestFocus()
                    // Entering search resets the stored query to empty and copies it into the
                    // field, so each visit starts blank. The watcher from setupSearchWatcher also
                    // reports the empty text.
                    notepadViewModel.updateSearchQuery("")
                    this@BasicActivity.binding?.searchEditText?.setText(notepadViewModel.searchQuery)
                    // Show the keyboard automatically
                    val imm =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    // SHOW_IMPLICIT asks for the keyboard after focus was requested on the field a
                    // few lines above.
                    imm.showSoftInput(this@BasicActivity.binding?.searchEditText, InputMethodManager.SHOW_IMPLICIT)
                } else {
                    activityBinding?.searchEditText?.visibility = View.GONE
                }
                // Keep the bottom navigation selection in sync with the destination
                when (destination.id) {
                    R.id.notesFragment -> {
                        // Highlight only if not already on notes
                        if (this@BasicActivity.binding?.bottomNavigationView?.selectedItemId != R.id.menuNotes)
                            this@BasicActivity.binding?.bottomNavigationView?.selectedItemId = R.id.menuNotes
                    }

                    R.id.calendarFragment -> {
                        // Highlight only if not already on calender
                        if (this@BasicActivity.binding?.bottomNavigationView?.selectedItemId != R.id.menuCalendar)
                            this@BasicActivity.binding?.bottomNavigationView?.selectedItemId = R.id.menuCalendar
                    }

                    R.id.settingsFragment -> {
                        // Highlight only if not already on Setting
                        if (this@BasicActivity.binding?.bottomNavigationView?.selectedItemId != R.id.menuSettings)
                            this@BasicActivity.binding?.bottomNavigationView?.selectedItemId = R.id.menuSettings
                    }
                }
            }
        } catch (_: Exception) {
        }
        setupBottomNav(binding)

    }

    /**
     * On Android 13 and later it requests POST_NOTIFICATIONS with code 101; the answer arrives in
     * onRequestPermissionsResult. On older versions it does nothing.
     */
    fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)
            ActivityCompat.requestPermissions(
                this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                101
            )
        }
    }

    /**
     * The saved query is restored before the watcher is attached, so restoring does not send it
     * back to the view model. Every later edit is trimmed before it is stored, so "  milk "
     * becomes "milk". requireNotNull throws if the Editable is null.
     */
    private fun setupSearchWatcher() {
        binding?.apply {
            searchEditText?.setText(notepadViewModel.searchQuery) // Restore search query
            searchEditText?.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    notepadViewModel.updateSearchQuery(requireNotNull(s).trim().toString())
                }
            })
        }
    }

    /**
     * The selection toolbar's navigation icon ends selection. The getAnySelected observer swaps
     * the main toolbar and bottom navigation for the selection toolbar and bottom panel with a
     * fade transition. When selection ends, the bottom navigation returns only on the same three
     * destinations the navigation listener allows.
     */
    private fun setupMenuAndObservers(binding: ActivityBasicBinding) {
        binding.selectionToolbar.setNavigationOnClickListener {

            notepadViewModel.selectionManager.clearSelection(true)
        }

        val fade = MaterialFade()
        fade.secondaryAnimatorProvider = null
        notepadViewModel.selectionManager.getAnySelected().observe(this) { isVisible ->
            TransitionManager.beginDelayedTransition(binding.main, fade)
            if (isVisible) {
                binding.apply {
                    materialToolbar.hideView()
                    selectionToolbar.showView()
                    bottomLayout.showView()
                    bottomNavigationView.hideView()
                }
            } else {
                binding.apply {
                    selectionToolbar.hideView()
                    bottomLayout.hideView()
                    materialToolbar.showView()
                    if (navController?.currentDestination?.id == R.id.notesFragment) {
                        bottomNavigationView.showView()
                    } else if (navController?.currentDestination?.id == R.id.calendarFragment) {
                        bottomNavigationView.showView()
                    } else if (navController?.currentDestination?.id == R.id.settingsFragment) {
                        bottomNavigationView.showView()
                    }
                }
            }
        }

        // The four items are added once. Their visibility and the pin item's title, icon and click
        // action are updated by the selected-count observer below.
        val menu = binding.selectionToolbar.menu
        val pinItem =
            menu.addMenuItem(R.string.pin, R.drawable.ic_pin) { }
        val share = menu.addMenuItem(R.string.share, R.drawable.ic_share) {
            shareNotes()
        }
        val delete = menu.addMenuItem(R.string.delete, R.drawable.ic_delete) { item ->
            onDeleteMenu(item)
        }
        val restoreItem =
            menu.addMenuItem(R.string.restore, R.drawable.ic_restore) { item ->
                onAllNoteMenu(item)
            }
        // Example with three notes selected in ALL_NOTE: the title reads "3" plus the selected
        // string; pin, share, label and export are hidden; color, delete and archive are shown;
        // restore, unarchive and permanent delete are hidden. In DELETE only restore and permanent
        // delete remain.
        notepadViewModel.selectionManager.getSelectedCount().observe(this) { selectedCount ->
            if (selectedCount != 0) {
                val title = "$selectedCount ${getString(R.string.selected)}"
                binding.selectionToolbar.title = title
                val notepadModel = notepadViewModel.selectionManager.getFirstNote()
                // Pin title, icon and click action are refreshed only for a single selection; each
                // refresh replaces the listener with one bound to the current first note, so a tap
                // flips that note's pinned state.
                if (selectedCount == 1) {
                    if (notepadModel.isPinned) {
                        pinItem.setTitle(R.string.unpin)
                        pinItem.setIcon(R.drawable.ic_unpin)
                    } else {
                        pinItem.setTitle(R.string.pin)
                        pinItem.setIcon(R.drawable.ic_pin)
                    }
                    pinItem.setOnMenuItemClickListener { item: MenuItem ->
                        notepadViewModel.updatePinned(!notepadModel.isPinned)
                        false
                    }
                }

                // The visibility rules follow getFirstNote()'s saveType. For one selected note in
                // ARCHIVE: pin, share, label, export, color, delete and unarchive are shown;
                // archive, restore and permanent delete are hidden.
                val saveType = notepadModel.saveType
                pinItem.isVisible =
                    selectedCount == 1 && saveType != SaveType.DELETE
                share.isVisible =
                    selectedCount == 1 && saveType != SaveType.DELETE
                val isShow =
                    selectedCount == 1 && saveType != SaveType.DELETE
                binding.labelLinear.visibility = if (isShow) View.VISIBLE else View.GONE
                binding.exportLinear.visibility = if (isShow) View.VISIBLE else View.GONE
                binding.colorLinear.visibility =
                    if (saveType != SaveType.DELETE) View.VISIBLE else View.GONE
                delete.isVisible =
                    saveType == SaveType.ALL_NOTE || saveType == SaveType.ARCHIVE
                binding.archiveLinear.visibility =
                    if (saveType == SaveType.ALL_NOTE) View.VISIBLE else View.GONE
                restoreItem.isVisible = saveType == SaveType.DELETE
                binding.unArchiveLinear.visibility =
                    if (saveType == SaveType.ARCHIVE) View.VISIBLE else View.GONE
                binding.deletePerLinear.visibility =
                    if (saveType == SaveType.DELETE) View.VISIBLE else View.GONE
            } else {
                // With nothing selected, every toolbar item is hidden; the bottom panel is handled
                // by the getAnySelected() observer.
                for (index in 0 until menu.size()) {
                    menu.getItem(index).isVisible = false
                }
            }
        }
    }

    /**
     * Swiping is disabled, so the page changes only through tab selection, which sets the pager
     * position to the tab index. Tab text size, color and font are set once when each tab is
     * created: the first at 20 and bold, the second at 16 and regular.
     */
    private fun setupTabLayout(binding: BackgroundDialogBinding) {
        binding.viewPager.isUserInputEnabled = false //disable swipe functionality
        binding.viewPager.adapter = TabAdapter(
            this,
            notepadViewModel,
            backgroundDialog
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setCustomView(
                MethodObjects.createTabView(
                    this, getString(R.string.tab_colors),
                    20,
                    R.color.tab_selected,
                    R.font.font_bold
                )
            )
        )
        binding.tabLayout.addTab(
            binding.tabLayout.newTab().setCustomView(
                MethodObjects.createTabView(
                    this, getString(R.string.tab_backgrounds), 16,
                    R.color.tab_unselected,
                    R.font.font_regular
                )
            )
        )
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * On a fresh start Notes is selected before the listener is attached, so that call only
     * highlights and does not navigate. After recreation the restored selection is kept. The
     * listener navigates only when the destination differs, returns true so the item shows as
     * selected, and returns false for unknown ids.
     */
    private fun setupBottomNav(binding: ActivityBasicBinding) {
        if (savedState == null) {
            binding.bottomNavigationView.selectedItemId = R.id.menuNotes
        }
        binding.bottomNavigationView.setOnItemSelectedListener { item ->
            val currentDestinationId = navController?.currentDestination?.id
            when (item.itemId) {
                R.id.menuNotes -> {
                    if (currentDestinationId != R.id.notesFragment)
                        navController?.navigate(R.id.notesFragment)
                    true
                }

                R.id.menuCalendar -> {
                    if (currentDestinationId != R.id.calendarFragment)
                        navController?.navigate(R.id.calendarFragment)
                    true
                }

                R.id.menuSettings -> {
                    if (currentDestinationId != R.id.settingsFragment)
                        navController?.navigate(R.id.settingsFragment)
                    true
                }

                else -> false
            }
        }
    }


    /**
     * Counts a launch toward the rate prompt only when the intent says "isFromStart" and this is
     * not a recreation, so rotating does not count twice. setSupportActionBar must run before
     * setupNavigation, whose setupActionBarWithNavController needs the action bar.
     */
    private fun initUi(binding: ActivityBasicBinding) {

        isFromStart = intent.getBooleanExtra("isFromStart", false)

        if (isFromStart && savedState == null) {
            incrementRateCount()
        }
        setSupportActionBar(binding.materialToolbar)
        setupClickListeners(binding)
        setupNavigation(binding)

        setupMenuAndObservers(binding)

        setupSearchWatcher()

        // Add the listener to the FragmentManager
        supportFragmentManager.addOnBackStackChangedListener {
            val navHostFragment =
                supportFragmentManager.findFragmentById(R.id.fragmentView) as NavHostFragment

            val visibleFragment = if (navHostFragment.navController.currentDestination != null) {
                navHostFragment.childFragmentManager.fragments.firstOrNull { it.isVisible }
            } else {
                null
            }
            when (visibleFragment) {
                is NotesFragment -> {
                    this@BasicActivity.binding?.bottomNavigationView?.selectedItemId = R.id.menuNotes
                }

                is CalendarFragment -> {
                    this@BasicActivity.binding?.bottomNavigationView?.selectedItemId = R.id.menuCalendar
                }

                is SettingsFragment -> {
                    this@BasicActivity.binding?.bottomNavigationView?.selectedItemId = R.id.menuSettings
                }
            }
        }

    }

    /**
     * nextInt(3) + 1 yields 1, 2 or 3, so the value 2 gives a one-in-three chance. A review is
     * then requested only if "isRateGive" is not 2 and no interstitial is showing.
     */
    private fun maybeRequestReview() {
        val shouldShow = Random().nextInt(3) + 1
        if (shouldShow == 2) {
            val isUserEverClick =
                NotepadPref(this).getInt("isRateGive", 0)
            if (isUserEverClick != 2 && !NotepadGoogleInterAds.is_Inter_showing)
                requestReview()
        }
    }

    /**
     * A new ReviewManager is created on each call. When the asynchronous request succeeds, its
     * ReviewInfo is stored and the flow is launched; a failed request is dropped without a
     * message.
     */
    private fun requestReview() {
        // Ensure the activity is in a valid state
        if (!isFinishing) {
            reviewManager = ReviewManagerFactory.create(this)
            val request = reviewManager!!.requestReviewFlow()
            request.addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    reviewInfo = task.result
                    launchReviewFlow2()
                }
            }

        }
    }

    /**
     * Launches only while the activity is not finishing and a ReviewInfo exists; the completion
     * listener ignores the outcome.
     */
    private fun launchReviewFlow2() {
        if (!isFinishing && reviewInfo != null) {
            reviewManager!!.launchReviewFlow(this, reviewInfo!!).addOnCompleteListener { _ -> }
        }
    }

    /**
     * Reads, increments and stores the counter. The review is requested only when the new value is
     * exactly 2: a stored 1 becomes 2 and asks, while later values such as 3 never ask again. The
     * same "isRateGive" and interstitial checks as in maybeRequestReview apply.
     */
    fun incrementRateCount() {
        rateCount = NotepadPref(this).getInt("rateCount", defaultRateCount)
        rateCount += 1
        NotepadPref(this).putInt2("rateCount", rateCount)
        if (rateCount == 2) {
            val isRateAlreadyGiven = NotepadPref(this).getInt("isRateGive", 0)

            if (isRateAlreadyGiven != 2)
                if (!NotepadGoogleInterAds.is_Inter_showing) {
                    requestReview()
                }
        }
    }

    /**
     * The binding is inflated before setContentView, and savedState is stored before initUi and
     * setupBottomNav read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBasicBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        applySystemBarsTheme()
        savedState = savedInstanceState
        // The root loses all padding. The content layout is padded by the system bars; for
        // example, a 24 top and 48 bottom bar give padding (0, 24, 0, 48). Both listeners return
        // the insets unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.rootLayout)) { v, insets ->
            v.setPadding(0, 0, 0, 0)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(R.id.contentLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(
                systemBars.left,
                systemBars.top,
                systemBars.right,
                systemBars.bottom
            )
            insets
        }
        binding?.let {
            // The interstitial is loaded here only when NotepadGlobAdsID.isInterCallSplash is
            // false.
            if (!NotepadGlobAdsID.isInterCallSplash){
                NotepadGoogleInterAds.loadGglInterstitialAds(this)
            }
            setupInAppUpdate()
            loadExitAd()
            // On Android 13 and later the UI is not built here unless "notPerAsk" is exactly 2.
            // Otherwise initUi waits for onRequestPermissionsResult, which builds it on any answer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (NotepadPref(this).getInt(NotepadPref.notPerAskKey, 0) != 2) {
                    requestNotificationPermission()
                } else {
                    initUi(it)
                }
            } else {
                initUi(it)
            }
            // Registered during onCreate, before STARTED, and stored in the companion so other
            // screens can launch through it; a RESULT_OK may prompt for a review.
            intentLauncher =
                registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
                    if (result.resultCode == Activity.RESULT_OK) {
                        maybeRequestReview()
                    }
                }

            // Logs and records an analytics event on every creation, including recreations.
            Log.e("Notepad--", "BasicOnCrt")
            MainAppNotepad.firebaseAnalytics?.logEvent("BasicOnCrt", Bundle())
        }
    }

    /**
     * The listener is assigned before checkAppUpdate so that method can register it; a DOWNLOADED
     * state shows the restart snackbar.
     */
    private fun setupInAppUpdate() {
        installListener = InstallStateUpdatedListener { state ->
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                showUpdateSnackbar()
            }
        }
        checkAppUpdate()
    }

    /**
     * Called when update info is available.
     * Resumes an update that is already in progress and offers a restart once it is downloaded.
     */
    private fun onAppUpdateInfo(appUpdateInfo: AppUpdateInfo) {

        // An update already in progress that was started as IMMEDIATE is resumed as IMMEDIATE from
        // onResume; the exception is only printed.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
            try {
                appUpdateManager?.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace() // Handle the exception
            }
        }

        // Covers a flexible download that finished while the activity was in the background, when
        // the listener's snackbar was not seen.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            showUpdateSnackbar()
        }
    }

    /**
     * Null until setupInAppUpdate assigns it during onCreate.
     */
    private var installListener: InstallStateUpdatedListener? = null

    /**
     * Handler for the selection toolbar's restore item: moves the selected notes back to ALL_NOTE.
     */
    private fun onAllNoteMenu(item: MenuItem) {
        moveNotesTo(SaveType.ALL_NOTE)
    }

    /**
     * Moves the selected notes to trash only after confirmation. The message is plural when more
     * than one id is selected, so two notes get move_notes_to_trash_message. The toast appears
     * only after confirming.
     */
    private fun onDeleteMenu(item: MenuItem) {
        val title =
            if (notepadViewModel.selectionManager.getSelectedIds().size > 1)
                getString(R.string.move_notes_to_trash_message)
            else getString(R.string.move_note_to_trash_message)
        val primaryTitle = getString(R.string.move_to_trash)
        confirmDialog = MethodObjects.createDeleteDialog(this, primaryTitle, title) {
            moveNotesTo(SaveType.DELETE)
            showToast(R.string.note_deleted)
        }
    }

    /**
     * Shares the first selected note. Text notes are rebuilt with their styles; lists are turned
     * into checked-list text by MethodObjects. The when covers both ActionType values.
     */
    private fun shareNotes() {
        val notepadModel = notepadViewModel.selectionManager.getFirstNote()
        val content: CharSequence = when (notepadModel.actionType) {
            ActionType.NOTES -> {
                notepadModel.noteBody.buildStyledText(notepadModel.styles)
            }

            ActionType.LIST -> {
                MethodObjects.buildCheckedListText(notepadModel.checkedItems)
            }
        }
        MethodObjects.shareNote(this, notepadModel.noteTitle, content)
    }

    /**
     * Relies on navController having been set by setupNavigation.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController!!.navigateUp()
    }

    /**
     * Wires the bottom panel of selection mode. Archive and unarchive act at once; label, color,
     * export and permanent delete open a dialog or popup first. The plus button opens the new-note
     * sheet.
     */
    private fun setupClickListeners(binding: ActivityBasicBinding) {
        binding.apply {
            labelLinear.setOnClickListener {
                setLabel()
            }
            colorLinear.setOnClickListener {
                showBackgroundDialog()
            }
            archiveLinear.setOnClickListener {
                moveNotesTo(SaveType.ARCHIVE)
            }

            unArchiveLinear.setOnClickListener {
                moveNotesTo(SaveType.ALL_NOTE)
            }

            // Unlike the trash item, this calls deleteSelectedNotes instead of changing the save
            // type; the same plural rule picks the message.
            deletePerLinear.setOnClickListener {
                // Ask before deleting the selected notes permanently
                val title =
                    if (notepadViewModel.selectionManager.getSelectedIds().size > 1)
                        getString(R.string.delete_notes_permanently_message)
                    else getString(R.string.delete_note_permanently_message)
                val primaryTitle = getString(R.string.delete_permanently)
                confirmDialog = MethodObjects.createDeleteDialog(this@BasicActivity,
                    primaryTitle,
                    title) {
                    notepadViewModel.deleteSelectedNotes()
                    showToast(R.string.note_deleted)
                }
            }

            exportLinear.setOnClickListener {
                showExportPopWindow(exportLinear)
            }

            plusLottie.setOnClickListener {
                showPlusDialog()
            }

        }
    }

    /**
     * Shows the sheet, then builds a content Uri through FileProvider with the
     * "<package>.provider" authority, which must match a provider declared for the app. Share and
     * view use that Uri; save-as uses the raw file. Each action dismisses the sheet first.
     */
    private fun createExportDialog(
        file: File,
        mimeType: String,
        title: String
    ): BottomSheetDialog {
        val binding = ExportOptionDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.BottomSheetDialogTheme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.showDialog()
        val authority = "${packageName}.provider"
        val fileUri = FileProvider.getUriForFile(this, authority, file)
        binding.titleText.text = title
        binding.cancelButton.setOnClickListener { dialog.dismissDialog() }
        binding.shareLayout.setOnClickListener {
            dialog.dismissDialog()
            shareFile(fileUri, mimeType)
        }
        binding.viewFileLayout.setOnClickListener {
            dialog.dismissDialog()
            viewFile(fileUri, mimeType)
        }
        binding.saveLayout.setOnClickListener {
            dialog.dismissDialog()
            saveFileAs(file, mimeType)
        }

        return dialog
    }


    /**
     * exportAllLayout exports the selected note as JSON, exportTextLayout as txt, exportRtfLayout
     * as rtf, and exportCsvLayout as csv.
     */
    private fun showExportPopWindow(view: View) {
        // A popup with no arrow and wrap size, shown above the anchor with a 16 y offset. Its
        // content view is read after showing. Each export row is looked up by id in export_popup;
        // a missing id gives null and that row gets no listener.
        val builder: Balloon.Builder = Balloon.Builder(this)
        builder.setArrowSize(0)
        builder.setWidth(BalloonSizeSpec.WRAP)
        builder.setHeight(BalloonSizeSpec.WRAP)
        builder.marginRight = 20
        builder.marginBottom = 30
        builder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
        builder.setLayout(R.layout.export_popup)
        builder.setDismissWhenTouchOutside(true)
        builder.setBackgroundColor(ContextCompat.getColor(this, android.R.color.transparent))
        builder.setLifecycleOwner(builder.lifecycleOwner)
        builder.setElevation(0)
        val balloon = builder.build()
        exportBalloon = balloon

        balloon.showAlignTop(view, 0, 16)

        val balloonView = exportBalloon?.getContentView()
        val jsonLayout =
            balloonView?.findViewById<RelativeLayout>(R.id.exportAllLayout)
        val rtfLayout =
            balloonView?.findViewById<RelativeLayout>(R.id.exportRtfLayout)
        val textLayout =
            balloonView?.findViewById<RelativeLayout>(R.id.exportTextLayout)
        val csvLayout =
            balloonView?.findViewById<RelativeLayout>(R.id.exportCsvLayout)

        // Set click listeners for the items
        jsonLayout?.setOnClickListener {
            exportJsonClick()
        }
        rtfLayout?.setOnClickListener {
            exportRtfClick()
        }
        textLayout?.setOnClickListener {
            exportTextClick()
        }
        csvLayout?.setOnClickListener {
            exportCsvClick()
        }
    }

    /**
     * The popup is dismissed first. The first selected note is captured before the coroutine
     * starts, so the export uses the note selected at tap time. exportNotepadJson shows its result
     * dialog through the companion.
     */
    private fun exportJsonClick(){
        exportBalloon?.dismiss()
        val notepadModel = notepadViewModel.selectionManager.getFirstNote()
        lifecycleScope.launch { exportNotepadJson(this@BasicActivity, notepadModel) }
    }

    /**
     * Opens a file in an external app.
     */
    private fun viewFile(fileUri: Uri, mimeType: String) {
        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            setDataAndType(fileUri, mimeType)
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        startActivity(Intent.createChooser(viewIntent, "Choose One"))
    }


    /**
     * Same order as the JSON export: dismiss, capture the note, then let exportNotepadText write
     * and present the file.
     */
    private fun exportTextClick() {
        exportBalloon?.dismiss()
        val notepadModel = notepadViewModel.selectionManager.getFirstNote()
        lifecycleScope.launch { exportNotepadText(this@BasicActivity, notepadModel) }
    }


    /**
     * Writes an rtf copy of the note inside the coroutine, then opens the share/view/save sheet
     * titled with the note's title and keeps it in exportDialog.
     */
    private fun exportRtfClick() {
        exportBalloon?.dismiss()
        val notepadModel = notepadViewModel.selectionManager.getFirstNote()
        lifecycleScope.launch {
            val file = MethodObjects.createExportFile(this@BasicActivity, notepadModel, "rtf")
            exportDialog = createExportDialog(file, "application/rtf", notepadModel.noteTitle)
        }
    }

    /**
     * Same flow as the rtf export, with a csv file and the "text/csv" type.
     */
    private fun exportCsvClick() {
        exportBalloon?.dismiss()
        val notepadModel = notepadViewModel.selectionManager.getFirstNote()
        lifecycleScope.launch {
            val file = MethodObjects.createExportFile(this@BasicActivity, notepadModel, "csv")
            exportDialog = createExportDialog(file, "text/csv", notepadModel.noteTitle)
        }
    }

    /**
     * Back is handled in order. An active selection is cleared first. On the notes screen the exit
     * ad dialog is shown if the flag is "yes". Otherwise a stored launch count is incremented and
     * the app finishes at once, except when the new count is 3, 6 or 9, where a confirmation
     * dialog calls finishAffinity. Calendar and settings go to notes. Search with text clears the
     * text. Anything else uses the default back.
     */
    override fun onBackPressed() {
        Log.e("Notepad--", "BasicOnBack")
        MainAppNotepad.firebaseAnalytics?.logEvent("BasicOnBack", Bundle())
        if (notepadViewModel.selectionManager.isAnySelected()) {
            notepadViewModel.selectionManager.clearSelection(true)
            return
        }
        val destinationId = navController?.currentDestination?.id
        if (destinationId == R.id.notesFragment) {
            if (NotepadGlobAdsID.isExitDialogAdsShow == "yes") {
                // Both callbacks are empty, so this method never finishes the activity on the ad
                // path.
                val exitDialogAds = ExitDialogAds({}, {})
                exitAdsDialog = exitDialogAds
                exitDialogAds.show(supportFragmentManager, exitAdsDialog?.tag)
                return
            }
            val appCount = NotepadPref(this).getInt(NotepadPref.appCountKey, 0)
            NotepadPref(this).putInt2(NotepadPref.appCountKey, appCount + 1)
            val newAppCount = NotepadPref(this).getInt(NotepadPref.appCountKey, 0)
            // Example: a stored 2 becomes 3 and the dialog shows; 4 finishes directly; from 10
            // upward the dialog never shows again.
            if (newAppCount != 3 && newAppCount != 6 && newAppCount != 9) {
                finishAffinity()
                return
            }
            val exitDialog = ExitDialogNormal(this) { finishAffinity() }
            exitNormalDialog = exitDialog
            exitDialog.show()
            return
        }
        // Calendar and settings navigate forward to notes instead of popping the back stack.
        if (destinationId == R.id.calendarFragment || destinationId == R.id.settingsFragment) {
            navController?.navigate(R.id.notesFragment)
            return
        }
        if (navController?.currentDestination?.id == R.id.searchFragment &&
            !binding?.searchEditText?.text.isNullOrEmpty()
        ) {
            // Clear the search query before leaving the search screen
            binding?.searchEditText?.setText("")
            return
        }
        super.onBackPressed()
    }

    /**
     * On the search screen the first home tap only clears typed text. A second tap hides the
     * keyboard and goes back. Other screens go straight back. Returning true means AppCompat does
     * not fall through to onSupportNavigateUp for this button.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == android.R.id.home) {
            if (navController?.currentDestination?.id == R.id.searchFragment) {
                if (!binding?.searchEditText?.text.isNullOrEmpty()) {
                    binding?.searchEditText?.setText("")
                    return true
                }
                val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                onBackPressed()
            } else {
                onBackPressed()
            }
            return true
        }
        return super.onOptionsItemSelected(menuItem)
    }

    override fun onPause() {
        super.onPause()
        if (secondaryDialog?.isShowing == true) return
        if (exitNormalDialog?.isShowing == true) return
        if (plusDialog?.isShowing == true) return
        if (backgroundDialog?.isShowing == true) return
        if (exportBalloon?.isShowing == true) return
        if (exportDialog?.isShowing == true) return
        if (confirmDialog?.isShowing == true) return
        if (dialogPair?.first?.isShowing == true) return
        dialogPair?.second?.isShowing
    }

    /**
     * Code 101 matches requestNotificationPermission. Whatever the answer, even an empty one, the
     * UI is built.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 101) {
            // Every answer, even an empty one, builds the UI. Denied with no rationale to show
            // counts one more refusal in "notPerAsk"; denied with a rationale is asked again on a
            // later start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && grantResults.isNotEmpty() &&
                grantResults[0] != PackageManager.PERMISSION_GRANTED &&
                !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            ) {
                // Example: a stored 1 becomes 2. From then on, onCreate on Android 13 and later
                // skips the request and builds the UI directly.
                val askCount = NotepadPref(this).getInt(NotepadPref.notPerAskKey, 0)
                NotepadPref(this).putInt2(NotepadPref.notPerAskKey, askCount + 1)
            }
            // binding was set in onCreate, so initUi runs for every answer to code 101.
            binding?.let { initUi(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("Notepad--", "BasicOnResume")
        MainAppNotepad.firebaseAnalytics?.logEvent("BasicOnResume", Bundle())
        // The flag is reset before maybeRequestReview runs, so one request from another screen
        // leads to at most one random draw.
        if (shouldCheckRate) {
            shouldCheckRate = false
            maybeRequestReview()
        }
        // Update info is queried on every resume so an in-progress or downloaded update is picked
        // up again.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { onAppUpdateInfo(it) }
    }

}
