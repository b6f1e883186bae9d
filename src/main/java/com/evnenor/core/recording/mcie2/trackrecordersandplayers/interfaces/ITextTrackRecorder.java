package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

/**
 * Recorder of text delta tracks (plain, URL and title text).
 */
public interface ITextTrackRecorder extends ITrackRecorder
{
}
