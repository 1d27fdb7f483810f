package com.dramezo.stickynotepad.systemUI.uiHandler

/**
 * The date the editor was opened for ("selectedDate", from the calendar), 0 for none: the editor
 * writes it and ActionViewModel dates an edited note with it.
 */
var delayMillis: Long = 0L
