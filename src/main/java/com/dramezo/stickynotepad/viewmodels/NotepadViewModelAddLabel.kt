package com.dramezo.stickynotepad.viewmodels

import android.database.sqlite.SQLiteConstraintException
import androidx.lifecycle.viewModelScope
import com.dramezo.stickynotepad.models.LabelModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Добавляет новую метку в базу данных.
 *
 * Выполняет вставку метки в фоновом потоке (`Dispatchers.IO`). Если вставка нарушает ограничение базы,
 * ловит [SQLiteConstraintException] и продолжает работу.
 *
 * @param label Новая метка, которую нужно сохранить.
 * @param onResult Колбэк, возвращающий true, если вставка прошла успешно, иначе false.
 */
fun NotepadViewModel.addLabel(
    label: LabelModel,
    onResult: (Boolean) -> Unit
) {
    // Runs in viewModelScope, so if the ViewModel is cleared first, onResult is never called.
    viewModelScope.launch {
        val success = try {
            withContext(Dispatchers.IO) {
                labelDao.insertLabel(label)
            }
            true
        } catch (e: SQLiteConstraintException) {
            false
        }
        // Called after withContext returns, back on the scope's dispatcher.
        onResult(success)
    }
}
