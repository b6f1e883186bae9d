/*
 * Declares the write and read operations through which a component stores its tracks.
 */
package com.evnenor.core.recording.mcie2;

public interface MCIBinaryTrackStorage
{
	void writeTrack();
	void readTracks();
}
