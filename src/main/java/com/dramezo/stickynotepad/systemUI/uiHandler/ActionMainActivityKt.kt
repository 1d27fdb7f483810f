package com.dramezo.stickynotepad.systemUI.uiHandler

/**
 * Public, mutable and top-level, so any code can change it; starts at 0.
 */
var delayMillis: Long = 0L
