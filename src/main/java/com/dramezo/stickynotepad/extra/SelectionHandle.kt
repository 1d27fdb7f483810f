package com.dramezo.stickynotepad.extra

// Wraps a value so that it is handed to a consumer only once
class SelectionHandle<out T>(private val value: T) {

    private var handled = false

    fun consume(method: (T) -> Unit) {
        // handled is set after method returns, so if method throws, the next consume retries.
        if (!handled) {
            method(value)
            handled = true
        }
    }
}
