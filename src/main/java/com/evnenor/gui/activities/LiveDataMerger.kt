/*
 * Combines two LiveData sources into one. Each emission is stored, then mergeFunction runs with it
 * and the last value from the other side, which stays null until that side first emits. For
 * example, left 1 then right "a" yields merge(1, null), then merge(1, "a").
 */
package com.evnenor.gui.activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class LiveDataMerger<M, T, K>(
  liveDataL: LiveData<T>,
  liveDataR: LiveData<K>,
  private val mergeFunction: (left: T?, right: K?) -> M
) : MediatorLiveData<M>() {
  private var lastLeft: T? = null
  private var lastRight: K? = null

  /**
   * init calls super.addSource because the overrides below throw, which fixes the two sources for
   * the object's lifetime.
   */
  init {
    super.addSource(liveDataL) { onLeftChanged(it) }
    super.addSource(liveDataR) { onRightChanged(it) }
  }

  private fun onLeftChanged(newValue: T?) {
    lastLeft = newValue
    value = mergeFunction(newValue, lastRight)
  }

  private fun onRightChanged(newValue: K?) {
    lastRight = newValue
    value = mergeFunction(lastLeft, newValue)
  }


  override fun <S : Any?> removeSource(toRemote: LiveData<S?>) {
    throw UnsupportedOperationException()
  }

  override fun <S : Any?> addSource(source: LiveData<S?>, onChanged: Observer<in S?>) {
    throw UnsupportedOperationException()
  }
}
