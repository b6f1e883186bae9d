package com.evnenor.core.services.videoexportservice.types;

import com.evnenor.core.puppets.interfaces.IAudioPuppet;
import com.evnenor.core.recording.mcie2.tracktypes.MCTimeRange;

import java.util.UUID;

public class AudioSubtrackModel
{
	public IAudioPuppet puppet;
	public String       name;
	public String       filePath;
	public MCTimeRange  timeRange;
	public UUID         subtrackId;
	public int          index;
	/**
	 * Media time of the subtrack's first frame, in ms: where its audio starts in the file.
	 */
	public int          startTimeMs;
	/**
	 * The subtrack's audio after mixing, when a mix was made.
	 */
	public String       mixedFilePath;

	@Override
	public final String toString()
	{
		// timeRange must be set before this is called, or it throws NullPointerException.
		return timeRange.toString();
	}
}
