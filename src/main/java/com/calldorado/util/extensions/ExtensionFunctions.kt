/*
 * Reads the keyguard state and returns whether a secure lock is set, then whether the screen is
 * locked right now.
 */
package com.calldorado.util.extensions

import android.app.KeyguardManager
import android.content.Context

fun Context.checkLockScreenStatus(): Pair<Boolean, Boolean> {
    val keyguardManager: KeyguardManager = getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
    val hasPin = keyguardManager.isKeyguardSecure
    val isLocked = keyguardManager.isKeyguardLocked

    return Pair(hasPin, isLocked)
}
