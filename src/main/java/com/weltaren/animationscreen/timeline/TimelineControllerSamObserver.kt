/*
 * Wraps a Kotlin function as a LiveData Observer whose equality and hash come from the wrapped
 * function, so two wrappers around one function count as the same observer.
 */
package com.weltaren.animationscreen.timeline

import androidx.lifecycle.Observer

import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class TimelineControllerSamObserver(private val function: (Any?) -> Unit): Observer<Any?>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> =
        function

    override fun equals(other: Any?): Boolean {
        return if (other !is Observer<*> || other !is FunctionAdapter) false else functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override fun onChanged(value: Any?) {
        function(value)
    }
}
