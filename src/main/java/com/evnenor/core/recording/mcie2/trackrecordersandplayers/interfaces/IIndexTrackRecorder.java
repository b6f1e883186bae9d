package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

/**
 * Recorder of index tracks (the web puppet's scroll position).
 */
public interface IIndexTrackRecorder extends ITrackRecorder
{
}
