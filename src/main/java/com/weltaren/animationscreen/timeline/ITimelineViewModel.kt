package com.weltaren.animationscreen.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.weltaren.whiteboard.sdk.api.common.Range

/**
 * Timeline state is exposed as untyped LiveData, so observers must know each payload type
 * themselves. Operations such as the deletes and smooth report their outcome as a Boolean.
 */
interface ITimelineViewModel {
    val updatesLiveData: LiveData<*>?

    val editorTracksLiveData: MutableLiveData<*>?

    val lockStateLiveData: MutableLiveData<*>?

    val loadingLiveData: MutableLiveData<*>?

    val selectionLiveData: MutableLiveData<*>?

    val cursorLiveData: MutableLiveData<*>?

    fun setUpdateEditorTracksOnChange(shouldUpdate: Boolean)

    fun setAutoScroll(autoScroll: Boolean)

    val isFrameSelected: Boolean

    val isSubtrackSelected: Boolean

    val isPlaying: Boolean

    fun deleteSubtrack(): Boolean

    fun deleteToTheEnd(): Boolean

    /**
     * When shouldCompressTime is set, the deleted span is presumably closed up instead of left
     * empty.
     */
    fun deleteIn(frameRange: Range<Int>, shouldCompressTime: Boolean): Boolean

    fun smooth(frameRange: Range<Int>): Boolean

    var isTrackLocked: Boolean

    fun getIsTimelineEmpty(): Boolean
}
