/*
 * Manages the camera and size tracks of a 3D model puppet, on top of the graphic track handling
 * inherited from MCGraphicTrackManager. Each of the two tracks has a recorder, a player, a main
 * track and a container track. Most overrides call the superclass first and then pass the frame or
 * time on to the matching recorder or player. Per-track behaviour is keyed by the strings
 * "Camera3D" and "Size" in animationModes: setAnimationMode writes these entries, and
 * applyMixSubtracks, isPlayingMode and isInsertMode read them. The lateinit recorders and players
 * must be assigned before any override that touches them runs.
 */
package com.evnenor.core.recording.mcie2.trackmanagers

import com.evnenor.core.Modifier
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.interfaces.IModel3DPuppet
import com.evnenor.core.recording.IAnimationDeviceManager
import com.evnenor.core.recording.mcie2.trackmanagers.interfaces.IModel3DPuppetTrackManager
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.Camera3DTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.Camera3DTrackRecorder
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackPlayer
import com.evnenor.core.recording.mcie2.trackrecordersandplayers.SizeTrackRecorder
import com.evnenor.core.recording.mcie2.tracktypes.Camera3DFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCITrack
import com.evnenor.core.recording.mcie2.tracktypes.MCRange
import com.evnenor.core.recording.mcie2.tracktypes.MCSizeFrame
import com.evnenor.core.recording.mcie2.tracktypes.MCTrack
import com.evnenor.core.recording.mcie2.tracktypes.TrackName
import com.evnenor.core.services.SlideRecordingService
import com.evnenor.core.types.MCSize
import com.evnenor.utility.MathUtility
import com.evnenor.utility.TracksUtility
import java.util.EnumMap

