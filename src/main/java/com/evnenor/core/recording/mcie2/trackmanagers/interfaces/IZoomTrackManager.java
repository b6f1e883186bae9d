package com.evnenor.core.recording.mcie2.trackmanagers.interfaces;

/**
 * Marker interface for zoom track managers.
 */
public interface IZoomTrackManager {
}
