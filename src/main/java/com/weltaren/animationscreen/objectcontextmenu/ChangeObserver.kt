/*
 * Adapts a plain callback into an androidx Observer, passing each changed value straight through.
 */
package com.weltaren.animationscreen.objectcontextmenu

import androidx.lifecycle.Observer

internal class ChangeObserver(private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        callback.invoke(value)
    }
}
