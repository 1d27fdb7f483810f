package com.dramezo.stickynotepad.viewmodels

import androidx.lifecycle.LiveData
import com.dramezo.stickynotepad.models.NotepadInterface
import com.dramezo.stickynotepad.models.NotepadModel

class FragmentLiveData (
    liveDataValue: LiveData<List<NotepadModel>>
) : LiveData<List<NotepadInterface>>() {
    init {
        // Mirror every update of the source LiveData into this one
        liveDataValue.observeForever {
            // List is covariant, so a model list is stored directly as an interface list.
            value = it
        }
    }
}
