/*
 * Room data-access interface for the label table. Its two transactional helpers update the label
 * lists of affected notes through the note DAO and then change the label row itself. Because of
 * @Transaction, the note and label changes commit together.
 */
package com.dramezo.stickynotepad.dbHelper.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.dramezo.stickynotepad.dbHelper.NotepadDatabase
import com.dramezo.stickynotepad.models.LabelModel
import com.dramezo.stickynotepad.models.LabelsInSaveNotes

@Dao
interface NotepadLabelDao {

    @Insert
    fun insertLabel(note: LabelModel)

    /**
     * Labels whose key already exists are skipped rather than failing the batch.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertLabels(labels: List<LabelModel>)

    /**
     * LiveData that re-emits the sorted names whenever the label table changes.
     */
    @Query("SELECT labelName FROM LabelModel ORDER BY labelName")
    fun getAllLabelNames(): LiveData<List<String>>


    /**
     * Blocking variant returning a snapshot of the names.
     */
    @Query("SELECT labelName FROM labelmodel ORDER BY labelName")
    fun getAllLabelNamesArray(): Array<String>

    @Query("UPDATE LabelModel SET labelName = :newData WHERE labelName = :oldData")
    suspend fun renameLabel(oldData: String, newData: String)


    @Transaction
    suspend fun renameLabelInNotes(database: NotepadDatabase, oldName: String, newName: String) {
        // Uses getNotesByLabel so notes whose labels only contain oldName as a substring stay
        // untouched.
        val notesToUpdate = database.getNotepadDao().getNotesByLabel(oldName)
        val labelListInSaveNotes = notesToUpdate.map { note ->
            val updatedLabels = note.labelList.toMutableList().apply {
                // remove drops only the first occurrence, and add appends to the end. For example,
                // ["Work","Home"] renamed Work→Job becomes ["Home","Job"].
                remove(oldName)
                add(newName)
            }
            LabelsInSaveNotes(note.id, updatedLabels)
        }
        // Notes are rewritten before the label row is renamed, both inside the same transaction.
        database.getNotepadDao().updateLabelsInNotes(labelListInSaveNotes)
        database.notepadLabelDao().renameLabel(oldName, newName)
    }

    @Query(value = "DELETE FROM LabelModel WHERE labelName = :name")
    suspend fun deleteLabel(name: String)

    @Transaction
    suspend fun deleteLabelFromNotes(database: NotepadDatabase, label: String) {
        // Only exact matches are affected. Each note loses the first occurrence of label, and then
        // the label row is deleted.
        val notesWithLabel = database.getNotepadDao().getNotesByLabel(label)
        val labelListInSaveNotes = notesWithLabel.map { note ->
            val updatedLabels = note.labelList.toMutableList().apply { remove(label) }
            LabelsInSaveNotes(note.id, updatedLabels)
        }
        database.getNotepadDao().updateLabelsInNotes(labelListInSaveNotes)
        database.notepadLabelDao().deleteLabel(label)
    }
}
