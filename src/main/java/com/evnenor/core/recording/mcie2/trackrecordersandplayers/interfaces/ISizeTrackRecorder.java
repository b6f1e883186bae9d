/*
 * Declares a size recorder that can reset its initial frame while recording.
 */
package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

public interface ISizeTrackRecorder extends ITrackRecorder
{
	public void updateInitialFrameIfCurrentFrameIsZeroAndRecordFrame(long iCurrentFrame);
}
