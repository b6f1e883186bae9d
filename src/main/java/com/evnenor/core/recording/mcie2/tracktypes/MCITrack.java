package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCVersion;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Import / Export 2.0 Interface
 * 
 * Interface MCITrack
 */
public interface MCITrack extends IMapObject
{
	/**
	 * Reads and restore track
	 * @param f File of track.
	 */
	String readTrack(File f);
	
	/**
	 * Writes all subtracks, init frame, settings type, frame type into stream in format
	 * identified by provided string
	 * @return String of serialized track's data in the format given by formatIdentifier
	 */
	String writeTrack(String formatIdentifier);
	
	/**
	 * Declared contract for track editing: subtracks are addressed by index and by MCRange.
	 */
	MCIFrame getFrameAtTimeOrLast(int frameIndex);
	int indexOf(MCSubtrack subtrack);
	List<MCSubtrack> split(int frameIndex);
	List<MCSubtrack> split(int from, int to);
	void moveSubtracks(MCRange range);
	void addSubtracksAtEnd(List<MCSubtrack> subTracks);
	void removeAllSubtracks();
	MCSubtrack getSubtrack(int index);
	MCSubtrack removeSubtrackInRange(MCRange range);
	List<MCSubtrack> removeRange(MCRange range);
	void addSubtrackAtEnd(MCSubtrack subTrack);
	List<MCSubtrack> addSubtrackWithRangeOrder(MCSubtrack subtrack);
	List<MCSubtrack> getSubtrackList();
	boolean contains(MCSubtrack subtrack);
	MCSubtrack getLastSubtrack();
	void removeSubtrack(int index);
	void removeSubtrack(MCSubtrack subtrack);
	void removeSubtracks(List<MCSubtrack> subTracks);
	int getSubtracksCount();
	boolean hasSubtracksInRange(MCRange range);
	MCFrameType getFrameType();
	MCSettingsType getSettingsType();
	UUID getUniqueID();
	MCIFrame getInitialFrame();
	MCVersion getVersion();
	
	void setFrameType(MCFrameType type);
	void setSettingsType(MCSettingsType type);
	/**
	 * The two longs are the most and least significant halves of the track UUID.
	 */
	void setUniqueID(long msb, long lsb);
	void setUniqueID(String id);
	void setInitialFrame(MCIFrame frame);
	void setVersion(int majorVersion, int minorVersion);
	
	void copyFrom(MCITrack otherTrack);
	void updateSubtrackCount();
	
	/**
	 * @return Format identifier used for deserialization of Frame Data
	 */
	String getCanonicalUniqueID();
	
	/**
	 * Set map of subtracks and init frame, but do not change other track's properties
	 * @param map Map of json track, from which may be get init frame and subtracks
	 */
	void replaceInitFrameAndSubtracksFromMap(Map<Object, Object> map);
	

	/**
	 * Replaces the whole subtrack list; updateSubtrackCount exists for keeping a stored count in
	 * step.
	 */
	void setSubtracks(List<MCSubtrack> subtracks);
}
