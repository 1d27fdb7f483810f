package com.dramezo.stickynotepad.viewmodels

import android.net.Uri
import com.dramezo.stickynotepad.backup.ZipBackup
import com.dramezo.stickynotepad.dbHelper.DatabaseConverters
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.ProgressModel
import kotlinx.coroutines.delay
import java.io.FileOutputStream
import java.util.zip.ZipOutputStream

/**
 * Создаёт резервную копию базы данных и всех изображений, сохраняя их в указанный URI.
 */
internal suspend fun NotepadViewModel.exportZipBackup(uri: Uri) {
    // Открываем поток вывода и обрезаем файл
    val output = requireNotNull(
        context.contentResolver.openOutputStream(uri)
    )
    // truncate needs the file channel, so the target must be a FileOutputStream or the cast
    // throws.
    output as FileOutputStream
    // Clears old bytes when overwriting a longer existing file.
    output.channel.truncate(0)
    // Создаём ZIP-архив для записи
    val zip = ZipOutputStream(output)
    // Гарантируем, что все изменения в базе записаны на диск
    database.checkpoint()
    // Записываем саму базу данных в архив
    ZipBackup.writeDatabase(context, zip)
    // Пауза в одну секунду
    delay(1000)
    // Список всех изображений, которые будут включены в архив
    val allImages = arrayListOf<ImagesModel>()
    // Собираем все JSON-строки с изображениями из базы
    notepadDao.getAllImagesLists()
        .forEach{ allImages.addAll(DatabaseConverters.imageListFromJson(it)) }
    // LiveData для отслеживания прогресса
    val progress = backupProgress()
    // Пишем каждое изображение и после каждого сообщаем прогресс, даже при ошибке
    allImages.forEachIndexed { index, image ->
        try {
            // A failing image is skipped, and the rest are still written.
            ZipBackup.writeImage(zip, imageDir, image)
        } catch (_: Exception) {
        } finally {
            // Posted in finally, so the counter always reaches the total. Three images post 1/3,
            // 2/3, 3/3.
            progress.postValue(ProgressModel(true, index + 1, allImages.size))
        }
    }
    // Closing writes the ZIP central directory that readers need.
    zip.close()
}
