package com.dramezo.stickynotepad.viewmodels

import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters
import com.dramezo.stickynotepad.models.ImagesModel
import kotlin.jvm.internal.Ref

/**
 * Полностью удаляет все заметки из базы данных, которые помечены как удалённые.
 *
 * - Записывает список ID удалённых заметок в [deletedNoteIds]
 * - Собирает все изображения, связанные с ними, в [deletedImages]
 * - Удаляет записи из базы по [SaveType.DELETE]
 */
internal suspend fun NotepadViewModel.deleteAllNotes(
    deletedImages: ArrayList<ImagesModel>,
    deletedNoteIds: Ref.ObjectRef<LongArray>
) {
    // Получает ID всех удалённых заметок и записывает их в ссылку
    deletedNoteIds.element = notepadDao.getDeletedNoteIds()
    // Получаем все JSON-списки с изображениями удалённых заметок
    val deletedImagesJsonLists = notepadDao.getDeletedImagesLists()
    // Конвертируем JSON в список ImagesModel и добавляем в итоговый список
    deletedImagesJsonLists.forEach { json ->
        val imagesModelList = DatabaseConverters.imageListFromJson(json)
        // Appends without clearing, so entries already in the caller's list stay. Ids and image
        // lists must be read before the rows are deleted below, because they cannot be queried
        // afterwards.
        deletedImages.addAll(imagesModelList)
    }
    // Позволяет удалить заметки из бд
    notepadDao.deleteBySaveType(SaveType.DELETE)
}
