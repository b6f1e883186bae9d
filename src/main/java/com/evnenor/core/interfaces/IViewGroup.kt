package com.evnenor.core.interfaces

import android.view.View
import callbacks.ObjectViewCallback

/**
 * A view that can host layers and expose its children by index.
 */
interface IViewGroup : IView {
    fun attachLayer(layer: ObjectViewCallback?)
    fun getChildAt(index: Int): View
}
