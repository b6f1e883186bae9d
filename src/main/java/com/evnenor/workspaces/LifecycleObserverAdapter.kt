/*
 * Wraps a lambda as an androidx Observer that forwards each change to it; equality and hashing
 * follow the wrapped lambda alone.
 */
package com.evnenor.workspaces

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter(
    private val function: (data: Any?) -> Unit,
) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(data: Any?) {
        function(data)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean = other is Observer<*> &&
            other is FunctionAdapter &&
            function == other.functionDelegate

    /**
     * Kept consistent with equals, which compares only the delegate.
     */
    override fun hashCode(): Int = function.hashCode()
}
