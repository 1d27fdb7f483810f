/*
 * Room data-access interface for the note table, covering listing, search, label filtering, bulk
 * updates, trash handling and image-list lookups. Several reads are returned as LiveData that
 * re-emits when the table changes, and others are plain blocking or suspend calls. Label and
 * keyword searches work in two stages. A broad SQL LIKE query selects candidate rows, and a Kotlin
 * filter mapped over the LiveData keeps only real matches. The transactional helper writes through
 * the DAOs obtained from the passed database, so those writes commit or roll back together.
 */
package com.dramezo.stickynotepad.dbHelper.dao

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import androidx.room.Update
import androidx.sqlite.db.SupportSQLiteQuery
import com.dramezo.stickynotepad.allEnum.ItemBG
import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.models.ImagesModel
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.LabelsInSaveNotes
import com.dramezo.stickynotepad.models.NotepadModel

@Dao
interface NotepadDao {

    /**
     * Unchecked notes (isNoteChecked false sorts first) come before checked ones, then pinned
     * before unpinned, then newest saveTime first. For example, an unchecked unpinned note is
     * listed above a checked pinned one.
     */
    @Query("SELECT * FROM NotepadModel WHERE saveType = :saveType ORDER BY isNoteChecked ASC, isPinned DESC, saveTime DESC")
    fun observeNotesBySaveType(saveType: SaveType): LiveData<List<NotepadModel>>

    @Query("SELECT * FROM NotepadModel WHERE saveType = :saveType ORDER BY isNoteChecked ASC, isPinned DESC, saveTime DESC")
    fun getNotesLiveBySaveType(saveType: SaveType): LiveData<List<NotepadModel>>

    @Query(
        "SELECT * FROM NotepadModel " +
                "WHERE createdDate = :time AND saveType = :saveType " +
                "ORDER BY isNoteChecked ASC, isPinned DESC, saveTime DESC"
    )
    /**
     * Blocking call that Room rejects on the main thread by default. createdDate is compared for
     * exact equality, so time must equal the stored value.
     */
    fun getNotesByDateAndType(
        time: Long,
        saveType: SaveType
    ): List<NotepadModel>

    /**
     * The substring match on the stored label text is only a prefilter. A search for "Work" also
     * returns a note labelled "Homework", which the caller's filter then drops.
     */
    @Query(
        "SELECT * FROM NotepadModel " +
                "WHERE saveType = :saveType AND labelList LIKE '%' || :label || '%' " +
                "ORDER BY isPinned DESC, saveTime DESC"
    )
    fun getNotesLiveByLabelAndType(
        label: String,
        saveType: SaveType
    ): LiveData<List<NotepadModel>>

    /**
     * Returns the row id of the inserted or replacing row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE) // Replaces on conflict
    fun insertNote(note: NotepadModel): Long

    /**
     * Uses the default conflict strategy, so a duplicate key fails the whole call.
     */
    @Insert
    fun insertNotes(notes: List<NotepadModel>)

    @Query("SELECT * FROM NotepadModel WHERE id = :id")
    fun getNoteById(id: Long): NotepadModel?

    @Query("UPDATE NotepadModel SET isPinned = :pinned WHERE id IN (:ids)")
    suspend fun updatePinned(ids: LongArray, pinned: Boolean)

    @Query("UPDATE NotepadModel SET saveType = :saveType WHERE id IN (:ids)")
    suspend fun updateSaveTypeByIds(ids: LongArray, saveType: SaveType)

    @Query(value = "UPDATE NotepadModel SET itemBG = :newBg WHERE id IN (:id)")
    fun updateItemBg(id: LongArray, newBg: ItemBG)

    @Query(value = "UPDATE NotepadModel SET labelList = :newList WHERE id = :id")
    suspend fun updateLabelList(id: Long, newList: List<String>)

    /**
     * Partial-entity update: each LabelsInSaveNotes row updates only its own columns on the note
     * with the matching primary key.
     */
    @Update(entity = NotepadModel::class)
    suspend fun updateLabelsInNotes(labelList: List<LabelsInSaveNotes>)

    @Query("SELECT * FROM NotepadModel WHERE labelList LIKE '%' || :label || '%'")
    suspend fun queryNotesByLabel(label: String): List<NotepadModel>

    // The LIKE query also matches partial names, so keep only exact label matches
    suspend fun getNotesByLabel(label: String): List<NotepadModel> {
        val notes = queryNotesByLabel(label)
        return notes.filter { it.labelList.contains(label) }
    }

