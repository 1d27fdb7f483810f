/*
 * Pairs a note id with a list of label name strings.
 */
package com.dramezo.stickynotepad.models

class LabelsInSaveNotes(
    val noteId: Long,
    val labelList: List<String>
)
