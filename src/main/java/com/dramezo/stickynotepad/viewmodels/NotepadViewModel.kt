/*
 * Serves every notes screen from one view model. Lists by save type and by label come from the
 * DAO, and search goes through SearchHandler. A shared NotesSelector feeds the bulk actions: each
 * takes the selected ids synchronously, runs its update in viewModelScope and then ends the
 * selection. Settings go straight to the single NotepadPref. Backup and restore post a start and
 * an end progress around their work, a restore branches on the file's MIME type, and auto-backup
 * ties a persisted folder grant to a daily unique WorkManager job that is cancelled by the same
 * name.
 */
package com.dramezo.stickynotepad.viewmodels

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.backup.AutoBackUpSetter
import com.dramezo.stickynotepad.backup.XMLBackup
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.dbHelper.dao.NotepadDao
import com.dramezo.stickynotepad.dbHelper.dao.NotepadLabelDao
import com.dramezo.stickynotepad.extension.showToast
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.extra.NotesSelector
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.models.ProgressModel
import com.dramezo.stickynotepad.objects.ImageSaver
import com.dramezo.stickynotepad.objects.MethodObjects
import java.io.File
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The notes screens' view model: the note lists, the selection and what it acts on, labels,
 * search, the settings, backup and export.
 */
class NotepadViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * The Application, unlike an Activity, outlives every screen, so holding it here keeps no
     * screen alive.
     */
    val context: Application = application
    val database: NotepadDatabase = NotepadDatabase.getDatabase(application)
    val notepadDao: NotepadDao = database.getNotepadDao()
    val labelDao: NotepadLabelDao = database.notepadLabelDao()
    /**
     * Can be null; callers must handle a missing images directory.
     */
    val imageDir: File? = ImageSaver.getImagesDirectory(application)

    /**
     * The one shared NotepadPref, so a setting changed here reaches every screen reading it.
     */
    private val preferences = NotepadPref.getInstance(application)
    fun getPreferences(): NotepadPref = preferences

    /**
     * Every bulk action reads its ids or notes from this one selector and clears it afterwards.
     */
    val selectionManager = NotesSelector()

    val allNotes: LiveData<List<NotepadModel>> = notepadDao.getNotesLiveBySaveType(SaveType.ALL_NOTE)
    /**
     * Wraps the same allNotes source rather than running a second query for the main list.
     */
    val notepadItems = FragmentLiveData(allNotes)
    val archivedItems = FragmentLiveData(notepadDao.getNotesLiveBySaveType(SaveType.ARCHIVE))
    val deletedItems = FragmentLiveData(notepadDao.getNotesLiveBySaveType(SaveType.DELETE))

    /**
     * Each call builds a new wrapper over a new query, so a screen should keep the result instead
     * of calling this again on every observe.
     */
    fun getNotesByLabel(label: String): LiveData<List<NotepadInterface>> =
        FragmentLiveData(notepadDao.getNotesLiveByLabel(label))

    val labelsLiveData: LiveData<List<String>> = labelDao.getAllLabelNames()

    /**
     * The label names are read on the IO dispatcher.
     */
    suspend fun getLabels(): Array<String> = withContext(Dispatchers.IO) { labelDao.getAllLabelNamesArray() }

    private val searchHandler = SearchHandler(viewModelScope, notepadDao)
    fun getSearchHandler(): SearchHandler = searchHandler

    var searchQuery: String = ""
        private set

    /**
     * The query is stored before the search starts, so searchQuery always matches the search that
     * was last requested.
     */
    fun updateSearchQuery(query: String) {
        searchQuery = query
        searchHandler.fetchSearchData(query)
    }

    /**
     * Whether the notes screen's search bar starts a new note; NotesFragment reads and sets it.
     */
    val noteCreationState = NoteCreationState()

    class NoteCreationState {
        // Starts at false, so value is never null.
        val isCreatingEnabled = NotepadLiveData(false)
        fun setCreating(creating: Boolean) {
            isCreatingEnabled.value = creating
        }
    }

    // ---------- Actions on the selected notes; each ends the selection ----------

    private fun selectedIds(): LongArray = selectionManager.getSelectedIds().toLongArray()

    /**
     * Called at the end of each action's coroutine, after the database update has returned.
     */
    private fun endSelection() = selectionManager.clearSelection(true)

    fun changeSaveType(saveType: SaveType) {
        // The ids are captured before launch, so the update acts on the selection as it was at the
        // tap, even if the selection changes before the coroutine runs.
        val ids = selectedIds()
        viewModelScope.launch {
            notepadDao.updateSaveTypeByIds(ids, saveType)
            endSelection()
        }
    }

    fun updatePinned(pinned: Boolean) {
        val ids = selectedIds()
        viewModelScope.launch {
            notepadDao.updatePinned(ids, pinned)
            endSelection()
        }
    }

    fun setBackground(itemBG: ItemBG) {
        val ids = selectedIds()
        viewModelScope.launch {
            // This update is moved onto IO explicitly; endSelection then runs back on
            // viewModelScope's main dispatcher.
            withContext(Dispatchers.IO) { notepadDao.updateItemBg(ids, itemBG) }
            endSelection()
        }
    }

    /**
     * The id is given by the caller; the selection is ended after the update just as in the other
     * actions.
     */
    fun updateLabels(labels: ArrayList<String>, id: Long) {
        viewModelScope.launch {
            notepadDao.updateLabelList(id, labels)
            endSelection()
        }
    }

    /**
     * Deletes the selected notes for good, with their image files.
     */
    fun deleteSelectedNotes() {
        val ids = selectedIds()
        // The image lists of every selected note are merged into one list, taken before launch
        // together with the ids.
        val images = selectionManager.getSelectedNotes().values.flatMapTo(ArrayList()) { it.imagesList }
        viewModelScope.launch {
            // Calls the two-argument deleteSelectedNotes with the images and ids, not this method
            // again.
            deleteSelectedNotes(images, ids)
            endSelection()
        }
    }

    /**
     * Empties the trash: its notes go for good, with their image files.
     */
    fun deleteAll() {
        viewModelScope.launch {
            val images = ArrayList<ImagesModel>()
            // deleteAllNotes receives an empty image list and an unset ids holder; whatever it
            // leaves in them is what gets removed below.
            val ids = Ref.ObjectRef<LongArray>()
            deleteAllNotes(images, ids)
            deleteSelectedNotes(images, ids.element)
            // Drops each removed id from the selection one at a time, without ending the whole
            // selection as the other actions do.
            ids.element.forEach { selectionManager.removeNote(it) }
        }
    }

    /**
     * The number comes from countDeleted.
     */
    suspend fun getNotepadCount(): Int = notepadDao.countDeleted()

    // ---------- Labels ----------

    suspend fun removeLabel(label: String) = labelDao.deleteLabelFromNotes(database, label)

    fun renameLabel(oldName: String, newName: String, callback: (Boolean) -> Unit) {
        // Runs in viewModelScope, so clearing the view model cancels an unfinished rename; the
        // outcome reaches the caller through callback.
        viewModelScope.launch { runLabelUpdate(callback, this@NotepadViewModel, oldName, newName) }
    }

    // ---------- Settings ----------

    fun setOption(type: String, value: String) = preferences.updateSetting(type, strValue = value)

    fun setCount(type: String, count: Int) = preferences.updateSetting(type, intValue = count)

    fun setViewType(viewType: String) = preferences.setViewType(viewType)

    // ---------- Export of one note ----------

    /**
     * The file of the last export, which "save as" copies to the place the user picks.
     */
    var currentFile: File? = null
        private set

    /**
     * Call this before writeExportFile; the file stays set until the next call replaces it.
     */
    fun prepareExportFile(file: File) {
        currentFile = file
    }

    fun writeExportFile(uri: Uri, activity: Activity) {
        viewModelScope.launch { writeCurrentFileUriToSave(activity, this@NotepadViewModel, uri) }
    }

    /**
     * Both exports use the same MethodObjects helper and differ only in extension, "json" or
     * "txt".
     */
    suspend fun createJsonFile(note: NotepadModel): File = MethodObjects.createExportFile(context, note, "json")

    suspend fun createTextFile(note: NotepadModel): File = MethodObjects.createExportFile(context, note, "txt")

    // ---------- Backup and restore ----------

    private val backupProgressData = MutableLiveData<ProgressModel>()
    private val restoreProgressData = MutableLiveData<ProgressModel>()

    /**
     * Progress of a backup or a restore: the dialog shows while finished is true and closes on
     * false, which is posted when the work ends, however it ends.
     */
    fun backupProgress(): MutableLiveData<ProgressModel> = backupProgressData
    fun restoreProgress(): MutableLiveData<ProgressModel> = restoreProgressData

    fun exportBackup(uri: Uri, @StringRes message: Int, activity: FragmentActivity?) {
        viewModelScope.launch {
            // The dialog opens before the IO work starts.
            backupProgressData.value = ProgressModel(true, 0, 0)
            try {
                withContext(Dispatchers.IO) { exportZipBackup(uri) }
                activity?.showToast(message)
            } catch (e: Exception) {
                // Cancellation is rethrown so that a cleared view model stops the coroutine
                // instead of showing a toast; the finally block still closes the dialog.
                if (e is CancellationException) throw e
                // The user is shown why the export failed; the dialog still closes.
                activity?.let { Toast.makeText(it, e.localizedMessage ?: e.toString(), Toast.LENGTH_LONG).show() }
            } finally {
                // Runs on success, on failure and on cancellation.
                backupProgressData.value = ProgressModel(false, 0, 0)
            }
        }
    }

    /**
     * Restores an XML backup or, for any other file, a ZIP backup.
     */
    fun restoreBackup(uri: Uri, activity: FragmentActivity?) {
        // A type such as "text/xml" or "application/xml" ends in "xml" and takes the XML path; an
        // unknown (null) type takes the ZIP path.
        if (context.contentResolver.getType(uri)?.endsWith("xml") == true) {
            // Failures on the XML path go to its exception handler; this path posts no progress.
            viewModelScope.launch(ImportBackupXmlExceptionHandler(activity)) {
                importXmlBackup(activity, this@NotepadViewModel, uri)
            }
            // Without this return, an XML file would also be run through the ZIP import.
            return
        }
        // The cache folder is read once and shared by the exception handler, the import and the
        // cleanup, so all three work in the same place.
        val cacheDir = context.cacheDir
        viewModelScope.launch(ImportBackupZipExceptionHandler(this, cacheDir, activity)) {
            restoreProgressData.value = ProgressModel(true, 0, 0)
            try {
                importZipBackup(this@NotepadViewModel, uri, cacheDir)
            } finally {
                // The dialog closes even when the import throws, before the failure reaches the
                // handler.
                restoreProgressData.value = ProgressModel(false, 0, 0)
            }
            // The cleanup and the success toast run only when importZipBackup returns normally.
            clearTempFiles(cacheDir)
            activity?.showToast(R.string.backup_imported)
        }
    }

    /**
     * Removes the copies a ZIP restore makes in the cache folder.
     */
    fun clearTempFiles(cacheDir: File) {
        // File.delete returns false without throwing when the file is absent, so this is harmless
        // after a failed or partial restore.
        File(cacheDir, "TEMP.zip").delete()
        File(cacheDir, "NotepadDatabase").delete()
    }

    /**
     * use closes the cursor even if convert throws; an empty cursor gives an empty list, because
     * the first moveToNext returns false.
     */
    fun <T> cursorToList(cursor: Cursor, convert: (Cursor) -> T): List<T> =
        cursor.use { buildList { while (it.moveToNext()) add(convert(it)) } }

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException when the "labelName" column is
     * missing.
     */
    fun convertCurToLabel(cursor: Cursor): LabelModel =
        LabelModel(cursor.getString(cursor.getColumnIndexOrThrow("labelName")))

    /**
     * The note builder asks for each column by name, and each lookup reads that column from the
     * cursor's current row.
     */
    fun convertCurToNote(cursor: Cursor): NotepadModel =
        XMLBackup.noteFromColumns { cursor.getString(cursor.getColumnIndexOrThrow(it)) }

    /**
     * The auto-backup folder: the grant to write there is kept across restarts, and AutoBackUpSetter
     * writes a backup there once a day.
     */
    fun setBackupFolder(uri: Uri) {
        // The grant is taken first; if it throws a SecurityException because the URI had no
        // persistable grant, no folder is saved and nothing is scheduled.
        context.contentResolver.takePersistableUriPermission(
            uri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
        )
        preferences.updateSetting("backup", uri.toString())
        // KEEP leaves an already-scheduled job in place, so choosing another folder does not
        // restart the one-day period; only the stored URI changes.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            AUTO_BACKUP_WORK, ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<AutoBackUpSetter>(1, TimeUnit.DAYS).build()
        )
    }

    fun disableAutoBackup() {
        // Clears the stored folder and cancels the job under the same unique name.
        preferences.updateSetting("backup", NotepadPref.blankKey)
        WorkManager.getInstance(context).cancelUniqueWork(AUTO_BACKUP_WORK)
    }

    companion object {
        /**
         * The one name shared by enqueue and cancel; the two must match for disableAutoBackup to
         * stop the job.
         */
        const val AUTO_BACKUP_WORK = "AutoBackUpSetter"
    }
}
