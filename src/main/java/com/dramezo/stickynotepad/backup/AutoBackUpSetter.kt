/*
 * Runs as a WorkManager worker that writes a time-named zip of the note database and its images
 * into a document-tree folder the user picked. It reads the folder URI from NotepadPref, creates
 * the zip file there and wraps it in a ZipOutputStream. It checkpoints the database, then passes
 * that one stream to ZipBackup, first for the database entry and then for each image named in the
 * stored image lists.
 */
package com.dramezo.stickynotepad.backup

import android.app.Application
import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.extra.NotepadPref
import com.dramezo.stickynotepad.objects.ImageSaver
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.zip.ZipOutputStream

class AutoBackUpSetter(private val con: Context, workerParameters: WorkerParameters) : Worker(con, workerParameters) {

    override fun doWork(): Result {

        val application = con.applicationContext as Application
        val autoBackUpFolderPath = NotepadPref.getInstance(application).getAutoBackupData().value
        // When no folder has been saved, the worker writes nothing and still reports success.
        if (autoBackUpFolderPath != NotepadPref.blankKey) {
            val takenDocumentFile = requireNotNull(DocumentFile.fromTreeUri(application, Uri.parse(autoBackUpFolderPath)))
            if (takenDocumentFile.isDirectory) {
                // The name is the current time in yyyyMMdd HHmmss form plus a literal (Backup)
                // suffix; the quotes keep those letters from being read as pattern symbols.
                val backupFile = requireNotNull(takenDocumentFile.createFile("application/zip",SimpleDateFormat("yyyyMMdd HHmmss '(Backup)'", Locale.ENGLISH).format(System.currentTimeMillis())))
                val outputStream = ZipOutputStream(requireNotNull(application.contentResolver.openOutputStream(backupFile.uri)))
                val dataBase = NotepadDatabase.getDatabase(application)
                // The checkpoint must come before the copy, because writeDatabase reads only the
                // main database file.
                dataBase.checkpoint()
                ZipBackup.writeDatabase(application, outputStream)
                val folder = ImageSaver.getImagesDirectory(application)
                // A failing image is skipped so the rest of the backup still gets written
                dataBase.getNotepadDao().getAllImagesLists().asSequence().flatMap(DatabaseConverters::imageListFromJson).forEach {
                    try {
                        ZipBackup.writeImage(outputStream, folder, it)
                    } catch (e: Exception) {}
                }
                outputStream.close()
            }
        }
        return Result.success()
    }
}