    /**
     * The returned LiveData re-runs the exact label filter on each emission of the prefiltered
     * query.
     */
    fun getNotesLiveByLabel(label: String): LiveData<List<NotepadModel>> {
        return getNotesLiveByLabelAndType(
            label,
            SaveType.ALL_NOTE
        ).map { list: List<NotepadModel> -> filterByLabel(label, list) }
    }

    /**
     * The SQL search is a prefilter, and matchesKeyword decides the final result.
     */
    fun getNotesLiveByKeyword(word: String): LiveData<List<NotepadModel>> {
        return searchAllNotes(word).map { list: List<NotepadModel> -> filterByKeyword(word, list) }
    }

    /**
     * These trash queries match the saveType column against the literal text 'DELETE'.
     */
    @Query("SELECT COUNT(id) FROM NotepadModel WHERE saveType = 'DELETE'")
    suspend fun countDeleted(): Int

    @Query("SELECT id FROM NotepadModel WHERE saveType = 'DELETE'")
    suspend fun getDeletedNoteIds(): LongArray

    @Query("SELECT imagesList FROM NotepadModel WHERE saveType = 'DELETE'")
    suspend fun getDeletedImagesLists(): List<String>

    /**
     * The list must be converted to the column's stored form, and the read queries return that
     * form as a String.
     */
    @Query("UPDATE NotepadModel SET imagesList = :images WHERE id = :id")
    suspend fun updateImages(id: Long, images: List<ImagesModel>)

    /**
     * Removes every note with the given saveType, whatever its other fields.
     */
    @Query("DELETE FROM NotepadModel WHERE saveType = :newSaveType")
    suspend fun deleteBySaveType(newSaveType: SaveType)

    @Query("DELETE FROM NotepadModel WHERE id = :deleteID")
    suspend fun deleteById(deleteID: Long)


    @Query("DELETE FROM NotepadModel WHERE id IN (:ids)")
    suspend fun deleteByIds(ids: LongArray)

    /**
     * Both inserts run in one transaction. If either fails, no notes or labels from this call
     * remain.
     */
    @Transaction
    suspend fun insertNotesAndLabels(
        database: NotepadDatabase,
        listNotes: List<NotepadModel>,
        labels: List<LabelModel>
    ) {
        database.getNotepadDao().insertNotes(listNotes)
        database.notepadLabelDao().insertLabels(labels)
    }

    @Query("SELECT imagesList FROM NotepadModel")
    fun getAllImagesLists(): List<String>

    /**
     * Searches only ALL_NOTE notes, in title, body, checklist text and labels. SQLite LIKE ignores
     * case only for ASCII letters.
     */
    @Query("SELECT * FROM NotepadModel WHERE saveType = 'ALL_NOTE' AND (noteTitle LIKE '%' || :word || '%' OR noteBody LIKE '%' || :word || '%' OR checkedItems LIKE '%' || :word || '%' OR labelList LIKE '%' || :word || '%') ORDER BY isPinned DESC, saveTime DESC")
    fun searchAllNotes(word: String): LiveData<List<NotepadModel>>

    /**
     * ignoreCase here also folds non-ASCII letters. For checked items only listBody counts, so a
     * LIKE hit on other stored item text is dropped.
     */
    private fun matchesKeyword(note: NotepadModel, keyword: String): Boolean {
        return note.noteTitle.contains(keyword, ignoreCase = true) ||
                note.noteBody.contains(keyword, ignoreCase = true) ||
                note.labelList.any { it.contains(keyword, ignoreCase = true) } ||
                note.checkedItems.any { it.listBody.contains(keyword, ignoreCase = true) }
    }

    @Query("SELECT createdDate FROM NotepadModel WHERE saveType = :saveType")
    fun getCreatedDatesBySaveType(saveType: SaveType): List<Long>

    @RawQuery
    fun executeRawQuery(query: SupportSQLiteQuery): Int

    @Query("SELECT imagesList FROM NotepadModel WHERE id = :id")
    fun getImagesListById(id: Long): String

    /**
     * Exact, case-sensitive membership test, unlike the substring match in the SQL.
     */
    private fun filterByLabel(label: String, list: List<NotepadModel>): List<NotepadModel> {
        return list.filter { label in it.labelList }
    }

    private fun filterByKeyword(
        word: String,
        list: List<NotepadModel>
    ): List<NotepadModel> {
        return list.filter { matchesKeyword(it, word) }
    }
}
