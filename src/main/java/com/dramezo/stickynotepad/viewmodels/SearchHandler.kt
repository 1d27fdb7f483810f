/*
 * Republishes notes from the DAO as a list: each fetchSearchData call cancels the previous fetch
 * and detaches the shared observer from the old DAO LiveData, then attaches it to a new source
 * picked by the search word.
 */
package com.dramezo.stickynotepad.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

import com.dramezo.stickynotepad.allEnum.SaveType
import com.dramezo.stickynotepad.dbHelper.dao.NotepadDao
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.models.NotepadModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SearchHandler(
    private val coroutineScope: CoroutineScope,
    private val notepadDao: NotepadDao,
) : LiveData<List<NotepadInterface>>() {
    private var searchData: LiveData<List<NotepadModel>>? = null
    private var fetchJob: Job? = null
    private val dataObserver = Observer<List<NotepadModel>> { newData -> updateList(newData) }

    /**
     * Starts with an empty list, so observers get a value before the first fetch.
     */
    init {
        value = emptyList()
    }

    private fun updateList(newData: List<NotepadModel>) {
        value = newData
    }

    fun fetchSearchData(word: String) {
        fetchJob?.cancel()
        // Detached first, so results of the old query stop reaching value once a new word is
        // searched.
        searchData?.removeObserver(dataObserver)
        fetchJob =
            coroutineScope.launch {
                // An empty word falls back to all notes of SaveType.ALL_NOTE.
                if (word.isNotEmpty()) {
                    searchData = notepadDao.getNotesLiveByKeyword(word)
                    searchData?.observeForever(dataObserver)
                } else {
                    searchData = notepadDao.getNotesLiveBySaveType(SaveType.ALL_NOTE)
                    searchData?.observeForever(dataObserver)
                }
            }
    }
}
