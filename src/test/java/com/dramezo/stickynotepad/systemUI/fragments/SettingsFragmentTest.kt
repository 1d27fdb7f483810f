/*
 * Robolectric tests drive the settings screen of the launched main activity the way a user would,
 * then check the database, image files, dialogs, toasts and started intents. Every test starts
 * from setUp, which resets AppStatics, opens the database, registers an external directory and
 * launches the main screen. The helpers tap rows and, where a row opens a document picker, answer
 * that request with a file or content URI. The auto-backup test installs its own WorkManager, and
 * tearDown removes it. pickTheme replaces the shared main field because a theme change leaves a
 * different resumed activity.
 */
package com.dramezo.stickynotepad.systemUI.fragments

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.dramezo.stickynotepad.AppStatics
import com.dramezo.stickynotepad.FirstRun
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.backup.XMLBackup
import com.dramezo.stickynotepad.databinding.BackupChooseDilaogBinding
import com.dramezo.stickynotepad.databinding.BackupOptionDilaogBinding
import com.dramezo.stickynotepad.databinding.NotepadItemBinding
import com.dramezo.stickynotepad.databinding.SettingDialogBinding
import com.dramezo.stickynotepad.databinding.ShowLabelDialogItemBinding
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.objects.ImageSaver
import com.dramezo.stickynotepad.systemUI.screen.BasicActivity
import com.dramezo.stickynotepad.viewmodels.NotepadViewModel
import java.io.File
import java.text.DateFormat
import java.util.Date
import java.util.zip.ZipFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

