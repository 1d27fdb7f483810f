/*
 * Holds the editing state of one note for an editor screen and keeps it in step with the notes and
 * labels DAOs. addToDatabase fills the mutable fields from a cached or stored note, or inserts a
 * fresh one when the id is 0 or not found; noteId stays 0 until this runs. saveNoteInDatabase
 * rebuilds a NotepadModel from the fields through buildNoteModel and extractTextStyles, then
 * inserts it or deletes the row when nothing is left. Imported and signature images are written
 * into the images directory, appended to imagesLiveData, and then written to the row through
 * updateImageList. Image work reports its state through progressData.
 */
package com.dramezo.stickynotepad.viewmodels

import android.app.Application
import android.database.sqlite.SQLiteConstraintException
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.net.Uri
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import android.widget.Toast

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.allEnum.ActionType
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.dbHelper.dao.NotepadDao
import com.dramezo.stickynotepad.dbHelper.dao.NotepadLabelDao
import com.dramezo.stickynotepad.extension.buildStyledText
import com.dramezo.stickynotepad.extension.calendarToMillis
import com.dramezo.stickynotepad.extension.firstBackgroundItems
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.ListCheckedModel
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.models.ProgressModel
import com.dramezo.stickynotepad.models.SaveError
import com.dramezo.stickynotepad.models.TextStyleModel
import com.dramezo.stickynotepad.objects.ImageSaver
import com.dramezo.stickynotepad.objects.MethodObjects
import com.dramezo.stickynotepad.systemUI.uiHandler.delayMillis

