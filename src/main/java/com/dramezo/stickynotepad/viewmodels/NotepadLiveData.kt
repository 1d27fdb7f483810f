/*
 * Keeps the value non-null from the start, so no read needs a null check.
 */
package com.dramezo.stickynotepad.viewmodels

import androidx.lifecycle.MutableLiveData

/**
 * A MutableLiveData that starts with a value and is never left without one, so value reads as
 * non-null.
 */
class NotepadLiveData<T>(initial: T) : MutableLiveData<T>(initial) {
    /**
     * The Java getter is nullable; the unchecked cast gives callers a plain T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getValue(): T = super.getValue() as T
}
