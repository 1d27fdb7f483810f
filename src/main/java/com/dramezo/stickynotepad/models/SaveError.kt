package com.dramezo.stickynotepad.models

/**
 * Error details on save
 */
class SaveError(
    val errorName: String,
    val desc: String
)
