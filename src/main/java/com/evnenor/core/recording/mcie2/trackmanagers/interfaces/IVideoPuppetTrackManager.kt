/*
 * A multimedia manager that is also a graphic manager and adds only a way to stop playback.
 */
package com.evnenor.core.recording.mcie2.trackmanagers.interfaces

interface IVideoPuppetTrackManager : IMultimediaPuppetTrackManager, IMCGraphicTrackManager {

    fun stopPlayback()
}
