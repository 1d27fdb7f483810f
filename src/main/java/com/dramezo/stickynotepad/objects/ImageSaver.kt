/*
 * Stores image files: it finds or creates an Images folder under the app's first external media
 * directory, copies a stream into a file, and renames a file in place.
 */
package com.dramezo.stickynotepad.objects

import android.app.Application
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.nio.file.Files

object ImageSaver {
    /**
     * Consumes and closes the input stream as well as the file stream, so the caller cannot read
     * from it again.
     */
    fun copyStreamToFile(inputStream: InputStream, file: File) {
        val outputStream = FileOutputStream(file)
        inputStream.copyTo(outputStream)
        inputStream.close()
        outputStream.close()
    }

    fun makeDirectory(outputFile: File) {
        Files.createDirectory(outputFile.toPath())
    }

    /**
     * Returns null when the app has no external media directory. If creating the folder throws,
     * the error is only printed and the File is still returned, so it may not exist on disk.
     */
    fun getImagesDirectory(application: Application): File? {
        var externalImageDirectory: File? = null
        try {
            externalImageDirectory = application.externalMediaDirs.firstOrNull()?.let {
                File(it, "Images")
            }
            if (externalImageDirectory != null) {
                if (!externalImageDirectory.exists()) {
                    makeDirectory(externalImageDirectory)
                }
                else if (!externalImageDirectory.isDirectory) {
                    // A plain file is in the way; replace it with the directory
                    externalImageDirectory.delete()
                    makeDirectory(externalImageDirectory)
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
        return externalImageDirectory
    }

    /**
     * Keeps the parent directory and changes only the name. Files.move throws rather than
     * returning false, for example when a file with the new name already exists.
     */
    fun renameFile(file: File, newName: String): Boolean {
        val from = file.toPath()
        val to = from.resolveSibling(newName)
        Files.move(from, to)
        return true
    }
}
