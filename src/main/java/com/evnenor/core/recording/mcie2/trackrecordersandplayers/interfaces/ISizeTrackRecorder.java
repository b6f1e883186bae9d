package com.evnenor.core.recording.mcie2.trackrecordersandplayers.interfaces;

public interface ISizeTrackRecorder extends ITrackRecorder
{
	@Override
	public void updateInitialFrameIfCurrentFrameIsZeroAndRecordFrame(long iCurrentFrame);
}
