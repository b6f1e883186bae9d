/*
 * View model that answers whether a copy can be dragged by passing each call to the injected
 * helper.
 */
package com.evnenor.promactivinspire.viewmodel

import androidx.lifecycle.ViewModel
import com.evnenor.promactivinspire.IDragACopyHelper

class DragACopyViewModel(val dragACopyHelper: IDragACopyHelper) : ViewModel(), IDragACopyViewModel {

    fun canDragACopy():Boolean {
        return dragACopyHelper.isDragACopyAllowed()
    }
}
