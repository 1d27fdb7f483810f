package com.dramezo.stickynotepad.systemUI.uiHandler

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

// Wraps a function as a LiveData observer; two adapters are equal when they wrap the same function.
internal class ObserverFunctionAdapter constructor(private val function: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) = function.invoke(value)

    override fun equals(other: Any?): Boolean {
        // Both interfaces are required, so a new wrapper around the same function equals an
        // existing one.
        return if (other !is Observer<*> || other !is FunctionAdapter) false else getFunctionDelegate() == other.functionDelegate
    }

    /**
     * Hashes the delegate, matching equals.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