class Model3DPuppetTrackManager(puppet: IGraphicPuppet<*>?) :
    MCGraphicTrackManager(puppet), IModel3DPuppetTrackManager {
    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException, which several overrides below rely on as a check.
     */
    lateinit var camera3DTrackRecorder: Camera3DTrackRecorder
    lateinit var camera3DTrackPlayer: Camera3DTrackPlayer

    /**
     * Main camera track: getModelTrack returns it, getSettings reports it under TrackNameCamera3D,
     * and removeTrack2 assigns it.
     */
    @JvmField
    var camera3DTrack: MCITrack? = null
    /**
     * Holds camera subtracks from mix recording until applyMixSubtracks merges them into
     * camera3DTrack; removeFramesAfter truncates it and onRangeChanged empties it.
     */
    @JvmField
    var camera3DTrackContainer: MCTrack? = null

    lateinit var sizeTrackRecorder: SizeTrackRecorder
    lateinit var sizeTrackPlayer: SizeTrackPlayer

    /**
     * Main size track, read and written through getSizeTrack2/setSizeTrack2 and the TrackNameSize
     * property.
     */
    @JvmField
    var sizeTrack2: MCITrack? = null
    /**
     * Size counterpart of camera3DTrackContainer; getRecordingTrack also returns it.
     */
    @JvmField
    var sizeTrackContainer: MCTrack? = null

    override fun getSizeTrack2(): MCITrack? {
        return sizeTrack2
    }

    override fun setSizeTrack2(track: MCITrack?) {
        sizeTrack2 = track
    }

    override fun getProperties(): Map<TrackName, Modifier<*>> {

        // Assumes the superclass returns an EnumMap, otherwise this cast throws
        // ClassCastException; the two entries are added to that same map.
        val map = super.getProperties() as EnumMap<TrackName, Modifier<*>>
        map[TrackName.TrackNameSize] = TrackModifier(
            { getSizeTrack2() },
            { track: MCITrack? -> setSizeTrack2(track) })

        // Reads through getModelTrack and writes through removeTrack2, so both sides of this
        // modifier act on camera3DTrack.
        map[TrackName.TrackNameCamera3D] =
            TrackModifier(
                { getModelTrack() },
                { track: MCITrack? -> removeTrack2(track) })
        return map
    }

    override fun getSettings(): Map<TrackName, MCITrack?> {
        // Same EnumMap assumption as in getProperties.
        val map = super.getSettings() as EnumMap<TrackName, MCITrack?>
        map[TrackName.TrackNameSize] = sizeTrack2
        map[TrackName.TrackNameCamera3D] = camera3DTrack
        return map
    }

    override fun getModelTrack(): MCITrack? = camera3DTrack

    fun applyMixSubtracks(
        frame: Int,
        name: String,
        track: MCITrack?,
        trackContainer: MCTrack?
    ) {
        val mode = animationModes[name]
        // Only mix recording merges; any other mode, or a name missing from animationModes, leaves
        // both tracks untouched.
        if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording) {
            val tempTrack: MCITrack = MCTrack(trackContainer)
            if (tempTrack.subtracksCount > 0) {
                // The removed span runs from the first container subtrack's offset up to frame:
                // offset 10 and frame 25 give MCRange(10, 15). Those frames are cleared from track
                // before the container's subtracks are inserted in range order.
                val offset = tempTrack.getSubtrack(0).range.offset
                val range = MCRange(offset, frame - offset)
                if (track != null) {
                    track.removeRange(range)
                }
                for (subtrack in tempTrack.subtrackList) {
                    if (track != null) {
                        track.addSubtrackWithRangeOrder(subtrack)
                    }
                }
            }
            // The container's initial frame, as read through tempTrack, is handed to track, and
            // then the container's own initial frame is set to null.
            if (tempTrack.initialFrame != null) {
                if (track != null) {
                    track.initialFrame = tempTrack.initialFrame
                }
                if (trackContainer != null) {
                    trackContainer.initialFrame = null
                }
            }
        }
    }

    override fun setFrameEnabled(frame: Long, visible: Boolean) {
        super.setFrameEnabled(frame, visible)
        // The Long frame is narrowed to Int, so values outside the Int range wrap around.
        applyMixSubtracks(frame.toInt(), "Camera3D", camera3DTrack, camera3DTrackContainer)
        applyMixSubtracks(frame.toInt(), "Size", sizeTrack2, sizeTrackContainer)
    }

    override fun setKeyFrame(frame: Long, visible: Boolean) {
        super.setKeyFrame(frame, visible)
        camera3DTrackPlayer.seek(frame, visible)
        sizeTrackPlayer.seek(frame, visible)
    }

    override fun setFrameVisible(frame: Long, visible: Boolean) {
        super.setFrameVisible(frame, visible)
        camera3DTrackPlayer.start(frame)
        sizeTrackPlayer.start(frame)
    }

    override fun getRecordingTrack(): MCTrack? = sizeTrackContainer

    override fun setAnimationMode(mode: IAnimationDeviceManager.AnimationModeType) {
        super.setAnimationMode(mode)
        val location = TracksUtility.findFrameLocation(
            sizeTrack2,
            (slideRecordingService as SlideRecordingService).currentPosition,
            MCTrackManager.FrameBeforeOrAfter.Before
        )
        val substituteMode: IAnimationDeviceManager.AnimationModeType
        // While playing during a mix recording, a size that no longer matches the last recorded
        // size frame turns the size part into mix recording, so the change is captured. The camera
        // part keeps the requested mode. A located frame that is not an MCSizeFrame makes the cast
        // throw.
        if (mode == IAnimationDeviceManager.AnimationModeType.AnimationModePlayingDuringMixRecording && !TracksUtility.isSizeFrameEqual(
                location.frame as MCSizeFrame,
                sizeTrackRecorder.createFrame(null, (slideRecordingService as SlideRecordingService).currentPosition) as MCSizeFrame?
            )
        ) {
            substituteMode = IAnimationDeviceManager.AnimationModeType.AnimationModeMixRecording
        } else {
            substituteMode = mode
        }
        animationModes["Size"] = substituteMode
        animationModes["Camera3D"] = mode
        // Runs the mix merge for both parts at the current position right after the modes change.
        setFrameEnabled((slideRecordingService as SlideRecordingService).currentPosition, false)
    }

    /**
     * Always returns true, whatever the superclass result.
     */
    override fun isTimeRecorded(time: Long): Boolean {
        super.isTimeRecorded(time)
        recordIfActive(camera3DTrackRecorder, "Camera3D", time)
        recordIfActive(sizeTrackRecorder, "Size", time)
        splitAndRecord(sizeTrackRecorder, sizeTrack2, "Size", time)
        splitAndRecord(camera3DTrackRecorder, camera3DTrack, "Camera3D", time)
        return true
    }

    override fun onFrameChanged(frame: Long, tracks: MutableMap<Any?, Any?>) {
        super<MCGraphicTrackManager>.onFrameChanged(frame, tracks)
        // Each part is checked only when tracks has a non-null entry for its name. A new frame is
        // recorded only when the puppet's current value differs from the frame found before frame.
        if (tracks[TrackName.TrackNameCamera3D] != null) {
            val location =
                TracksUtility.findFrameLocation(
                    camera3DTrack, frame,
                    MCTrackManager.FrameBeforeOrAfter.Before
                )
            val f = location.frame as Camera3DFrame

            val camera3D = f.camera3D
            // A camera that differs from the recorded frame starts a new camera subtrack at this
            // frame.
            if (!camera3D.isSameAs((puppet as IModel3DPuppet).camera3D)) {
                camera3DTrackRecorder.record(camera3DTrackRecorder.track, frame)
            }
        }

        if (tracks[TrackName.TrackNameSize] != null) {
            val location = TracksUtility.findFrameLocation(
                sizeTrack2,
                frame, MCTrackManager.FrameBeforeOrAfter.Before
            )
            val size: MCSize = (puppet as IGraphicPuppet<*>).size
            // Width and height are compared with a 0.001 tolerance: recorded 100.0 against
            // 100.0005 records nothing, while 100.01 records a new size frame.
            if (!MathUtility.isCloseTo(
                    size.mWidth,
                    (location.frame as MCSizeFrame).width, 0.001f
                )
                || !MathUtility.isCloseTo(
                    size.mHeight,
                    (location.frame as MCSizeFrame).height,
                    0.001f
                )
            ) {
                sizeTrackRecorder.record(sizeTrackRecorder.track, frame)
            }
        }
    }

    override fun setFrameActive(frame: Long, active: Boolean) {
        super.setFrameActive(frame, active)
        camera3DTrackPlayer.stop(frame)
        sizeTrackPlayer.stop(frame)
    }

    override fun setFrameFlag(frame: Long, value: Boolean) {
        applyPlayback(frame, value)
        // Each player is updated only while its own part is in playing mode.
        if (isPlayingMode("Camera3D")) {
            camera3DTrackPlayer.update(frame, value)
        }
        if (isPlayingMode("Size")) {
            sizeTrackPlayer.update(frame, value)
        }
    }

    override fun startRecording() {
        // Restarts size recording through cancelRecording only when the manager is recording but
        // the size recorder is not.
        if (recording && !sizeTrackRecorder.recording.get()) {
            cancelRecording()
        }
    }

    override fun stopRecording() {
        if (recording) {
            sizeTrackRecorder.stop((slideRecordingService as SlideRecordingService).currentPosition)
        }
    }

    override fun isPaused(): Boolean {
        // Reports paused unless both main tracks exist and are empty. If camera3DTrack is null
        // this returns true; if both tracks exist with zero subtracks, the result is the
        // superclass value.
        return super.isPaused() || !((camera3DTrack != null) && (camera3DTrack!!.subtracksCount == 0) && (sizeTrack2 != null) && (sizeTrack2!!.subtracksCount == 0))
    }

    override fun isRecording(): Boolean {
        val isRecording = super.isRecording()
        // throws if the camera player has not been set yet
        camera3DTrackPlayer
        val isFinished = sizeTrackPlayer.frameChanged
        // The changed flag is consumed: it is reset after being read, so it makes only one call
        // report true.
        sizeTrackPlayer.frameChanged = false
        return isRecording || isFinished
    }

    override fun resetTrack() {
        super.resetTrack()
        // throws if the camera recorder has not been set yet
        camera3DTrackRecorder
        sizeTrackRecorder.initializeActive()
    }

    override fun seekToTime(time: Long) {
        super.seekToTime(time)
        // throws if the camera recorder has not been set yet
        camera3DTrackRecorder
        sizeTrackRecorder.appendIfRecording(time)
    }

    override fun setTimeRange(startTime: Long, endTime: Long) {
        val size =
            parseAnimationMode("Size")
        // A new size subtrack starts at startTime only if all of these hold: the size mode is
        // invalid or recording, the size recorder is idle, the manager is recording or endTime is
        // at the track end, and the puppet zoom is exactly 0f.
        if ((size == IAnimationDeviceManager.AnimationModeType.AnimationModeInvalid) || (size == IAnimationDeviceManager.AnimationModeType.AnimationModeRecording)) {
            if (!sizeTrackRecorder.recording.get() && (recording || (!recording && isAtTrackEnd(
                    endTime
                )))
            ) {
                if ((puppet as IGraphicPuppet<*>).zoom == 0f) {
                    sizeTrackRecorder.startSubtrack(startTime)
                }
            }
        }
    }

    override fun cancelRecording() {
        // Sets "Size" as the animation name, then restarts the size recorder at the current
        // position if the manager is recording.
        setAnimationName("Size")
        if (recording) {
            sizeTrackRecorder.startRecording((slideRecordingService as SlideRecordingService).currentPosition)
        }
    }

    override fun removeFramesAfter(time: Long) {
        super.removeFramesAfter(time)
        // The camera container is truncated at time, while the size container has its subtracks
        // extracted from time.
        if (camera3DTrackContainer != null) {
            TracksUtility.truncateTrackAt(camera3DTrackContainer!!, time)
        }

        if (sizeTrackContainer != null) {
            TracksUtility.extractSubtracksFrom(sizeTrackContainer!!, time)
        }
    }

    override fun deleteFrame(time: Long) {
        super.deleteFrame(time)
        // throws if the camera recorder has not been set yet
        camera3DTrackRecorder
        sizeTrackRecorder.stop(time)
    }

    override fun removeSizeTrack(track: MCITrack) {
        // Points the size recorder and player at track and the recorder's mcTrack at
        // sizeTrackContainer; sizeTrack2 itself is not changed.
        sizeTrackRecorder.track = track
        sizeTrackRecorder.mcTrack = sizeTrackContainer
        sizeTrackPlayer.track = track
    }

    override fun removeTrack2(track: MCITrack?) {
        camera3DTrack = track
    }

    override fun addTrack2(track: MCITrack) {
        // throws if the camera recorder has not been set yet
        camera3DTrackRecorder
        // Only the camera player is pointed at track; camera3DTrack keeps its value.
        camera3DTrackPlayer.track = track
    }

    override fun onRangeChanged(range: MCRange) {
        super<MCGraphicTrackManager>.onRangeChanged(range)
        // In insert mode, existing subtracks are shifted by range. Then a frame subtrack is added
        // from location - 2 to location + length - 1 (location 10, length 5 gives 8 to 14), and
        // the track's subtracks are copied with the container.
        if (isInsertMode("Size")) {
            if (sizeTrack2 != null) {
                sizeTrack2!!.moveSubtracks(range)
            }
            addFrameSubtrack(sizeTrack2, range.location - 2, range.location + range.length - 1)
            copySubtracks(sizeTrack2, sizeTrackContainer)
        }

        if (isInsertMode("Camera3D")) {
            if (camera3DTrack != null) {
                camera3DTrack!!.moveSubtracks(range)
            }
            addFrameSubtrack(
                camera3DTrack,
                range.location - 2,
                range.location + range.length - 1
            )
            copySubtracks(camera3DTrack, camera3DTrackContainer)
        }

        // Both containers are emptied whatever the modes, so no mix subtracks outlive a range
        // change.
        if (sizeTrackContainer != null) {
            sizeTrackContainer!!.removeAllSubtracks()
        }
        if (camera3DTrackContainer != null) {
            camera3DTrackContainer!!.removeAllSubtracks()
        }
    }

    override fun clearFrames() {
        super.clearFrames()
        sizeTrackRecorder.resetInitialFrame()
        // throws if the camera recorder has not been set yet
        camera3DTrackRecorder
    }

    override fun insertFrame(time: Long) {
        super.insertFrame(time)
        // Mirrors removeFramesAfter on the main tracks: the camera track is truncated at time and
        // the size track has its subtracks extracted from time.
        if (camera3DTrack != null) {
            TracksUtility.truncateTrackAt(camera3DTrack!!, time)
        }
        if (sizeTrack2 != null) {
            TracksUtility.extractSubtracksFrom(sizeTrack2!!, time)
        }
    }

    companion object
}
