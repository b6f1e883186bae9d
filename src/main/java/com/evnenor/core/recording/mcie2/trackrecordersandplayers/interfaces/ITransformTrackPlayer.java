package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

/**
 * Player of transform tracks.
 */
public interface ITransformTrackPlayer extends ITrackPlayer
{
}