import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.time.LocalDate
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashSet
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ActionViewModel(private val application: Application) : AndroidViewModel(application) {

    /**
     * Runs the label-name query on the IO dispatcher, so it must be called from a coroutine.
     */
    suspend fun loadLabelNames(): Array<String> {
        return withContext(Dispatchers.IO) {
            labelDao.getAllLabelNamesArray()
        }

    }

    private var database: NotepadDatabase = NotepadDatabase.getDatabase(application)
    private var notepadDao: NotepadDao = database.getNotepadDao()
    private var labelDao: NotepadLabelDao = database.notepadLabelDao()

    /**
     * Remains 0 until addToDatabase sets it. updateImageList, saveNoteInDatabase and
     * deleteNoteDatabase all address the row by this id.
     */
    var noteId: Long = 0
    var newNote: Boolean = true
    // Set when the editor opened a fresh note: a new checklist starts with one empty row, a new text
    // note with the keyboard on its body.
    var isShowInitialItem: Boolean = false
    /**
     * A value of 0 means the creation date is not yet set. The first buildNoteModel call fills it
     * with today's date, and later calls keep it.
     */
    var dateKey: Long = 0
    var autoSave: Boolean = true
    var noteType: ActionType = ActionType.NOTES
    var saveType: SaveType = SaveType.ALL_NOTE
    /**
     * Starts with a random pick from firstBackgroundItems. When an existing note loads, its stored
     * background replaces that pick.
     */
    var backgroundData: NotepadLiveData<ItemBG> =
        NotepadLiveData(firstBackgroundItems.random().first)
    var title: String = ""
    var checkList: ArrayList<ListCheckedModel> = ArrayList()
    private var textStyles: ArrayList<TextStyleModel> = ArrayList()
    var labels: ArrayList<String> = ArrayList()
    var recorders: ArrayList<String> = ArrayList()
    var imagesLiveData: NotepadLiveData<List<ImagesModel>> = NotepadLiveData(emptyList())
    var timestamp: Long = System.currentTimeMillis()
    /**
     * When true, each buildNoteModel call overwrites timestamp with delayMillis if that is
     * non-zero, and with the current time otherwise.
     */
    var autoTimestamp: Boolean = false
    var flagLiveData: NotepadLiveData<Boolean> = NotepadLiveData(false)
    private val calendar = Calendar.getInstance()
    var isPinned: Boolean = false
    var content: Editable = SpannableStringBuilder()
    var fontId: Int = R.font.default_font
    /**
     * Read from preferences once, when the view model is built. It is not reloaded afterwards.
     */
    var textSizeKey: String = NotepadPref.getInstance(application).getTextSizeData().value
    var progressData: MutableLiveData<ProgressModel> = MutableLiveData()
    /**
     * May be null. Deletion then skips the image files, and importImages assigns it again for each
     * image.
     */
    var rootFile: File? = ImageSaver.getImagesDirectory(application)

    suspend fun addToDatabase(id: Long) {
        // Cleared first in every branch, so an editor recreated on this view model does not load or
        // insert the note again.
        newNote = false

        // An id of 0 means a fresh note that still has to be inserted.
        if (id == 0L) {
            createNewNote()
            return
        }

        // Look in the cached notes first, then fall back to the database.
        val fromMemory = MethodObjects.notepadList.find { it.id == id }

        val noteData: NotepadModel? = fromMemory ?: withContext(Dispatchers.IO) {
            notepadDao.getNoteById(id)
        }

        if (noteData != null) {
            noteId = id

            saveType = noteData.saveType
            backgroundData.setValue(noteData.itemBG)
            title = noteData.noteTitle
            isPinned = noteData.isPinned
            timestamp = noteData.saveTime

            labels.clear()
            labels.addAll(noteData.labelList)

            // Rebuilds the editable body by applying the stored style ranges to the plain stored
            // text.
            content = noteData.noteBody.buildStyledText(noteData.styles)

            checkList.clear()
            checkList.addAll(noteData.checkedItems)

            imagesLiveData.setValue(noteData.imagesList)

            fontId = noteData.textTypeFace
            dateKey = noteData.createdDate
            flagLiveData.setValue(noteData.isNoteChecked)
            recorders.clear()
            recorders.addAll(noteData.recorderList)
        } else {
            // An id that matches no note is treated like 0, and a new note is inserted under a
            // fresh id.
            createNewNote()
        }
    }

    /**
     * Writes the bitmap as a PNG file with a random UUID name in the images directory. Progress
     * goes from (true, 0, 1) to (false, 0, 0) around the write.
     */
    fun addSignatureImageInDatabase(bitmap: Bitmap) {
        viewModelScope.launch {
            progressData.value = ProgressModel(true, 0, 1)

            val imageList: ArrayList<ImagesModel> = ArrayList()
            val errorList: ArrayList<SaveError> = ArrayList()

            withContext(Dispatchers.IO) {
                val rootFile = ImageSaver.getImagesDirectory(application)
                val newName: String = UUID.randomUUID().toString() + ".png"

                try {
                    val image = File(rootFile, newName)

                    val fos = FileOutputStream(image)
                    bitmap.compress(Bitmap.CompressFormat.PNG, 85, fos)
                    fos.flush()
                    fos.close()

                    imageList.add(
                        ImagesModel(
                            imageName = newName,
                            mimeType = "image/png",
                        )
                    )

                } catch (e: Exception) {
                    errorList.add(SaveError(newName, "Unknown Error"))
                }
            }
            progressData.value = ProgressModel(false, 0, 0)

            // The note changes only when the file was written. In that case the image is appended
            // after the existing ones and the row's image list is updated.
            if (imageList.isNotEmpty()) {
                val state = ArrayList(imagesLiveData.value)
                val updatedList = state.plus(imageList)
                imagesLiveData.value = updatedList
                updateImageList()
            }
        }
    }

    /**
     * Decides whether the note is worth keeping. saveNoteInDatabase deletes the row when every
     * check here is empty.
     */
    private fun hasContent(): Boolean {
        val bodyText = content.toString().trim()
        val listBody = checkList.filter { it.listBody.isNotEmpty() }
        val hasTitle = title.isNotEmpty()

        // The body is trimmed but the title is not, so a whitespace-only body is empty while a
        // title of spaces counts. Checklist rows count only when listBody is non-empty.
        return hasTitle || bodyText.isNotEmpty() || listBody.isNotEmpty() || labels.isNotEmpty() || imagesLiveData.value.isNotEmpty() || recorders.isNotEmpty()
    }

    /**
     * Builds one style entry for each CharacterStyle span, using that span's start and end. Spans
     * of other kinds, or ones that set no supported flag, are dropped. The LinkedHashSet keeps the
     * spans' order.
     */
    private fun extractTextStyles(spanned: Spanned): ArrayList<TextStyleModel> {
        val list: MutableSet<TextStyleModel> = LinkedHashSet()

        val spans = spanned.getSpans(0, spanned.length, CharacterStyle::class.java)

        for (span in spans) {
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)

            val model = TextStyleModel(
                start, end, false, false, false, false, false, false,
                false, 0, false, 0, false, 0
            )

            when (span) {
                is StyleSpan -> {
                    // Each flag is set only on an exact match. A StyleSpan whose style is BOLD
                    // gives isBold, and one whose style is ITALIC gives isItalic.
                    model.isBold = span.style == Typeface.BOLD
                    model.isItalic = span.style == Typeface.ITALIC
                }

                is UnderlineSpan -> {
                    model.isUnderline = true
                }

                is StrikethroughSpan -> {
                    model.isStrike = true
                }

                is URLSpan -> {
                    model.isLink = true
                }

                is TypefaceSpan -> {
                    // Only the family string "monospace" sets the flag. Any other TypefaceSpan
                    // leaves every flag false and is dropped below.
                    model.isMonospace = span.family == "monospace"
                }

                is AbsoluteSizeSpan -> {
                    model.isTextSize = true
                    model.textSize = span.size
                }

                is ForegroundColorSpan -> {
                    model.isTextColor = true
                    model.textColorCode = span.foregroundColor
                }

                is BackgroundColorSpan -> {
                    model.isBgColor = true
                    model.bgColorCode = span.backgroundColor
                }
            }

            // Spans without any supported formatting are skipped.
            if (model.hasAnyFormatting()) {
                list.add(model)
            }
        }

        return mergeTextStyles(ArrayList(list))
    }

    // Merges styles covering the same range into one entry, repeating until none are left.
    private fun mergeTextStyles(list: ArrayList<TextStyleModel>): ArrayList<TextStyleModel> {
        // For each entry a, b is the first entry that isSameRange matches. A merge happens only
        // when b sits at another index; then a takes on b's flags and b is removed. For example,
        // with isSameRange matching equal bounds, [bold 0..5, red 0..5] merges at i = 1. The red
        // entry gains isBold, the bold entry is removed, and one entry is left.
        for ((i, a) in list.withIndex()) {
            val b = list.firstOrNull { it.isSameRange(a) }
            if (b != null && list.indexOf(b) != i) {
                if (b.isBold) a.isBold = true
                if (b.isItalic) a.isItalic = true
                if (b.isUnderline) a.isUnderline = true
                if (b.isMonospace) a.isMonospace = true
                if (b.isStrike) a.isStrike = true
                if (b.isLink) a.isLink = true
                // Boolean flags are ORed together. For colours and size, b's value replaces a's
                // whenever b has one.
                if (b.isTextColor) {
                    a.isTextColor = true
                    a.textColorCode = b.textColorCode
                }
                if (b.isBgColor) {
                    a.isBgColor = true
                    a.bgColorCode = b.bgColorCode
                }
                if (b.isTextSize) {
                    a.isTextSize = true
                    a.textSize = b.textSize
                }

                val newList = ArrayList(list)
                newList[i] = a
                newList.remove(b)
                // The scan restarts on the shorter copy after every merge. Each merge therefore
                // adds one recursive call, and the call that finds no pair returns the list.
                return mergeTextStyles(newList)
            }
        }
        return list
    }

    /**
     * Only these three MIME types map to an extension. importImages rejects any other type as not
     * supported.
     */
    private fun mimeToExtension(mimeType: String): String? {
        return when (mimeType) {
            "image/jpeg" -> "jpg"
            "image/png" -> "png"
            "image/webp" -> "webp"
            else -> null
        }
    }


    /**
     * Inserts the current field state as a new row, and the value insertNote returns becomes
     * noteId. isShowInitialItem tells the editor that the note is fresh.
     */
    private suspend fun createNewNote() {
        isShowInitialItem = true
        noteId = withContext(Dispatchers.IO) {
            notepadDao.insertNote(buildNoteModel())
        }
    }

    /**
     * Handles the picked URIs one at a time, because each IO block is awaited before the next
     * starts. Progress is posted after each one. For 3 URIs the values are (true, 0, 3), then
     * (true, 1, 3) through (true, 3, 3), and finally (false, 0, 0).
     */
    fun importImages(uriList: Array<Uri>) {
        viewModelScope.launch {
            progressData.value =
                ProgressModel(true, 0, uriList.size)

            val imageList: ArrayList<ImagesModel> = ArrayList()
            val errorList: ArrayList<SaveError> = ArrayList()

            for ((index, image) in uriList.withIndex()) {
                withContext(Dispatchers.IO) {
                    val imageName: String =
                        requireNotNull(DocumentFile.fromSingleUri(application, image)).name ?: "Unknown Image"
                    try {
                        rootFile = ImageSaver.getImagesDirectory(application)
                        requireNotNull(rootFile) { "rootFile is null" }

                        // Copy the picked image to a temporary file first.
                        val tempFile: File = File(rootFile, "Temp")
                        val fileInputStream: InputStream =
                            requireNotNull(application.contentResolver.openInputStream(image))

                        ImageSaver.copyStreamToFile(fileInputStream, tempFile)

                        // Only the bounds are decoded to learn the MIME type.
                        val options: BitmapFactory.Options = BitmapFactory.Options().apply {
                            inJustDecodeBounds = true
                        }
                        // With inJustDecodeBounds no bitmap is kept. outMimeType is filled only
                        // when the file decodes as an image, and stays null otherwise.
                        BitmapFactory.decodeFile(tempFile.path, options)

                        val mimeType: String? = options.outMimeType
                        if (mimeType == null) {
                            errorList.add(SaveError(imageName, "Invalid Image"))
                        } else {
                            val extension: String? = mimeToExtension(mimeType)
                            if (extension == null) {
                                errorList.add(SaveError(imageName, "Image Format Not Supported"))
                            } else {
                                val newName = UUID.randomUUID().toString() + "." + extension
                                // The stored name is a random UUID plus the extension, so two
                                // imports of the same picture get different files.
                                if (ImageSaver.renameFile(
                                        tempFile,
                                        newName
                                    )
                                ) imageList.add(
                                    ImagesModel(
                                        imageName = newName,
                                        mimeType = mimeType,
                                    )
                                )
                                else errorList.add(
                                    SaveError(
                                        imageName,
                                        "Not Rename Image"
                                    )
                                )
                            }
                        }
                    } catch (e: Exception) {
                        errorList.add(SaveError(imageName, "Unknown Error"))
                    }
                }
                progressData.value =
                    ProgressModel(true, index + 1, uriList.size)
            }
            progressData.value =
                ProgressModel(false, 0, 0)
            // Each image that could not be added is named with the reason.
            if (errorList.isNotEmpty()) {
                // Each failed image gets one line giving its name and reason, and all lines are
                // shown together in a long toast.
                Toast.makeText(application, errorList.joinToString("\n") { "${it.errorName}: ${it.desc}" }, Toast.LENGTH_LONG).show()
            }

            if (imageList.isNotEmpty()) {
                val state = ArrayList(imagesLiveData.value)
                val updatedList = state.plus(imageList)
                imagesLiveData.value = updatedList
                updateImageList()
            }
        }
    }

    /**
     * Has side effects: it replaces textStyles, may overwrite timestamp, and sets dateKey on first
     * use. Checklist rows with an empty listBody are left out of the model.
     */
    private fun buildNoteModel(): NotepadModel {
        textStyles = extractTextStyles(content)
        val newList: ArrayList<ListCheckedModel> = ArrayList()
        val rows = checkList.iterator()
        while (rows.hasNext()) {
            val row = rows.next()
            if (row.listBody.length > 0) {
                newList.add(row)
            }
        }
        if (autoTimestamp) {
            timestamp = if (delayMillis != 0L) {
                delayMillis
            } else {
                System.currentTimeMillis()
            }
        }
        val today = LocalDate.now()
        if (dateKey == 0L) {
            // Passes today's year, month as 1–12, and day of month.
            dateKey = calendar.calendarToMillis(today.year, today.monthValue, today.dayOfMonth)
        }
        return NotepadModel(
            id = noteId,
            actionType = noteType,
            saveType = saveType,
            noteTitle = title,
            saveTime = timestamp,
            noteBody = content.toString().trim(),
            checkedItems = newList,
            itemBG = backgroundData.value,
            isPinned = isPinned,
            styles = textStyles,
            labelList = labels,
            imagesList = imagesLiveData.value,
            textTypeFace = fontId,
            createdDate = dateKey,
            recorderList = recorders,
            isNoteChecked = flagLiveData.value,
        )
    }


    /**
     * When the note has content, it is written through insertNote under the current noteId. When
     * it has none, the row is deleted, unless quickSave is set, in which case the empty row is
     * kept.
     */
    suspend fun saveNoteInDatabase(quickSave: Boolean = false) {
        withContext(Dispatchers.IO) {
            if (hasContent()) {
                notepadDao.insertNote(buildNoteModel())
            } else {
                if (!quickSave) {
                    notepadDao.deleteById(noteId)
                }
            }
        }
    }

    /**
     * The callback gets false only when insertLabel throws SQLiteConstraintException. Any other
     * exception is not caught. The callback runs on viewModelScope's dispatcher after the IO work
     * ends.
     */
    fun addLabel(labelModel: LabelModel, complete: (Boolean) -> Unit) {
        viewModelScope.launch {
            var success = true
            try {
                withContext(Dispatchers.IO) {
                    labelDao.insertLabel(labelModel)
                }
            } catch (e: SQLiteConstraintException) {
                success = false
            }
            complete(success)
        }
    }

    /**
     * Deletes the row first, then each image file listed in imagesLiveData. No files are deleted
     * when rootFile is null.
     */
    suspend fun deleteNoteDatabase() {
        withContext(Dispatchers.IO) {
            notepadDao.deleteById(noteId)
        }
        if (imagesLiveData.value.isNotEmpty()) {
            val images = ArrayList(imagesLiveData.value)
            for (image in images) {
                val file = rootFile?.let { File(it, image.imageName) }
                if (file != null && file.exists()) {
                    file.delete()
                }
            }
        }
    }

    /**
     * Replaces the contents in place, so any code holding the labels list sees the change. Passing
     * labels itself empties it, because it is cleared before being copied.
     */
    fun replaceLabels(labelList: List<String>) {
        labels.clear()
        labels.addAll(labelList)
    }

    /**
     * Removal matches ImagesModel entries by equality. The list is updated and written to the row
     * before the files are deleted.
     */
    fun deleteImagesFromList(imagesList: ArrayList<ImagesModel>) {
        viewModelScope.launch {
            val newList = ArrayList(imagesLiveData.value)
            newList.removeAll(imagesList.toSet())
            imagesLiveData.value = newList
            updateImageList()
            imagesList.iterator()
                .forEach {
                    val file: File? = rootFile?.let { root -> File(root, it.imageName) }
                    if (file?.exists() == true) {
                        file.delete()
                    }
                }
        }
    }

    /**
     * Updates only the stored image list of the row at noteId. For a new note, this needs
     * addToDatabase to have set noteId first.
     */
    private suspend fun updateImageList() {
        withContext(Dispatchers.IO) {
            notepadDao.updateImages(noteId, images = imagesLiveData.value)
        }
    }

    /**
     * Replaces the contents in place, the same way replaceLabels does, so passing recorders itself
     * empties it.
     */
    fun replaceRecorders(recordersList: List<String>) {
        recorders.clear()
        recorders.addAll(recordersList)
    }
}
