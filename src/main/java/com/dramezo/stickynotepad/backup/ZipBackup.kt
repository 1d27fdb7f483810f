/*
 * Copies files into a caller-owned zip stream. The NotepadDatabase file goes in as an entry under
 * that name, and each image goes under an Images/ prefix. Each method opens and closes only its
 * own entry and input file.
 */
package com.dramezo.stickynotepad.backup

import android.app.Application
import com.dramezo.stickynotepad.models.ImagesModel
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

object ZipBackup {

    @Throws(IOException::class)
    fun writeDatabase(application: Application, zipOutputStream: ZipOutputStream) {
        zipOutputStream.putNextEntry(ZipEntry("NotepadDatabase"))
        val database = application.getDatabasePath("NotepadDatabase")
        val inputStream = FileInputStream(database)
        inputStream.copyTo(zipOutputStream)
        inputStream.close()
        zipOutputStream.closeEntry()
    }

    @Throws(IOException::class)
    fun writeImage(zipOutputStream: ZipOutputStream, folder: File?, imagesModel: ImagesModel) {
        val file = folder?.let { File(it, imagesModel.imageName) }
        // A null folder or a missing image file adds no entry instead of throwing.
        if (file != null && file.exists()) {
            zipOutputStream.putNextEntry(ZipEntry("Images/${imagesModel.imageName}"))
            val inputStream = FileInputStream(file)
            inputStream.copyTo(zipOutputStream)
            inputStream.close()
            zipOutputStream.closeEntry()
        }
    }
}
