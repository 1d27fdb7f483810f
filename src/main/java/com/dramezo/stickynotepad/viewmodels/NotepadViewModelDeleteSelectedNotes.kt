package com.dramezo.stickynotepad.viewmodels

import com.dramezo.stickynotepad.models.ImagesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Удаляет выбранные заметки из БД и все их изображения из памяти устройства.
 */
internal suspend fun NotepadViewModel.deleteSelectedNotes(
    deletedImages: ArrayList<ImagesModel>,
    deletedNoteIds: LongArray
){
    // Выполняет удаление из базы в фоновом потоке
    withContext(Dispatchers.IO) {
        // Rows go before files. Image names come from the caller's list, not from the rows.
        notepadDao.deleteByIds(deletedNoteIds)
    }
    // Проходит по всем изображениям и удаляет файлы с устройства
    for (image in deletedImages) {
        // Формируем путь к файлу
        val file = imageDir?.let { File(it, image.imageName) }
        // Удаляем, если файл существует
        if (file?.exists() == true) {
            // The delete result is ignored. If imageDir is null, no file is touched.
            file.delete()
        }
    }
}
