/*
 * Restores a zip backup by copying the archive to the cache, opening its embedded database
 * read-only and turning it into note and label lists, then copying each referenced image into the
 * image directory under a fresh name. Notes and labels are inserted only after every image is
 * handled, so the stored notes carry the new image names.
 */
package com.dramezo.stickynotepad.viewmodels

import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import com.dramezo.stickynotepad.models.ProgressModel
import com.dramezo.stickynotepad.objects.ImageSaver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

internal suspend fun importZipBackup(model: NotepadViewModel, uri: Uri, cacheDir: File) {
    withContext(Dispatchers.IO) {
        val inputStream = model.context.contentResolver.openInputStream(uri)
        requireNotNull(inputStream)
        
        // The archive is copied to a file because ZipFile reads from a file rather than from a
        // stream.
        val tempZip = File(cacheDir, "TEMP.zip")
        ImageSaver.copyStreamToFile(inputStream, tempZip)
        
        val zipFile = ZipFile(tempZip)
        val nameDB = "NotepadDatabase"
        val entryDB = zipFile.getEntry(nameDB)
        val tempDB = File(cacheDir, nameDB)
        ImageSaver.copyStreamToFile(zipFile.getInputStream(entryDB), tempDB)
        
        val database = SQLiteDatabase.openDatabase(tempDB.path, null, SQLiteDatabase.OPEN_READONLY)
        val curLabels = database.query("LabelModel", null, null, null, null, null, null)
        val curNotes = database.query("NotepadModel", null, null, null, null, null, null)
        
        val backupLabelList = model.cursorToList(curLabels, model::convertCurToLabel)
        val backupNoteList = model.cursorToList(curNotes, model::convertCurToNote)
        // Both cursors are read into lists before the database is closed.
        database.close()
        
        delay(1000)
        
        var totalImages = 0
        for (note in backupNoteList) {
            totalImages += note.imagesList.size
        }
        
        // Starts at 1 so the first post reads 1 of the total; with 3 images the posts are 1/3, 2/3
        // and 3/3.
        var processedImages = 1
        var imageName: String
        var entry: ZipEntry?
        var file: File
        
        for (note in backupNoteList) {
            for (image in note.imagesList) {
                try {
                    imageName = image.imageName
                    entry = zipFile.getEntry("Images/${imageName}")
                    if (entry != null) {
                        val ext = imageName.substringAfterLast(".")
                        // For example, photo.png becomes a random UUID followed by .png; assigning
                        // it to image.imageName makes the inserted note refer to the copied file.
                        val newName = "${UUID.randomUUID()}.$ext"

                        file = File(model.imageDir, newName)
                        image.imageName = newName
                        ImageSaver.copyStreamToFile(zipFile.getInputStream(entry), file)
                    }
                } catch (ex : Exception) {
                    // an image that cannot be restored is skipped
                } finally {
                    // Runs for every image, including missing entries and failed copies, so the
                    // progress count still reaches the total.
                    model.restoreProgress().postValue(ProgressModel(true, processedImages, totalImages))
                    processedImages++
                }
            }
        }
        zipFile.close()
        model.notepadDao.insertNotesAndLabels(model.database, backupNoteList, backupLabelList)
    }
}
