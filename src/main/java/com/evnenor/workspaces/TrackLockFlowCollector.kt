/*
 * Collector that maps each track-editor state to two lock flags; values that are not
 * ITrackEditor.State throw at the cast.
 */
package com.evnenor.workspaces

import com.weltaren.whiteboard.sdk.api.recording.editor.ITrackEditor

import kotlinx.coroutines.flow.FlowCollector

class TrackLockFlowCollector<T>(private val downstream: FlowCollector<List<Boolean>>) :
    FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as ITrackEditor.State
        // The canvas flag comes first, so a locked canvas track with an unlocked audio track emits
        // [true, false].
        downstream.emit(listOf(state.isCanvasTrackLocked, state.isAudioTrackLocked))
    }
}