/** Settings: manual backup and restore, the auto-backup folder, and the display options. */
@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Helpers read this field, so pickTheme must reassign it after a theme change brings up a new
     * BasicActivity, or later taps would go to the old instance.
     */
    private lateinit var main: BasicActivity
    private lateinit var db: NotepadDatabase

    @Before
    fun setUp() {
        AppStatics.forget()
        db = NotepadDatabase.getDatabase(app)
        // Gives Robolectric an external storage directory before the launch, so code that asks for
        // one during startup gets a real path.
        ShadowEnvironment.addExternalDir("external")
        main = FirstRun.launch()
    }

    @After
    fun tearDown() = WorkManagerImpl.setDelegate(null)

    private fun tap(view: View) {
        // FirstRun.idle runs what the click posted, such as navigation, dialogs and background
        // results, so the next assertion sees the outcome.
        view.performClick()
        FirstRun.idle()
    }

    private fun settings(): View {
        // Goes through the bottom navigation, then from the fragment in fragmentView to the
        // primary fragment of its child manager, and returns that fragment's view. Each !! fails
        // the test if any step is missing.
        tap(main.binding!!.bottomNavigationView.findViewById(R.id.menuSettings))
        return main.supportFragmentManager.findFragmentById(R.id.fragmentView)!!
            .childFragmentManager.primaryNavigationFragment!!.requireView()
    }

    /** Taps the row, then picks [uri] in the document picker it opens. */
    private fun pick(row: View, uri: Uri) {
        tap(row)
        // This fails with a null if the row did not start an activity for result.
        val request = shadowOf(main).nextStartedActivityForResult
        // Delivers RESULT_OK with the URI as data, the same result a picker returns after the user
        // chooses a document.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
        FirstRun.idle()
    }

    /**
     * Reads the rows straight from the database and builds each model through
     * XMLBackup.noteFromColumns, looking up columns by name. getColumnIndexOrThrow fails on a
     * missing column, and use closes the cursor.
     */
    private fun notes(): List<NotepadModel> = db.query("SELECT * FROM NotepadModel", null).use { cursor ->
        buildList { while (cursor.moveToNext()) add(XMLBackup.noteFromColumns { cursor.getString(cursor.getColumnIndexOrThrow(it)) }) }
    }

    /**
     * Fails at once if ImageSaver gives no directory, so later file checks never run against a
     * null path.
     */
    private fun imageDir() = ImageSaver.getImagesDirectory(app)!!

    private fun addNote(title: String, image: String? = null) {
        val images = listOfNotNull(image?.let { ImagesModel(it, "image/png") })
        // The text "picture of <title>" lets the restore check confirm the same content comes
        // back, not just a file with that name.
        image?.let { File(imageDir(), it).writeText("picture of $title") }
        // The 1_000_000 here is the saveTime that dateFormatAndTextSizeShowInTheNotesList formats
        // as Date(1_000_000).
        db.getNotepadDao().insertNote(NotepadModel(0, ActionType.NOTES, SaveType.ALL_NOTE, title, 1_000_000, "body of $title",
            emptyList(), ItemBG.FIRST, false, emptyList(), emptyList(), images, 0, 0, emptyList(), false))
    }

    /**
     * Takes the most recent shown dialog that has percentageTxt. It throws NoSuchElementException
     * if no progress dialog was ever shown.
     */
    private fun progressDialog(): Dialog = ShadowDialog.getShownDialogs().last { it.findViewById<View>(R.id.percentageTxt) != null }

    /**
     * This is false when no toast has been shown, because the latest text is then null.
     */
    private fun toasted(message: Int) = ShadowToast.getTextOfLatestToast() == app.getString(message)

    @Test
    fun backupThenRestoreBringsNotesAndImagesBackAndDamagedFilesFail() {
        addNote("First", image = "first.png")
        addNote("Second")
        val screen = settings()
        // The target file must exist before the export, because a picker hands over an existing
        // document to write into.
        val backup = File(app.cacheDir, "picked/Backup.zip").apply { parentFile!!.mkdirs(); createNewFile() }

        pick(screen.findViewById(R.id.exportLinear), Uri.fromFile(backup))
        FirstRun.await { toasted(R.string.export_message) }
        assertEquals("100 %", progressDialog().findViewById<TextView>(R.id.percentageTxt).text.toString())
        assertFalse(progressDialog().isShowing)
        // The archive must hold the database under NotepadDatabase and each image under Images/
        // with its own name.
        ZipFile(backup).use { assertNotNull(it.getEntry("NotepadDatabase")); assertNotNull(it.getEntry("Images/first.png")) }

        // Clears the tables and deletes the image file so that only the restore can bring them
        // back.
        db.clearAllTables()
        File(imageDir(), "first.png").delete()
        pick(screen.findViewById(R.id.importLinear), Uri.fromFile(backup))
        FirstRun.await { toasted(R.string.backup_imported) }
        assertFalse(progressDialog().isShowing)
        // Sorted because the restored row order is not what is being checked.
        assertEquals(listOf("First", "Second"), notes().map { it.noteTitle }.sorted())
        // The image name comes from the restored note and is not assumed to be first.png, then its
        // content is compared.
        val image = notes().single { it.noteTitle == "First" }.imagesList.single().imageName
        assertEquals("picture of First", File(imageDir(), image).readText())
        // The import must remove its working copies, TEMP.zip and NotepadDatabase, from the cache
        // directory.
        assertFalse(File(app.cacheDir, "TEMP.zip").exists() || File(app.cacheDir, "NotepadDatabase").exists())

        // The same file again: its notes are added once more.
        ShadowToast.reset()
        pick(screen.findViewById(R.id.importLinear), Uri.fromFile(backup))
        FirstRun.await { toasted(R.string.backup_imported) }
        // Two notes already present plus two from the file gives 4. The import does not skip
        // duplicates.
        assertEquals(4, notes().size)

        // An XML backup, as a document picker hands it over.
        val xml = File(app.cacheDir, "notes.xml").apply {
            writeText("<NotepadDatabase><NotepadModel><noteTitle>From XML</noteTitle><noteBody>xml body</noteBody></NotepadModel></NotepadDatabase>")
        }
        // Unlike the file URIs above, this is a content URI from FileProvider under the
        // packageName.provider authority.
        pick(screen.findViewById(R.id.importLinear), FileProvider.getUriForFile(app, "${app.packageName}.provider", xml))
        // Waits on the database rather than on a toast, because the toast from the previous import
        // may still be the latest one.
        FirstRun.await { notes().any { it.noteTitle == "From XML" && it.noteBody == "xml body" } }

        // A damaged ZIP: the failure message, and the progress dialog closes.
        ShadowToast.reset()
        val damaged = File(app.cacheDir, "damaged.zip").apply { writeText("not a zip") }
        pick(screen.findViewById(R.id.importLinear), Uri.fromFile(damaged))
        FirstRun.await { toasted(R.string.backup_import_failed) }
        assertFalse(progressDialog().isShowing)
        // Still 5, the 4 notes plus the one from XML, so the failed import added nothing.
        assertEquals(5, notes().size)
    }

    @Test
    fun aChosenBackupFolderGetsDailyBackupsUntilDisabled() {
        // WorkManager as the app starts it, running its work at once.
        val config = Configuration.Builder().setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build()
        // Runnable::run for both executors makes enqueued work run on the calling thread, so the
        // first backup is finished before the next line.
        WorkManagerImpl.setDelegate(WorkManagerImpl(app, config, WorkManagerTaskExecutor(config.taskExecutor), true))
        addNote("Kept", image = "kept.png")
        val folder = File(app.filesDir, "Backups").apply { mkdirs() }
        // The URI returned here is what the picker hands back below as the chosen folder.
        val tree = FolderDocumentsProvider.serve(folder)
        val screen = settings()

        tap(screen.findViewById(R.id.autoBackupLinear))
        val choose = BackupChooseDilaogBinding.bind(dialogRoot())
        pick(choose.chooseText, tree)

        // The app must keep a persisted write grant on the folder, so the scheduled work can write
        // there later.
        assertTrue(app.contentResolver.persistedUriPermissions.any { it.uri == tree && it.isWritePermission })
        // One work info exists under the unique name, still ENQUEUED after the immediate run
        // already wrote the file checked next.
        assertEquals(WorkInfo.State.ENQUEUED, work().state)
        val zip = folder.listFiles()!!.single()
        // The name is eight digits, a space, six digits, then " (Backup)", with no file extension.
        assertTrue(zip.name.matches(Regex("\\d{8} \\d{6} \\(Backup\\)")))
        ZipFile(zip).use { assertNotNull(it.getEntry("NotepadDatabase")); assertNotNull(it.getEntry("Images/kept.png")) }
        assertEquals("Backups", screen.findViewById<TextView>(R.id.backupPathText).text.toString())

        // With a folder already set, the same row now opens the option dialog instead of the
        // folder chooser.
        tap(screen.findViewById(R.id.autoBackupLinear))
        tap(BackupOptionDilaogBinding.bind(dialogRoot()).disableText)
        assertEquals(WorkInfo.State.CANCELLED, work().state)
        assertEquals(app.getString(R.string.backup_folder_not_set), screen.findViewById<TextView>(R.id.backupPathText).text.toString())
    }

    /**
     * single() fails if the unique name holds no work info or more than one.
     */
    private fun work() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(NotepadViewModel.AUTO_BACKUP_WORK).get().single()

    /**
     * The first child of the dialog's content frame is the inflated layout root, which the
     * generated bindings bind to.
     */
    private fun dialogRoot(): View = (ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)).getChildAt(0)

    @Test
    fun dateFormatAndTextSizeShowInTheNotesList() {
        addNote("Styled")
        val screen = settings()
        for (row in listOf(R.id.dateLinear, R.id.textSizeLinear)) {
            tap(screen.findViewById(row))
            val picker = SettingDialogBinding.bind(dialogRoot())
            // The third laid-out row of each picker. The expected results below are an 18sp title
            // and the FULL date style.
            tap(ShowLabelDialogItemBinding.bind(picker.recyclerView.getChildAt(2)).labelRadio)
        }

        tap(main.binding!!.bottomNavigationView.findViewById(R.id.menuNotes))
        val row = NotepadItemBinding.bind(main.findViewById<RecyclerView>(R.id.mainRecyclerView).getChildAt(0))
        // Converts 18sp to pixels with the activity's display metrics, because textSize is
        // reported in pixels. The 0.01 tolerance covers float rounding.
        val largeTitle = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18f, main.resources.displayMetrics)
        assertEquals(largeTitle, row.titleText.textSize, 0.01f)
        assertEquals(DateFormat.getDateInstance(DateFormat.FULL).format(Date(1_000_000)),
            row.dateText.text.toString())
    }

    /** Picks a theme in Settings; the main screen is made again in it and is returned. */
    private fun pickTheme(choice: Int): BasicActivity {
        // Row 0 of the theme picker gives the light theme and row 1 the dark theme, as the test
        // below relies on.
        tap(settings().findViewById(R.id.themeLinear))
        tap(ShowLabelDialogItemBinding.bind(SettingDialogBinding.bind(dialogRoot()).recyclerView.getChildAt(choice)).labelRadio)
        // The theme change leaves a new resumed BasicActivity. single() fails if there are none or
        // two.
        main = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<BasicActivity>().single()
        return main
    }

    private fun isNight(activity: Activity) =
        activity.resources.configuration.uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES

    @Test
    fun darkThemeMakesTheScreensNightAndLightBringsThemBack() {
        addNote("Styled")
        assertTrue(isNight(pickTheme(1)))
        assertEquals(app.getString(R.string.theme_dark), settings().findViewById<TextView>(R.id.currentThemeText).text.toString())
        tap(main.binding!!.bottomNavigationView.findViewById(R.id.menuNotes))
        val row = NotepadItemBinding.bind(main.findViewById<RecyclerView>(R.id.mainRecyclerView).getChildAt(0))
        // In the dark theme, note titles in the list use dark_item_text.
        assertEquals(ContextCompat.getColor(main, R.color.dark_item_text), row.titleText.currentTextColor)

        assertFalse(isNight(pickTheme(0)))
    }

    @Test
    fun rateRecordsTheRatingAndOpensTheStore() {
        tap(settings().findViewById(R.id.rateLinear))
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.ratingBtn))
        // After the rating button, isRateGive holds 2, and the store page is opened by a market
        // URI for this package.
        assertEquals(2, NotepadPref(app).getInt("isRateGive", 0))
        assertEquals("market://details?id=${app.packageName}", shadowOf(main).nextStartedActivity.data.toString())
    }
}
