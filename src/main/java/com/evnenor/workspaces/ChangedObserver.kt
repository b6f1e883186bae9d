/*
 * Adapts a plain function into a lifecycle Observer, passing each changed value straight through.
 */
package com.evnenor.workspaces

import androidx.lifecycle.Observer

private class ChangedObserver<T>(private val function: (T) -> Unit) : Observer<T> {
  override fun onChanged(value: T) = function(value)
}
