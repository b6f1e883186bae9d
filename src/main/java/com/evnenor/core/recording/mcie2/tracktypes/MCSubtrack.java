/*
 * Holds an ordered list of frames of one frame type over an integer time range, plus settings and
 * a version. The frame type controls how frames are made: the map constructor asks it for an empty
 * frame for each entry and deserializes into it, and the copy constructor asks it for a deep copy
 * of each frame. getMap writes only the frame type code, the time range and the frames, and the
 * map constructor sets settings and version to their defaults. The default constructor leaves
 * mFrames null, so the add methods do nothing and getFramesCount returns -1 until setFrames is
 * called.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MCSubtrack implements IMapObject
{
    private List<MCIFrame> mFrames = null;
    private static final String JSON_TRACK_FRAMES_KEY = "Frames";

    private static final String JSON_TRACK_FRAME_TYPE_KEY = "FrameType";
    private static final String JSON_TRACK_TIME_RANGE_KEY = "TimeRange";


    private MCFrameType mFrameType = MCFrameType.MCFrameTypeIndex;

    private MCSettingsType mSettings = MCSettingsType.MCSettingsStructTypeNone;
    private MCVersion mVersion = null;
    private MCTimeRange mTimeRange = null;

    public MCSubtrack()
    {
        super();
    }

    public MCSubtrack(MCFrameType frameType, MCSettingsType settings, MCVersion version, MCTimeRange timeRange)
    {
        super();
        mFrameType = frameType;
        mSettings = settings;
        mVersion = version;
        mFrames = new ArrayList<>();
        // The range is copied so that later changes to the caller's range do not move this
        // subtrack.
        mTimeRange = new MCTimeRange(timeRange);
    }

    public MCSubtrack(int frameType, int settings, int version_major, int version_minor, int range_offset, int range_duration)
    {
        super();
        mFrameType = MCFrameType.FromInteger(frameType);
        mSettings = MCSettingsType.FromInteger(settings);
        mVersion = new MCVersion(version_major, version_minor);
        mTimeRange = new MCTimeRange(range_offset, range_duration);
        mFrames =  new ArrayList<>();
    }

    public MCSubtrack(MCSubtrack src)
    {
        super();
        mFrameType = src.getFrameType();
        mSettings = src.getSettings();
        mVersion = new MCVersion(src.getVersion());
        mTimeRange = new MCTimeRange(src.getRange());
        mFrames = new ArrayList<>(src.getFrames().size());


        // Iterates over a copy of the source list, so the source list is not walked directly while
        // the frames are copied.
        List<MCIFrame> frames = new ArrayList<>(src.getFramesList());

        MCIFrame frameCopy;

        for(MCIFrame frame: frames)
        {
             // The frame type makes the copy, so every frame must be of the class that this
             // subtrack's frame type expects.
             frameCopy = mFrameType.deepCopyFrame(frame);
             mFrames.add(frameCopy);
        }
    }

    public MCSubtrack(Map<Object,Object> inMap)
    {
        // The frame type may be stored as any Number; a missing key throws here.
        mFrameType = MCFrameType.FromInteger(((Number)inMap.get(JSON_TRACK_FRAME_TYPE_KEY)).intValue());
        // Settings and version are not stored in the map, so a subtrack read back always gets
        // these defaults.
        mSettings = MCSettingsType.MCSettingsStructTypeNone;
        mVersion = new MCVersion();
        mTimeRange = new MCTimeRange((Map<Object, Object>)inMap.get(JSON_TRACK_TIME_RANGE_KEY));

        // A missing "Frames" key leaves this null, and the size call on the next line then throws.
        List<Map<Object, Object>> item_frames =  (List<Map<Object, Object>>)inMap.get(JSON_TRACK_FRAMES_KEY);

        mFrames = new ArrayList<>(item_frames.size());

        for(Map<Object,Object> item_frame : item_frames)
        {
            MCIFrame frame = mFrameType.getNewEmptyFrameObject();
            frame.deserializeFromMap(item_frame);
            mFrames.add(frame);
        }
    }

    /**
     * Moves the offset one frame earlier and grows the duration by one, so the last frame location
     * stays the same. For example (5, 3) becomes (4, 4), and both end at frame 7. mTimeRange must
     * be set.
     */
    public void addAtFront(MCIFrame inFrame) {
        if (mFrames!=null) {
            mFrames.add(0,inFrame);
            mTimeRange.setOffset(mTimeRange.getOffset()-1);
            mTimeRange.setDuration(mTimeRange.getDuration()+1);
        }
    }

    /**
     * Unlike addAtFront, this leaves the time range unchanged.
     */
    public void addFrame(MCIFrame inFrame) {
        if (mFrames!=null)
            mFrames.add(inFrame);
    }

    public MCIFrame getFrame(int index) {
        if (mFrames!=null && index>=0 && index < mFrames.size())
            return mFrames.get(index);
        else
            return null;
    }

    public MCFrameType getFrameType()
    {
        return mFrameType;
    }

    public List<MCIFrame> getFrames()
    {
        return mFrames;
    }

    /**
     * -1 tells "no list" apart from an empty list, which gives 0.
     */
    public int getFramesCount() {
        int framesCount = -1;

        if (mFrames != null) {
            framesCount = mFrames.size();
        }

        return framesCount;
    }

    /**
     * Returns the live list, the same one as getFrames, so changes made through it change this
     * subtrack.
     */
    public List<MCIFrame> getFramesList()
    {
        List<MCIFrame> frames = mFrames;
        return frames;
    }

    public MCIFrame getLastFrame() {
        if (mFrames!=null && mFrames.size()>0)
            return mFrames.get(mFrames.size() - 1);
        else
            return null;
    }

    public Map<Object,Object> getMap(boolean inFull)
    {
        Map<Object,Object> map = new HashMap<>();

        map.put(JSON_TRACK_FRAME_TYPE_KEY, mFrameType.getValue());

        map.put(JSON_TRACK_TIME_RANGE_KEY, mTimeRange.getMap(inFull));

        map.put(JSON_TRACK_FRAMES_KEY, IMapObject.MapUtility.getMaps(mFrames, inFull));

        return map;
    }

    /**
     *
     * @return The subtrack's time range
     */
    public MCTimeRange getRange()
    {
        return mTimeRange;
    }

    public MCSettingsType getSettings()
    {
        return mSettings;
    }

    public MCVersion getVersion()
    {
        return mVersion;
    }

    /**
     * Matches by identity (==), not equals, so an equal but separate frame is not found; mFrames
     * must be non-null.
     */
    public int indexOf(MCIFrame frame) {
        int index = 0;
        for (MCIFrame f : mFrames) {
            if (f==frame)
                return index;
            index++;
        }

        return -1;
    }

    /**
     *
     * @param loc Location to check if the subtrack is in range.
     * @return True if the location is within the range of the subtrack
     */
    public boolean isInRange(long loc)
    {
        // Both ends are inclusive. For offset 10 and duration 5 the locations 10 to 14 are in
        // range, and a duration of 0 puts no location in range.
        return ( loc >= mTimeRange.getOffset() ) && (  loc <= getRange().getLastFrameLocation() );
    }

    // / Removes all the frames from (including) index to the end of the array.
    public List<MCIFrame> removeFramesStartingFromIndex(long index) {
        // The subList view is copied before clear() so the removed frames can be returned while
        // clear() removes them from mFrames. The index must be non-negative, and the time range is
        // not adjusted.
        if (mFrames !=null && index < mFrames.size() ) {
            List<MCIFrame> subList = mFrames.subList((int)index, mFrames.size());
            List<MCIFrame> resultList = new ArrayList<>(subList);
            subList.clear();
            return resultList;
        }

        return Collections.emptyList();
    }

    /**
     * For 5 frames and a count of 2 the index is 3, so frames 3 and 4 are removed. A count larger
     * than the list gives a negative index and removes nothing.
     */
    public void removeLastFrames(int count) {
        if (mFrames !=null) {
            int index = mFrames.size() - count;

            if (index >= 0) {
                mFrames.subList(index, mFrames.size()).clear();
            }
        }
    }

    public void setFrameType(MCFrameType frameType)
    {
        mFrameType = frameType;
    }

    public void setFrames(List<MCIFrame> frames)
    {
        mFrames = frames;
    }

    /**
     * Stores the reference itself, so addAtFront changes the caller's range object as well.
     */
    public void setRange(MCTimeRange mRange)
    {
        mTimeRange = mRange;
    }

    public void setSettings(MCSettingsType settings)
    {
        mSettings = settings;
    }

    public void setVersion(MCVersion mVersion)
    {
        this.mVersion = mVersion;
    }

    @Override
    public String toString(){
        // Only the time range is shown, e.g. "R: (4, 4)".
        String str = "R: ";
        str += mTimeRange.toString();

        return str;
    }
}
