package com.dramezo.stickynotepad.viewmodels

import android.net.Uri

import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream

/** True once the file is written; false, with the target untouched, when there is no file. */
internal fun writeFileUriToSaveStream(model: NotepadViewModel, uri: Uri) =
  try {
    val tempFile = requireNotNull(model.currentFile)
    val outputStream = model.context.contentResolver.openOutputStream(uri) as FileOutputStream
    // Truncate first, because copyTo writes from the start and a longer old file would keep its
    // trailing bytes.
    outputStream.channel.truncate(0)
    val inputStream: InputStream = FileInputStream(tempFile)
    inputStream.copyTo(outputStream)
    inputStream.close()
    outputStream.close()
    true
  } catch (e: IllegalArgumentException) {
    false
  }
