/*
 * Contract for the text tool view model: current text color, data and error event streams, and
 * sticky-note insertion.
 */
package com.weltaren.animationscreen.tools.texttool.viewmodels

import androidx.lifecycle.MutableLiveData
import com.evnenor.analytics.ErrorData
import com.weltaren.whiteboard.sdk.api.common.Color

interface ITextToolViewModel {
    fun getTextColor(): Color
    fun getDataEvent(): MutableLiveData<Boolean>
    fun getErrorEvent(): MutableLiveData<ErrorData>
    fun insertStickyNote()
}
