/*
 * Runs the editor screen for one note, either free text or a checklist, chosen by the ActionType a
 * subclass passes in. onCreate sets up an edge-to-edge window and the binding. It then starts a
 * lifecycleScope coroutine that loads the note into actionViewModel before wiring the toolbar,
 * click listeners, observers and the title watcher, while subclasses supply setupContent,
 * applyViewMode and refreshToolbar. Every edit lives in actionViewModel, and it is written back to
 * the database from finish() and onSaveInstanceState. The options popup changes saveType and then
 * calls finish() so that the same save applies the move. A bottom-sheet voice recorder drives a
 * MediaRecorder through IDLE, RECORDING and PAUSED, with a once-a-second timer on the main
 * handler.
 */
package com.dramezo.stickynotepad.systemUI.uiHandler

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.MediaRecorder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.addCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.ChipGroup
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.adapter.NoteImagesAdapter
import com.dramezo.stickynotepad.adapter.RecorderAdapter
import com.dramezo.stickynotepad.adapter.TabAdapter
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.AppTheme
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.RecorderStatus
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.databinding.ActivityActionMainBinding
import com.dramezo.stickynotepad.databinding.BackgroundDialogBinding
import com.dramezo.stickynotepad.databinding.FirstPermissionDialogBinding
import com.dramezo.stickynotepad.databinding.LabelItemBinding
import com.dramezo.stickynotepad.databinding.ProgressDialogBinding
import com.dramezo.stickynotepad.databinding.SecPermissionDialogBinding
import com.dramezo.stickynotepad.databinding.VoiceRecorderDialogBinding
import com.dramezo.stickynotepad.extension.dismissDialog
import com.dramezo.stickynotepad.extension.hideView
import com.dramezo.stickynotepad.extension.setSpanSafely
import com.dramezo.stickynotepad.extension.showDialog
import com.dramezo.stickynotepad.extension.showView
import com.dramezo.stickynotepad.extra.LanguageSetHelper
import com.dramezo.stickynotepad.extra.MainAppNotepad
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.ProgressModel
import com.dramezo.stickynotepad.objects.GetTextSize
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.setupAds.NotepadGoogleInterAds
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.systemUI.screen.ShowImageActivity
import com.dramezo.stickynotepad.systemUI.screen.SignatureActivity
import com.dramezo.stickynotepad.viewmodels.ActionViewModel
import com.vanniktech.emoji.EmojiPopup
import java.io.File
import java.io.IOException
import java.text.DateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Subclasses fix the note kind through the constructor. The AdEventListener callbacks switch the
 * system-bar flags while an interstitial is on screen.
 */
abstract class ActionMainActivity(private var actionType: ActionType) : AppCompatActivity(), AdEventListener {
    // ---------- Views ----------
    lateinit var activityBinding: ActivityActionMainBinding

    // ---------- Media ----------
    private var mediaRecorder: MediaRecorder? = null
    /**
     * Absolute path of the current take, set by startRecording(). It is reset to "" after Cancel
     * deletes the file or Done keeps it.
     */
    private var recordingPath = ""
    /**
     * Wall-clock start of the running segment only. Each resume resets it, while earlier segments
     * build up in elapsedRecordTime.
     */
    private var recordStartTime = 0L
    /**
     * Total milliseconds of finished segments before the last pause. durationUpdater adds the
     * running segment to it.
     */
    private var elapsedRecordTime = 0L
    /**
     * Decides what a tap on the record animation does next. The recorder dialog's dismiss listener
     * puts it back to IDLE.
     */
    private var recorderStatus = RecorderStatus.IDLE

    // ---------- Adapters ----------
    private var recorderAdapter: RecorderAdapter? = null

    // ---------- Timers ----------
    private var timerView: TextView? = null
    /**
     * Bound to the main looper, so durationUpdater can write to timerView directly.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // ---------- Dialogs ----------
    private var permissionDialog: Dialog? = null
    /**
     * Each dialog is kept in a field so that its buttons dismiss the instance held there, and a
     * new show replaces the reference.
     */
    private var backgroundDialog: BottomSheetDialog? = null
    private var pendingOptionsDialog: BottomSheetDialog? = null
    private var voiceRecorderDialog: BottomSheetDialog? = null
    @JvmField var listDialog: BottomSheetDialog? = null
    private var progressDialog: Dialog? = null
    private var labelPickerDialog: Dialog? = null
    private var addLabelDialog: Dialog? = null
    private var deleteConfirmDialog: Dialog? = null

    // ---------- Header ----------
    @JvmField var headerLayout: RelativeLayout? = null
    @JvmField var headerTitle: TextView? = null
    @JvmField var frameContainer: FrameLayout? = null

    // ---------- ViewModel ----------
    val actionViewModel: ActionViewModel by viewModels()

    // ---------- Preferences ----------
    @JvmField var notepadPref: NotepadPref? = null

    // ---------- Emoji ----------
    @JvmField var bodyEmojiPopup: EmojiPopup? = null
    private var titleEmojiPopup: EmojiPopup? = null
    private var extraEmojiPopup: EmojiPopup? = null

    /**
     * True from opening the signature screen or the image picker until the next onResume: the
     * images they add are written into the note's row, so the save in onSaveInstanceState keeps it.
     */
    private var signatureOpened = false

    /**
     * Comes from the "isRateRandom" extra. When true, finish() sets BasicActivity.shouldCheckRate.
     */
    private var fromRateRandom = false
    /**
     * Comes from the "isFromCall" extra. When true, the back callback closes the screen without
     * the interstitial.
     */
    private var fromCall = false

