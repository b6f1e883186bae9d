/*
 * Eraser visibility managers take one listener, possibly null, for the visibility reached on each
 * next frame.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces


interface IEraserVisibilityTrackManager {

    fun setPlayingListener(listener: IonNextFrameVisibilityListener?)
}
