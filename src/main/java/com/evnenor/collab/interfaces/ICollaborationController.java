/*
 * Merges slide, tool, timeline, frame, playback, recording-mode and seek listener contracts into
 * one controller type. It adds registration of session listeners, setters for the recording-mode
 * switcher and the player-recorder, checks for recording and connection state, and a finish call.
 */
package com.evnenor.collab.interfaces;

import com.evnenor.core.interfaces.ICurrentFrameChangeListener;
import com.evnenor.core.interfaces.IProjectForwarderRewinder;
import com.evnenor.core.interfaces.IProjectPlayerRecorder;
import com.evnenor.core.interfaces.IProjectRecordingModeSwitcher;
import com.evnenor.core.services.IBeforeSlideChangeListener;
import com.evnenor.core.services.IOnSlideChangeListener;
import com.evnenor.tools.IOnToolTurnOnAndOffListener;
import com.evnenor.tools.timelinetool.OnTimelineScrollListener;

public interface ICollaborationController extends
        IBeforeSlideChangeListener, IOnSlideChangeListener, IOnToolTurnOnAndOffListener, IProjectPlayerRecorder,
        OnTimelineScrollListener, ICurrentFrameChangeListener, IProjectRecordingModeSwitcher, IProjectForwarderRewinder
{
	void addSessionListener(ICollaborationSessionListener listener);

	void setRecordingModeSwitcher(IProjectRecordingModeSwitcher recordingModeSwitcher);

	void setPlayerRecorder(IProjectPlayerRecorder projectPlayerRecorder);

	boolean isRecording();

	void finish();

	boolean isConnected();
}
