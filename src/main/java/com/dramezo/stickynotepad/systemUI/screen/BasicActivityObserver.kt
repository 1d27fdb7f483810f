/*
 * Turns a plain function into a LiveData observer that passes on each new value, with equality and
 * hashing tied to the wrapped function.
 */
package com.dramezo.stickynotepad.systemUI.screen

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Two observers wrapping the same function compare equal.
class BasicActivityObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun equals(other: Any?): Boolean {
        // Any other type, including a bare Observer, compares unequal.
        if (other is Observer<*> && other is FunctionAdapter) {
            return functionDelegate == other.functionDelegate
        }
        return false
    }

    /**
     * Hashes the delegate so observers that compare equal share a hash code.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

}
