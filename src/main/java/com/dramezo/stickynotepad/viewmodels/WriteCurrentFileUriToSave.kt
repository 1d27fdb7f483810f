package com.dramezo.stickynotepad.viewmodels

import android.app.Activity
import android.net.Uri

import com.dramezo.stickynotepad.R
import com.dramezo.stickynotepad.extension.showToast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun writeCurrentFileUriToSave(activity: Activity, model: NotepadViewModel, uri: Uri) {
  val written = withContext(Dispatchers.IO) {
    writeFileUriToSaveStream(model, uri)
  }
  // Back on the caller's context once the IO copy returns, so the toast is not shown from
  // Dispatchers.IO. It is shown only when the file was written.
  if (written) activity.showToast(R.string.o000OO)
}
