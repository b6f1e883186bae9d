/*
 * Adapts a Kotlin function taking a nullable value into a LiveData Observer whose identity comes
 * from the wrapped function, not the wrapper.
 */
package com.weltaren.animationscreen.workspaces.controller

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: (T?) -> Unit) : Observer<T?>,
    FunctionAdapter {

    override fun getFunctionDelegate() = function

    /**
     * Two wrappers around the same function are equal and hash alike, since only the delegates are
     * compared.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

    override fun onChanged(value: T?) = function.invoke(value)
}
