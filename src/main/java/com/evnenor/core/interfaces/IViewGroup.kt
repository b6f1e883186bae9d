/*
 * A view contract that adds attaching an optional layer callback and getting a child view by
 * index.
 */
package com.evnenor.core.interfaces

import android.view.View

interface IViewGroup : IView {
    fun attachLayer(layer: (() -> Unit)?)
    fun getChildAt(index: Int): View
}
