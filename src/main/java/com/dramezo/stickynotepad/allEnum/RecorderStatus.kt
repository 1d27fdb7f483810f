/*
 * Three plain states with no data or behaviour of their own.
 */
package com.dramezo.stickynotepad.allEnum

/**
 * State of the voice recorder in the editor.
 */
enum class RecorderStatus {
    IDLE, RECORDING, PAUSED
}
