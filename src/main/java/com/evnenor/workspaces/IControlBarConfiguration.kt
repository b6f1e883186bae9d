/*
 * Extends the base toolbar configuration with one visibility query for each control bar element:
 * undo, redo, zoom, camera control, play, microphone, slide insertion, forward/rewind and record
 * mode.
 */
package com.evnenor.workspaces

interface IControlBarConfiguration : IBaseToolbarConfiguration {
    fun isUndoVisible(): Boolean
    fun isRedoVisible(): Boolean
    fun isZoomVisible(): Boolean
    fun isCameraControlVisible(): Boolean
    fun isPlayVisible(): Boolean
    fun isMicrophoneVisible(): Boolean
    fun isSlideInsertionVisible(): Boolean
    fun isForwardRewindVisible(): Boolean
    fun isRecordModeVisible(): Boolean
}
