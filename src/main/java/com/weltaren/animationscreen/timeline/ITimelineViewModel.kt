/*
 * Declares what a timeline screen works with: observable streams for updates, editor tracks, lock,
 * loading, selection and cursor state, plus flags for selection and playback, and editing commands
 * that act on the current frame or a frame range.
 */
package com.weltaren.animationscreen.timeline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.weltaren.whiteboard.sdk.api.common.Range
import com.weltaren.whiteboard.sdk.source.wrappers.TimeRate

/**
 * Timeline state is exposed as LiveData. Operations such as the deletes and smooth report their
 * outcome as a Boolean.
 */
interface ITimelineViewModel {
    /**
     * Only this stream is read-only; the other five streams are MutableLiveData, so holders of the
     * interface can also set values on them.
     */
    val updatesLiveData: LiveData<FileObject<*>>

    val editorTracksLiveData: MutableLiveData<TimeRate>

    val lockStateLiveData: MutableLiveData<Boolean>

    val loadingLiveData: MutableLiveData<Boolean>

    val selectionLiveData: MutableLiveData<Boolean>

    val cursorLiveData: MutableLiveData<Boolean>

    fun setUpdateEditorTracksOnChange(shouldUpdate: Boolean)

    fun setAutoScroll(autoScroll: Boolean)

    val isFrameSelected: Boolean

    val isSubtrackSelected: Boolean

    val isPlaying: Boolean

    fun deleteSubtrack(): Boolean

    fun deleteToTheEnd(): Boolean

    fun deleteIn(frameRange: Range<Int>, shouldCompressTime: Boolean): Boolean

    fun smooth(frameRange: Range<Int>): Boolean

    fun splitSubtracksAtCurrentFrame(): Boolean

    var isTrackLocked: Boolean

    fun getIsTimelineEmpty(): Boolean
}
