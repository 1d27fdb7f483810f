/*
 * Tracks which notes are selected, keyed by id, and publishes the count and an any-selected flag
 * through updateState after every add, remove or clear. Clearing can also emit the cleared ids
 * once, wrapped in a SelectionHandle so an observer consumes them a single time.
 */
package com.dramezo.stickynotepad.extra

import androidx.lifecycle.MutableLiveData
import com.dramezo.stickynotepad.models.NotepadModel
import com.dramezo.stickynotepad.viewmodels.NotepadLiveData

class NotesSelector {

    private val anySelected = NotepadLiveData(false)
    private val selectedNotes = hashMapOf<Long, NotepadModel>()
    /**
     * A live keys view of the map, not a copy, so it always reflects the current content;
     * getSelectedIds hands out this same view.
     */
    private val selectedIds = selectedNotes.keys
    private val clearedSelection = MutableLiveData<SelectionHandle<Set<Long>>>()
    private val selectedCount = NotepadLiveData(0)

    fun isAnySelected(): Boolean {
        return anySelected.value!!
    }

    fun addNote(id:Long, note:NotepadModel) {
        selectedNotes[id] = note
        updateState()
    }

    fun clearSelection(notify: Boolean) {
        // Copies the ids before clearing, because the keys view would be empty afterwards.
        val ids = HashSet(selectedIds)
        selectedNotes.clear()
        updateState()
        if (notify && selectedNotes.isEmpty()) {
            // clearedSelection is a plain MutableLiveData, so this setter must run on the main
            // thread.
            clearedSelection.value = SelectionHandle(ids)
        }
    }

    fun getFirstNote() : NotepadModel{
        // Throws NoSuchElementException when nothing is selected. Because of HashMap ordering,
        // "first" is not necessarily the first note added.
        return selectedNotes.values.first()
    }

    fun getSelectedIds(): Set<Long> {
        return selectedIds
    }

    fun getClearedSelection(): MutableLiveData<SelectionHandle<Set<Long>>> {
        return clearedSelection
    }

    fun getSelectedNotes(): HashMap<Long, NotepadModel> {
        return selectedNotes
    }

    fun getSelectedCount(): NotepadLiveData<Int> {
        return selectedCount
    }

    fun getAnySelected(): NotepadLiveData<Boolean> {
        return anySelected
    }

    fun updateState() {
        selectedCount.value = selectedNotes.size
        anySelected.value = selectedNotes.isNotEmpty()
    }

    fun removeNote(id: Long) {
        selectedNotes.remove(id)
        updateState()
    }

}
