package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces

/**
 * Dummy interface for Camera3D track recorder (which is not recording)
 */
interface ICamera3DTrackRecorder : ITrackRecorder