    /**
     * Registered in a field initializer, because registerForActivityResult must be called before
     * the activity reaches STARTED.
     */
    private var imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // A multi-select pick delivers its items in clipData. A single pick usually fills
                // data instead, and data wins when both are set.
                val clipData = result.data?.clipData
                val uri = result.data?.data
                if (uri != null) {
                    actionViewModel.importImages(arrayOf(uri))
                } else if (clipData != null) {
                    // Keeps the picker's order, e.g. three selected images become an array of
                    // three Uris, indexes 0 to 2.
                    val uris = Array(clipData.itemCount) { clipData.getItemAt(it).uri }
                    actionViewModel.importImages(uris)
                }
                // autoTimestamp is set after any successful pick, as the title watcher and the label
                // picker also do.
                actionViewModel.autoTimestamp = true
            }
        }

    /**
     * ShowImageActivity returns the images removed there under "deletedData", and only those are
     * dropped from the note's list.
     */
    private var showImageLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                val deleted = result.data?.extras?.let {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        BundleCompat.getParcelableArrayList(it, "deletedData", ImagesModel::class.java)
                    } else {
                        BundleCompat.getParcelableArrayList(it, "deletedData", ImagesModel::class.java)
                    }
                }
                // A null or empty list means nothing was deleted, so the view model is not called.
                if (!deleted.isNullOrEmpty()) {
                    actionViewModel.deleteImagesFromList(deleted)
                }
            }
        }

    // Returns from the app settings screen after asking for the record permission.
    private var settingsLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == RESULT_OK) {
                // On success the recorder opens directly. Any other result code starts the
                // permission request again, which can loop back into the rationale dialogs.
                showVoiceRecorder()
            } else {
                requestRecordPermission()
            }
        }

    // Refreshes the recording timer once a second.
    private val durationUpdater: Runnable = object : Runnable {
        override fun run() {
            // Example: a first run of 30 s is paused (elapsedRecordTime = 30000), then resumed
            // 5000 ms ago, giving (5000 + 30000) / 1000 = 35 seconds.
            val totalSeconds = (System.currentTimeMillis() - recordStartTime + elapsedRecordTime) / 1000
            val minutes = totalSeconds / 60
            val seconds = totalSeconds % 60

            // 35 seconds gives minutes 0 and seconds 35, shown as "00:35". Past 99 minutes the
            // minutes simply grow to three digits.
            timerView?.text = String.format("%02d:%02d", minutes, seconds)
            // Reschedules itself every second until removeCallbacks runs on pause or when the
            // recorder dialog is dismissed.
            mainHandler.postDelayed(this, 1000L)
        }
    }

    /**
     * Called from onCreate right after the loading coroutine is launched, so it can run before the
     * note data has been bound.
     */
    abstract fun setupContent()

    /**
     * Receives the new flag value each time the options popup toggles flagLiveData.
     */
    abstract fun applyViewMode(isLocked: Boolean)

    /**
     * Called at the end of every background observer update, after the title and toolbar colours
     * are applied.
     */
    abstract fun refreshToolbar()

    /** The subclass's own set-up of the note body (AddNoteActivity). */
    open fun setDifferentData() {}

    /**
     * Wraps the context with the saved language before the activity inflates anything, so
     * resources resolve in that language.
     */
    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase?.let { LanguageSetHelper().applySavedLanguage(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Drops translucent bars and lets the window draw behind transparent status and navigation
        // bars. The insets listener below adds back the padding.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        activityBinding = ActivityActionMainBinding.inflate(layoutInflater)
        setContentView(activityBinding.root)
        // Pads the root view by the system bars on the left, top and right. The bottom uses
        // whichever of keyboard or navigation bar applies.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.o00O00Oo)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Example: keyboard open at 800 px with a 48 px navigation bar gives 800; keyboard
            // closed gives 48.
            val bottomPadding = if (imeInsets.bottom > 0) imeInsets.bottom else systemBars.bottom
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, bottomPadding)
            insets
        }
        notepadPref = NotepadPref.getInstance(application)
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightNavigationBars = false
        // Set before the loading coroutine, so the view model knows the note kind when
        // addToDatabase runs.
        actionViewModel.noteType = actionType
        headerLayout = findViewById(R.id.o0o0Oo)
        headerTitle = findViewById(R.id.o00o000O)
        frameContainer = findViewById(R.id.o000O0o0)
        // A static listener slot: the most recently created editor receives the ad open and close
        // callbacks.
        NotepadGoogleInterAds.adEventListener = this

        val binding = activityBinding
        setupListMode(binding)
        fromRateRandom = intent?.getBooleanExtra("isRateRandom", false) == true
        fromCall = intent?.getBooleanExtra("isFromCall", false) == true
        // "selectedDate" extra, 0 when absent. A nonzero value overrides both timestamp and
        // dateKey once the note has loaded.
        delayMillis = intent?.getLongExtra("selectedDate", 0L) ?: 0L
        // A NullPointerException while building either popup is swallowed and leaves it null, and
        // every later use goes through ?. calls.
        try {
            titleEmojiPopup =
                EmojiPopup.Builder.fromRootView(binding.root).build(binding.titleEdtText)

            bodyEmojiPopup =
                EmojiPopup.Builder.fromRootView(binding.root).build(binding.bodyEdtText)
        } catch (e: NullPointerException) {
        }

        // lifecycleScope runs this block on the main thread and starts it at once. If addToDatabase()
        // suspends, the rest of the block, including the listener and observer setup, runs after
        // setupContent() and the back callback below.
        lifecycleScope.launch {
            // The note with extra "dataID" (0 when absent) is loaded only while newNote is set,
            // and autoSave is turned off afterwards.
            if (actionViewModel.newNote) {
                val dataId = intent.getLongExtra("dataID", 0L)
                actionViewModel.addToDatabase(dataId)
                actionViewModel.autoSave = false
            }
            // Applied after the load, so a date picked by the caller wins over the stored one.
            if (delayMillis != 0L) {
                actionViewModel.timestamp = delayMillis
                actionViewModel.dateKey = delayMillis
            }
            // Notes in the trash open read-only: both fields refuse touch focus and the formatting
            // options row is hidden.
            if (actionViewModel.saveType == SaveType.DELETE) {
                binding.titleEdtText.isFocusableInTouchMode = false
                binding.bodyEdtText.isFocusableInTouchMode = false
                binding.optionsContainer.hideView()
            }
            bindClickListeners(binding)
            setupToolbar(binding)
            bindDateAndObservers(binding)
            setupRecorderAdapter()
            // Attached after bindDateAndObservers() has put the loaded title into the field, so
            // that first setText does not reach the watcher or set autoTimestamp. Every later change
            // does, including the setText in the flag observer.
            setupInputTitleWatcher()
            setDifferentData()
            // Losing focus closes the title's emoji popup. Gaining it closes the extra popup, so
            // at most one of the two is showing.
            binding.titleEdtText.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    getEmojiPopupTitle()?.dismiss()
                } else {
                    if (getExtraEmojiPopup()?.isShowing == true) {
                        getExtraEmojiPopup()?.dismiss()
                    }
                }
            }
            // The scroll content becomes visible only after all listeners and observers are bound.
            activityBinding.scrollLinear.visibility = View.VISIBLE
        }
        setupContent()
        // The back press shows an interstitial unless the screen was opened from a call, then goes
        // through finish(), which also saves the note.
        onBackPressedDispatcher.addCallback {
            if (!fromCall) {
                NotepadGoogleInterAds.showGglInterstitialAds(
                    this@ActionMainActivity, "Inter_ActMainOnCBck"
                )
            }
            finish()
            Log.e("Notepad--", "ActMainOnCBck")
            MainAppNotepad.firebaseAnalytics?.logEvent("ActMainOnCBck", Bundle())
        }
        Log.e("Notepad--", "ActMainOnCrt")
        MainAppNotepad.firebaseAnalytics?.logEvent("ActMainOnCrt", Bundle())
    }

    /**
     * Hands signatureOpened to the save, so a save during the signature screen or image picker
     * keeps the images those flows have written.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        lifecycleScope.launch {
            actionViewModel.saveNoteInDatabase(signatureOpened)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // 100 is the request code used by requestRecordPermission().
        if (requestCode == 100) {
            // An empty result means the request was interrupted, so no dialog is shown.
            if (grantResults.isEmpty()) return
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showVoiceRecorder()
                return
            }
            // No rationale after a denial usually means the system will not ask again, so the user
            // is offered the app settings screen instead.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                showSecondPermissionDialog { isPositive ->
                    if (isPositive) openAppSettings()
                }
                return
            }
            showFirstPermissionDialog { isPositive ->
                if (isPositive) requestRecordPermission()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        Log.e("Notepad--", "ActMainOnRsm")
        MainAppNotepad.firebaseAnalytics?.logEvent("ActMainOnRsm", Bundle())
        // Cleared here, so the flag only covers the time spent in the signature screen or picker.
        signatureOpened = false
    }

    /**
     * Text notes share the body content. Checklists share text built from checkList.
     */
    private fun shareContent() {
        val shareText: CharSequence = when (actionType) {
            ActionType.NOTES -> actionViewModel.content
            ActionType.LIST -> MethodObjects.buildCheckedListText(actionViewModel.checkList)
        }
        MethodObjects.shareNote(this, actionViewModel.title, shareText)
    }

    override fun onPause() {
        super.onPause()
        val dialogList = listOf(
            deleteConfirmDialog, progressDialog, labelPickerDialog, addLabelDialog,
            backgroundDialog, pendingOptionsDialog, listDialog, voiceRecorderDialog
        )
        for (dialog in dialogList) {
            if (dialog?.isShowing == true) {
                return
            }
        }
        val emojiList = listOf(titleEmojiPopup, bodyEmojiPopup, extraEmojiPopup)
        for (emojiPopup in emojiList) {
            if (emojiPopup != null && emojiPopup.isShowing) {
                return
            }
        }
        permissionDialog?.isShowing
    }

    /**
     * Restores the layout flags set in onCreate once the ad is gone.
     */
    override fun onAdClosed() {
        setImmersiveMode(false)
    }

    /**
     * While an ad shows, only LAYOUT_STABLE is kept, so content no longer draws behind the bars.
     */
    override fun onAdOpened() {
        setImmersiveMode(true)
    }

    fun setImmersiveMode(enable: Boolean) {
        val decorView = window.decorView
        if (enable) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            return
        }
        decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    /**
     * Every normal exit (back, navigation icon, the archive, unarchive, restore and delete
     * options) passes here. Each saveType change made just before therefore goes through the save
     * launched below.
     */
    override fun finish() {
        Log.e("Notepad--", "ActMainOnFin")
        MainAppNotepad.firebaseAnalytics?.logEvent("ActMainOnFin", Bundle())
        lifecycleScope.launch {
            actionViewModel.saveNoteInDatabase()
        }
        // Only a screen opened with "isRateRandom" asks the caller to check for a rating prompt.
        if (fromRateRandom) {
            BasicActivity.shouldCheckRate = true
        }
        super.finish()
    }

    companion object {
        /** Closes the editor without the save that finish() starts (used once the note is deleted). */
        fun callSuperFinish(activity: ActionMainActivity) = activity.superFinish()
    }

    /**
     * Calls Activity.finish() without this class's override: no save, no log event and no rating
     * flag.
     */
    private fun superFinish() = super.finish()

    fun getPopupEmoji(): EmojiPopup? {
        return bodyEmojiPopup
    }

    fun getFrameContainer(): FrameLayout? {
        return frameContainer
    }

    fun getImagePickerLauncher(): ActivityResultLauncher<Intent> {
        return imagePickerLauncher
    }

    fun getExtraEmojiPopup(): EmojiPopup? {
        return extraEmojiPopup
    }

    fun getRelativeHeader(): RelativeLayout? {
        return headerLayout
    }

    fun getEmojiPopupTitle(): EmojiPopup? {
        return titleEmojiPopup
    }

    fun getListDialog(): BottomSheetDialog? {
        return listDialog
    }

    fun getHeaderTitle(): TextView? {
        return headerTitle
    }

    fun getNotepadPref(): NotepadPref? {
        return notepadPref
    }

    fun setFrameContainer(frameContainer: FrameLayout?) {
        this.frameContainer = frameContainer
    }

    /**
     * Replaces the launcher that both the mark icon and the popup's image line use, so a different
     * result handler takes over image picks.
     */
    fun setImagePickerLauncher(imagePickerLauncher: ActivityResultLauncher<Intent>) {
        this.imagePickerLauncher = imagePickerLauncher
    }

    fun setBodyEmojiPopup(bodyEmojiPopup: EmojiPopup?) {
        this.bodyEmojiPopup = bodyEmojiPopup
    }

    fun setExtraEmojiPopup(extraEmojiPopup: EmojiPopup?) {
        this.extraEmojiPopup = extraEmojiPopup
    }

    fun setHeaderLayout(headerLayout: RelativeLayout?) {
        this.headerLayout = headerLayout
    }

    fun setListDialog(listDialog: BottomSheetDialog?) {
        this.listDialog = listDialog
    }

    fun setHeaderTitle(headerTitle: TextView?) {
        this.headerTitle = headerTitle
    }

    fun setNotepadPref(notepadPref: NotepadPref?) {
        this.notepadPref = notepadPref
    }

    /**
     * Despite its name, it replaces titleEmojiPopup, the popup the emoji icon toggles while the
     * title has focus.
     */
    fun setEmojiPopupSignature(emojiPopup: EmojiPopup?) {
        this.titleEmojiPopup = emojiPopup
    }

    private fun setupListMode(binding: ActivityActionMainBinding) {
        // Notes hide the list views and lists hide the body. Text sizes come from the selected
        // text size setting.
        when (actionType) {
            ActionType.NOTES -> {
                binding.listItemsRecycler.hideView()
                binding.addItemText.hideView()
            }

            ActionType.LIST -> {
                binding.bodyEdtText.hideView()
            }
        }
        // The title uses the strict body size, the date the caption size and the body the regular
        // body size, all in sp from textSizeKey.
        val titleSize = GetTextSize.getBodyFontSizeStrict(actionViewModel.textSizeKey)
        val dateSize = GetTextSize.getCaptionFontSize(actionViewModel.textSizeKey)
        val bodySize = GetTextSize.getBodyFontSize(actionViewModel.textSizeKey)
        binding.titleEdtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize)
        binding.dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, dateSize)
        binding.bodyEdtText.setTextSize(TypedValue.COMPLEX_UNIT_SP, bodySize)
        // Keeps the framework from saving and restoring view state for this hierarchy when the
        // parent saves, so field contents come from actionViewModel.
        activityBinding.root.isSaveFromParentEnabled = false
    }

    private fun bindClickListeners(binding: ActivityActionMainBinding) {
        binding.colorIcon.setOnClickListener {
            showBackgroundDialog()
        }

        // With the permission, the recorder opens at once. Otherwise the system request follows,
        // and onRequestPermissionsResult continues the flow.
        binding.voiceIcon.setOnClickListener {
            if (hasRecordPermission()) {
                showVoiceRecorder()
                return@setOnClickListener
            }
            requestRecordPermission()
        }

        // The popup follows the focused field. With neither field focused, extraEmojiPopup is
        // toggled, which stays null unless setExtraEmojiPopup has set it.
        binding.emojiIcon.setOnClickListener {
            if (binding.titleEdtText.isFocused) titleEmojiPopup?.toggle()
            else if (binding.bodyEdtText.isFocused) bodyEmojiPopup?.toggle()
            else extraEmojiPopup?.toggle()
        }

        // SignatureActivity gets the view model through a static setter rather than the intent.
        // signatureOpened marks the visit for onSaveInstanceState.
        binding.addImageIcon.setOnClickListener {
            signatureOpened = true
            val intent = Intent(this, SignatureActivity::class.java)
            SignatureActivity.setActionViewModel(actionViewModel)
            startActivity(intent)
        }

        // Opens a document picker for local, openable images with multi-select, whose result
        // reaches imagePickerLauncher.
        binding.markIcon.setOnClickListener {
            val galleryIntent = Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                addCategory(Intent.CATEGORY_OPENABLE)
            }
            signatureOpened = true
            imagePickerLauncher.launch(galleryIntent)
        }
    }

    private fun setupToolbar(binding: ActivityActionMainBinding) {
        menuInflater.inflate(R.menu.OooO00o, binding.materialToolbar.menu)
        binding.materialToolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Pin toggling is ignored for notes in the trash. Otherwise the flag flips and the
                // icon and title update at once.
                R.id.OooO0OO -> {
                    if (actionViewModel.saveType == SaveType.DELETE) {
                        return@setOnMenuItemClickListener true
                    }
                    actionViewModel.isPinned = !actionViewModel.isPinned
                    updatePinMenuItem(item)
                }

                R.id.OooO0O0 -> {
                    try {
                        // The item's id finds its view in the toolbar to anchor the popup. Any
                        // exception, such as a missing view, is swallowed and the tap does
                        // nothing.
                        val anchor = findViewById<View>(R.id.OooO0O0)
                        showOptionsPopup(anchor)
                    } catch (e: Exception) {
                    }
                }
            }
            false
        }
        // Shows the loaded pin state before any tap.
        val pinItem = binding.materialToolbar.menu.findItem(R.id.OooO0OO)
        updatePinMenuItem(pinItem)
        binding.materialToolbar.menu.findItem(R.id.OooO0O0).iconTintList =
            ContextCompat.getColorStateList(this, R.color.OooOOoo)
        binding.materialToolbar.setNavigationOnClickListener { finish() }
    }

    /**
     * In the trash the item is visible only when the note is pinned. In every case the icon and
     * title match isPinned, with the same tint for both states.
     */
    fun updatePinMenuItem(menuItem: MenuItem) {
        if (actionViewModel.saveType == SaveType.DELETE) {
            menuItem.isVisible = actionViewModel.isPinned
        }
        if (actionViewModel.isPinned) {
            menuItem.setIcon(R.drawable.o0000o)
            menuItem.iconTintList = ContextCompat.getColorStateList(this, R.color.OooOOoo)
            menuItem.setTitle(R.string.o00O0)
            return
        }
        menuItem.setIcon(R.drawable.OoooOO0)
        menuItem.iconTintList = ContextCompat.getColorStateList(this, R.color.OooOOoo)
        menuItem.setTitle(R.string.o000Ooo0)
    }

    /**
     * Cannot be cancelled by back or outside taps. Cancel only dismisses, and Allow dismisses then
     * calls onResult(true), so the callback never receives false.
     */
    fun showFirstPermissionDialog(onResult: (Boolean) -> Unit) {
        val binding = FirstPermissionDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.OooOOO0)
        permissionDialog = dialog
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.showDialog()
        binding.cancelBtn.setOnClickListener {
            permissionDialog?.dismissDialog()
        }
        binding.allowBtn.setOnClickListener {
            permissionDialog?.dismissDialog()
            onResult(true)
        }
    }

    /**
     * Same shape as the first dialog with a different layout. It is used when the system will no
     * longer show a rationale.
     */
    fun showSecondPermissionDialog(onResult: (Boolean) -> Unit) {
        val binding = SecPermissionDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this, R.style.OooOOO0)
        permissionDialog = dialog
        dialog.setCancelable(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.showDialog()
        binding.cancelBtn.setOnClickListener {
            permissionDialog?.dismissDialog()
        }
        binding.allowBtn.setOnClickListener {
            permissionDialog?.dismissDialog()
            onResult(true)
        }
    }

    /**
     * When closed, the sheet returns focus to the body and requests the keyboard from a coroutine
     * on the main dispatcher, which runs after the dismissal completes.
     */
    fun showBackgroundDialog() {
        val binding = BackgroundDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.OooO0O0)
        backgroundDialog = dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(binding.root)
        dialog.showDialog()
        dialog.setOnDismissListener {
            activityBinding.bodyEdtText.requestFocus()
            GlobalScope.launch(Dispatchers.Main) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activityBinding.bodyEdtText, 0)
            }
        }
        setupTabLayout(binding)
    }

    /**
     * Swiping between pages is turned off, so only tab taps change pages.
     * ActionMainActivityTabListener receives the dialog binding and this activity for selection
     * changes.
     */
    private fun setupTabLayout(binding: BackgroundDialogBinding) {
        binding.viewPager.isUserInputEnabled = false
        binding.viewPager.adapter = TabAdapter(this, actionViewModel, pendingOptionsDialog)
        val tabLayout = binding.tabLayout
        // The first tab starts with size 20 and the second with 16, with different colours and
        // fonts.
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(
                MethodObjects.createTabView(
                    this, getString(R.string.OoooO0O), 20, R.color.OooOo00, R.font.OooOOOo
                )
            )
        )
        tabLayout.addTab(
            tabLayout.newTab().setCustomView(
                MethodObjects.createTabView(
                    this, getString(R.string.OooOo0O), 16, R.color.OoooooO, R.font.OooOOO
                )
            )
        )
        binding.tabLayout.addOnTabSelectedListener(ActionMainActivityTabListener(binding, this))
    }

    /**
     * Not cancellable: it closes only through the cross, Cancel or Done. Whichever closes it, the
     * dismiss listener stops the timer, resets the status and brings back the keyboard.
     */
    fun showVoiceRecorder() {
        val binding = VoiceRecorderDialogBinding.inflate(layoutInflater)
        val dialog = BottomSheetDialog(this, R.style.OooO0O0)
        voiceRecorderDialog = dialog
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(binding.root)
        dialog.showDialog()
        dialog.setOnDismissListener {
            mainHandler.removeCallbacks(durationUpdater)
            recorderStatus = RecorderStatus.IDLE
            activityBinding.bodyEdtText.requestFocus()
            GlobalScope.launch(Dispatchers.Main) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(activityBinding.bodyEdtText, 0)
            }
        }
        // The timer writes into the dialog shown most recently.
        timerView = binding.timeText
        // The cross is hidden once recording starts, so after that only Cancel or Done can close
        // the sheet.
        binding.cross.setOnClickListener {
            voiceRecorderDialog?.dismissDialog()
        }
        // Cancel stops the recorder, deletes the partial file and clears the path, so nothing is
        // added to recorders.
        binding.cancel.setOnClickListener {
            stopRecording()
            File(recordingPath).delete()
            recorderStatus = RecorderStatus.IDLE
            voiceRecorderDialog?.dismissDialog()
            recordingPath = ""
        }
        binding.done.setOnClickListener {
            stopRecording()
            recorderStatus = RecorderStatus.IDLE
            voiceRecorderDialog?.dismissDialog()
            // Done keeps the take. Its path joins recorders, the same list the recorder adapter
            // was built with, and setRecordings refreshes the list.
            actionViewModel.recorders.add(recordingPath)
            recorderAdapter?.setRecordings(actionViewModel.recorders)
            recordingPath = ""
        }
        // Each tap advances the state machine: IDLE starts a new take, RECORDING pauses and PAUSED
        // resumes.
        binding.lottie.setOnClickListener {
            when (recorderStatus) {
                RecorderStatus.IDLE -> {
                    startRecording()
                    binding.tapText.text = ""
                    recorderStatus = RecorderStatus.RECORDING
                    binding.lottie.playAnimation()
                    binding.cross.hideView()
                    binding.cancel.showView()
                    binding.done.showView()
                    // A fresh take zeroes the total and starts the timer from this moment.
                    elapsedRecordTime = 0L
                    recordStartTime = System.currentTimeMillis()
                    mainHandler.post(durationUpdater)
                    binding.timeText.text = "00:00"
                }

                RecorderStatus.RECORDING -> {
                    pauseRecording()
                    recorderStatus = RecorderStatus.PAUSED
                    // Example: started at t = 10000 ms and paused at t = 40000 ms adds 30000 ms,
                    // so the timer shows "00:30" while paused.
                    elapsedRecordTime += System.currentTimeMillis() - recordStartTime
                    mainHandler.removeCallbacks(durationUpdater)
                    binding.lottie.pauseAnimation()
                    binding.lottie.clearAnimation()
                }

                RecorderStatus.PAUSED -> {
                    resumeRecording()
                    recorderStatus = RecorderStatus.RECORDING
                    // Only the new segment is timed from now, and the paused total stays in
                    // elapsedRecordTime.
                    recordStartTime = System.currentTimeMillis()
                    mainHandler.post(durationUpdater)
                    binding.lottie.playAnimation()
                }
            }
        }
    }

    /**
     * Opens this app's details page in system settings. settingsLauncher handles the return.
     */
    fun openAppSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        settingsLauncher.launch(intent)
    }

    /**
     * Hides the keyboard first so the drop-down is not covered, and the popup is focusable so
     * outside taps dismiss it.
     */
    fun showOptionsPopup(anchor: View) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(anchor.windowToken, 0)

        val popupView = layoutInflater.inflate(R.layout.OoooO0O, null)
        val popupWindow = PopupWindow(
            popupView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )
        popupWindow.showAsDropDown(anchor)

        val viewIcon = popupView.findViewById<ImageView>(R.id.o000Ooo0)
        val title = popupView.findViewById<TextView>(R.id.o00000o0)
        val checkLine = popupView.findViewById<RelativeLayout>(R.id.o00000Oo)
        val labelLine = popupView.findViewById<RelativeLayout>(R.id.o000ooo0)
        val imageLine = popupView.findViewById<RelativeLayout>(R.id.OooOo0O)
        val archiveLine = popupView.findViewById<RelativeLayout>(R.id.OoooO0)
        val unarchiveLine = popupView.findViewById<RelativeLayout>(R.id.o00o00o0)
        val deleteLine = popupView.findViewById<RelativeLayout>(R.id.o0000ooO)
        val restoreLine = popupView.findViewById<RelativeLayout>(R.id.o00OOO0)
        val deleteForeverLine = popupView.findViewById<RelativeLayout>(R.id.o0000oo0)
        val shareLine = popupView.findViewById<RelativeLayout>(R.id.o00Oo0O)
        // Each note state shows its own actions. The trash shows only restore and delete forever
        // and hides the rest.
        when (actionViewModel.saveType) {
            SaveType.ALL_NOTE -> {
                archiveLine.showView()
                deleteLine.showView()
            }

            SaveType.ARCHIVE -> {
                unarchiveLine.showView()
                deleteLine.showView()
            }

            SaveType.DELETE -> {
                restoreLine.showView()
                deleteForeverLine.showView()
                labelLine.hideView()
                imageLine.hideView()
                archiveLine.hideView()
                unarchiveLine.hideView()
                deleteLine.hideView()
                shareLine.hideView()
                checkLine.hideView()
            }
        }

        // The icon and title of the first line reflect the current flag before any tap.
        if (actionViewModel.flagLiveData.value) {
            viewIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.o000Oo0O))
            title.text = getString(R.string.oo00o)
        } else {
            viewIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.o0ooOOo))
            title.text = getString(R.string.Oooo0OO)
        }
        // Toggling flagLiveData makes the title observer add or strip the strikethrough, then
        // applyViewMode gets the new value.
        checkLine.setOnClickListener {
            popupWindow.dismiss()
            actionViewModel.flagLiveData.value = !actionViewModel.flagLiveData.value
            if (actionViewModel.flagLiveData.value) {
                viewIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.o000Oo0O))
                title.text = getString(R.string.oo00o)
            } else {
                viewIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.o0ooOOo))
                title.text = getString(R.string.Oooo0OO)
            }
            applyViewMode(actionViewModel.flagLiveData.value)
        }
        labelLine.setOnClickListener {
            popupWindow.dismiss()
            showLabelDialog()
        }
        imageLine.setOnClickListener {
            popupWindow.dismiss()
            signatureOpened = true
            imagePickerLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).apply {
                type = "image/*"
                putExtra(Intent.EXTRA_LOCAL_ONLY, true)
                putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                addCategory(Intent.CATEGORY_OPENABLE)
            })
        }
        // Archive, unarchive and restore only change saveType and call finish(), which saves the
        // note in its new state.
        archiveLine.setOnClickListener {
            popupWindow.dismiss()
            actionViewModel.saveType = SaveType.ARCHIVE
            finish()
        }
        unarchiveLine.setOnClickListener {
            popupWindow.dismiss()
            actionViewModel.saveType = SaveType.ALL_NOTE
            finish()
        }
        deleteLine.setOnClickListener {
            popupWindow.dismiss()
            // Asks for confirmation first. On confirm the note moves to the trash through the same
            // saveType-then-finish path.
            deleteConfirmDialog = MethodObjects.createDeleteDialog(
                this, getString(R.string.Oooooo), getString(R.string.Ooooooo)
            ) {
                actionViewModel.saveType = SaveType.DELETE
                finish()
            }
        }
        restoreLine.setOnClickListener {
            popupWindow.dismiss()
            actionViewModel.saveType = SaveType.ALL_NOTE
            finish()
        }
        deleteForeverLine.setOnClickListener {
            popupWindow.dismiss()
            // The row is removed inside the coroutine, and the screen closes only after
            // deleteNoteDatabase returns.
            lifecycleScope.launch {
                actionViewModel.deleteNoteDatabase()
                // Skips the save done in finish()
                super@ActionMainActivity.finish()
            }
        }
        shareLine.setOnClickListener {
            popupWindow.dismiss()
            shareContent()
        }
    }

    /**
     * Loads every label name in a coroutine. With none yet, the add-label dialog opens directly.
     */
    private fun showLabelDialog() {
        lifecycleScope.launch {
            val allLabels = actionViewModel.loadLabelNames()
            if (allLabels.isNotEmpty()) {
                // The picker starts from the note's current labels. A confirmed choice replaces
                // them, marks the timestamp for update and redraws the chips.
                labelPickerDialog = MethodObjects.getShowLabelDialog(
                    this@ActionMainActivity,
                    allLabels,
                    actionViewModel.labels,
                    { selectedLabels: ArrayList<String> ->
                        actionViewModel.autoTimestamp = true
                        actionViewModel.replaceLabels(selectedLabels)
                        MethodObjects.showLabelChips(
                            activityBinding.chipGroup,
                            selectedLabels,
                            actionViewModel.textSizeKey
                        )
                    }) {
                    // The final callback of each add-label dialog calls showLabelDialog again, so
                    // the picker reloads and includes newly added names.
                    addLabelDialog = MethodObjects.createAddLabelDialog(this@ActionMainActivity, { label, onSaved ->
                        actionViewModel.addLabel(label, onSaved)
                    }) { showLabelDialog() }
                }
            } else {
                addLabelDialog = MethodObjects.createAddLabelDialog(this@ActionMainActivity, { label, onSaved ->
                    actionViewModel.addLabel(label, onSaved)
                }) { showLabelDialog() }
            }
        }
    }

    fun requestRecordPermission() {
        ActivityCompat.shouldShowRequestPermissionRationale(
            this, Manifest.permission.RECORD_AUDIO
        )
        // Uses request code 100, which onRequestPermissionsResult checks.
        ActivityCompat.requestPermissions(
            this, arrayOf(Manifest.permission.RECORD_AUDIO), 100
        )
    }

    fun hasRecordPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            this, Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Each background change reapplies every colour that depends on it: the root drawable, the
     * chip text colours, the status bar icons, the toolbar tints and the title colours.
     */
    fun observeBackground() {
        actionViewModel.backgroundData.observe(this) { itemBG ->
            activityBinding.root.setBackgroundResource(MethodObjects.getDrawableResId(itemBG))
            renderLabelChips(
                activityBinding.chipGroup,
                actionViewModel.labels,
                actionViewModel.textSizeKey
            )
            val notepadBinding = activityBinding
            val theme: Any = notepadPref?.getThemeData()?.value ?: AppTheme.LIGHT
            // Only a DARK theme with the FIRST background uses light status bar icons and o00oO0o
            // tints. Every other combination uses dark icons and OooOOoo tints.
            if (theme == "DARK") {
                if (actionViewModel.backgroundData.value == ItemBG.FIRST) {
                    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false
                    notepadBinding.materialToolbar.navigationIcon?.setTint(
                        ContextCompat.getColor(this, R.color.o00oO0o)
                    )
                    notepadBinding.materialToolbar.menu.findItem(R.id.OooO0OO).iconTintList =
                        ContextCompat.getColorStateList(this, R.color.o00oO0o)
                    notepadBinding.materialToolbar.menu.findItem(R.id.OooO0O0).iconTintList =
                        ContextCompat.getColorStateList(this, R.color.o00oO0o)
                    notepadBinding.titleEdtText.setTextColor(ContextCompat.getColor(this, R.color.o00oO0o))
                    notepadBinding.titleEdtText.setHintTextColor(ContextCompat.getColor(this, R.color.OoooooO))
                } else {
                    WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
                    notepadBinding.materialToolbar.navigationIcon?.setTint(
                        ContextCompat.getColor(this, R.color.OooOOoo)
                    )
                    notepadBinding.materialToolbar.menu.findItem(R.id.OooO0OO).iconTintList =
                        ContextCompat.getColorStateList(this, R.color.OooOOoo)
                    notepadBinding.materialToolbar.menu.findItem(R.id.OooO0O0).iconTintList =
                        ContextCompat.getColorStateList(this, R.color.OooOOoo)
                    notepadBinding.titleEdtText.setTextColor(ContextCompat.getColor(this, R.color.OooOOoo))
                    notepadBinding.titleEdtText.setHintTextColor(ContextCompat.getColor(this, R.color.Oooo0o0))
                }
            } else {
                WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = true
                notepadBinding.materialToolbar.navigationIcon?.setTint(
                    ContextCompat.getColor(this, R.color.OooOOoo)
                )
                notepadBinding.materialToolbar.menu.findItem(R.id.OooO0OO).iconTintList =
                    ContextCompat.getColorStateList(this, R.color.OooOOoo)
                notepadBinding.materialToolbar.menu.findItem(R.id.OooO0O0).iconTintList =
                    ContextCompat.getColorStateList(this, R.color.OooOOoo)
                notepadBinding.titleEdtText.setTextColor(ContextCompat.getColor(this, R.color.OooOOoo))
                notepadBinding.titleEdtText.setHintTextColor(ContextCompat.getColor(this, R.color.Oooo0o0))
            }
            refreshToolbar()
        }
    }

    /**
     * Stores the trimmed title, e.g. "  Shopping " becomes "Shopping", and marks the timestamp for
     * update. It is open so a subclass can replace it.
     */
    open fun setupInputTitleWatcher() {
        activityBinding.titleEdtText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                actionViewModel.title = requireNotNull(s).trim().toString()
                actionViewModel.autoTimestamp = true
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /**
     * Rebuilds the chip row from labels. An empty list hides the container and returns early.
     */
    fun renderLabelChips(chipsContainer: ChipGroup, labels: List<String>, textSizeKey: String) {
        if (labels.isEmpty()) {
            chipsContainer.visibility = View.GONE
            return
        }
        chipsContainer.visibility = View.VISIBLE
        // Old chips are removed first, so repeated calls do not stack duplicates.
        chipsContainer.removeAllViews()
        val inflater = LayoutInflater.from(chipsContainer.context)
        val textSize = GetTextSize.getCaptionFontSize(textSizeKey)
        for (label in labels) {
            // attachToParent is true, so each chip is already in the group when styled.
            val chip = LabelItemBinding.inflate(inflater, chipsContainer, true).root
            chip.background = MethodObjects.createChipBackground(chipsContainer.context)
            chip.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
            val theme = notepadPref?.getThemeData()?.value
            // Chip text follows the same theme and background rule as the title colour in
            // observeBackground.
            if (theme == "DARK") {
                if (actionViewModel.backgroundData.value == ItemBG.FIRST) {
                    chip.setTextColor(ContextCompat.getColor(chipsContainer.context, R.color.o00oO0o))
                } else {
                    chip.setTextColor(ContextCompat.getColor(chipsContainer.context, R.color.OooOOoo))
                }
            } else {
                chip.setTextColor(ContextCompat.getColor(chipsContainer.context, R.color.OooOOoo))
            }
            chip.text = label
        }
    }

    private fun startRecording() {
        // Without an external media directory, no recorder is created and recordingPath keeps its
        // previous value.
        val dir = externalMediaDirs.firstOrNull() ?: return
        // The file name carries the current milliseconds, so each take gets a separate file.
        recordingPath = File(dir, "record_${System.currentTimeMillis()}.mp3").absolutePath

        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            MediaRecorder(this)
        } else {
            @Suppress("DEPRECATION")
            MediaRecorder()
        }
        mediaRecorder = recorder
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, and only then prepare().
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB)
        recorder.setOutputFile(recordingPath)
        try {
            // If prepare() throws an IOException, the trace is printed and the recorder stays in
            // mediaRecorder unstarted. stopRecording() still releases it.
            recorder.prepare()
            recorder.start()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun pauseRecording() {
        try {
            // pause() and resume() throw on a recorder that is not in the matching state, and that
            // exception is swallowed.
            mediaRecorder?.pause()
        } catch (e: RuntimeException) {
        }
    }

    private fun resumeRecording() {
        try {
            mediaRecorder?.resume()
        } catch (e: RuntimeException) {
        }
    }

    private fun stopRecording() {
        try {
            // stop() throws RuntimeException when no valid audio was captured, such as a stop
            // right after start. That exception is swallowed, and mediaRecorder is released and
            // cleared either way.
            mediaRecorder?.stop()
        } catch (e: RuntimeException) {
        } finally {
            mediaRecorder?.release()
            mediaRecorder = null
        }
    }

    /**
     * Binds the stored date and title, then the background, image and flag observers. This runs
     * before the title watcher is attached.
     */
    private fun bindDateAndObservers(binding: ActivityActionMainBinding) {
        // The date uses the locale's FULL style, which spells out the weekday and month.
        val formatter = DateFormat.getDateInstance(DateFormat.FULL)
        binding.dateText.text = formatter.format(actionViewModel.dateKey)
        binding.titleEdtText.setText(actionViewModel.title)

        observeBackground()
        setupImageList()

        // LiveData delivers the current value on start, so a note already flagged shows the
        // strikethrough when it opens.
        actionViewModel.flagLiveData.observe(this) { isOn ->
            if (isOn) {
                // Strikes through the whole title, from 0 to its current length.
                binding.titleEdtText.text.setSpanSafely(
                    StrikethroughSpan(), 0, binding.titleEdtText.text.length
                )
            } else {
                binding.titleEdtText.text.removeSpan(StrikethroughSpan())
                // Every CharacterStyle span on the title is removed, including any strikethrough.
                val spans = binding.titleEdtText.text.getSpans(
                    0, binding.titleEdtText.text.length, CharacterStyle::class.java
                )
                for (span in spans) {
                    binding.titleEdtText.text.removeSpan(span)
                }
                // Setting the text again passes through the title watcher, so the trimmed title is
                // stored and autoTimestamp is set.
                activityBinding.titleEdtText.setText(binding.titleEdtText.text)
            }
        }
    }

    fun setupImageList() {
        // A tap opens the image viewer at that index for this note, except in the trash, where
        // taps do nothing.
        val adapter = NoteImagesAdapter(actionViewModel.rootFile) { index ->
            if (actionViewModel.saveType != SaveType.DELETE) {
                val intent = Intent(this, ShowImageActivity::class.java)
                intent.putExtra("dataID", actionViewModel.noteId)
                intent.putExtra("dataPos", index)
                showImageLauncher.launch(intent)
            }
        }
        // Scrolls to newly inserted images, e.g. three picks appended at position 5 bring position
        // 5 into view.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                activityBinding.imageRecycler.scrollToPosition(positionStart)
            }
        })
        val imageRecycler = activityBinding.imageRecycler
        imageRecycler.adapter = adapter
        imageRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The horizontal strip is shown only while the note has at least one image.
        actionViewModel.imagesLiveData.observe(this) { list ->
            adapter.submitList(list)
            activityBinding.imageRecycler.visibility =
                if (list.isNotEmpty()) View.VISIBLE else View.GONE
        }
        // The dialog shows import progress from progressData.
        progressDialog = createProgressDialog(actionViewModel.progressData)
    }

    private fun setupRecorderAdapter() {
        // The adapter gets the same recorders list that Done appends to, and setRecordings then
        // refreshes it.
        recorderAdapter = RecorderAdapter(this, actionViewModel.recorders, actionViewModel)
        val recordRecycler = activityBinding.recordingRecyclerView
        recordRecycler.adapter = recorderAdapter
        recordRecycler.layoutManager = LinearLayoutManager(this)
    }

    fun createProgressDialog(progressLiveData: MutableLiveData<ProgressModel>): Dialog {
        val binding = ProgressDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(this)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(binding.root)
        dialog.setCancelable(false)
        // create() builds the dialog's window without showing it, so the observer can show or
        // dismiss it later.
        dialog.create()
        progressLiveData.observe(this) { model ->
            if (model.isFinished) {
                // Progress and total must both be nonzero, which also rules out dividing by zero.
                // If either is zero, the previous percentage text stays.
                if (model.progress != 0 && model.total != 0) {
                    // Integer maths: 3 of 4 gives 300 / 4 = 75, 1 of 3 gives 33, and 5 of 4 gives
                    // 125, which is capped to 100.
                    val percentage = (model.progress * 100 / model.total).coerceAtMost(100)
                    binding.percentageTxt.text = "$percentage %"
                }
                dialog.show()
            } else {
                dialog.dismiss()
            }
        }
        return dialog
    }
}
