/*
 * Keeps a track as an initial frame plus an ordered, synchronized list of subtracks, each covering
 * a time span counted in frames, and edits that timeline: it inserts by offset, shifts, splits at
 * a time and cuts out ranges while the remaining frames keep their original times. Mutating
 * methods lock the subtrack list itself, so outside code that iterates the list from
 * getSubtrackList should lock it too. A subtrack count is kept in its own field beside the list,
 * and each mutator updates it. The track can be rebuilt from or written to a JSON-style map, and
 * text-delta tracks get their frame ranges chained during that rebuild.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.evnenor.core.types.MCVersion;
import com.evnenor.utility.TracksUtility;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;


/**
 * The track object. Holds subtracks and implements {@link com.evnenor.core.recording.mcie2.tracktypes.MCITrack MCITrack}.
 */
public class MCTrack implements MCITrack
{
    /**
     * Keys of the JSON-style map read by the map constructor and
     * replaceInitFrameAndSubtracksFromMap, and written by getMap.
     */
    private static final String JSON_TRACK_FRAME_TYPE_KEY              = "FrameType";
    private static final String JSON_TRACK_INITIAL_FRAME_KEY           = "InitialFrame";
    private static final String JSON_TRACK_SUBTRACKS_KEY               = "Subtracks";
    private static final String JSON_TRACK_UNIQUE_ID_KEY               = "UniqueId";
    /**
     * Null until copyFrom, setInitialFrame or map loading sets it; getMap dereferences it, so it
     * must be set before serializing.
     */
    private MCIFrame mInitialFrame;
    private MCVersion mVersion;
    /**
     * Synchronized list that also serves as the lock for every compound operation here; it is
     * final, so replacing its contents always goes through clear and add.
     */
    @SuppressWarnings("NullableProblems")
    @Nonnull
    public final List<MCSubtrack> mSubtracks;
    private MCFrameType mFrameType = MCFrameType.MCFrameTypeIndex;
    /**
     * Counted separately from the list rather than derived from it; the four-argument constructor
     * sets it from its argument while the list starts empty, and updateSubtrackCount resyncs it
     * with the list size.
     */
    private int mSubtracksCount = 0;
    private UUID mUniqueID = null;
    private MCSettingsType mSettings = MCSettingsType.MCSettingsStructTypeNone;


    /**
     * Constructor used when frameType and settings are defined.
     *
     * @param frameType    frame type
     * @param settings     the settings
     * @param version      MCITrack version
     * @param subtracksNum number of subtracks
     */
    public MCTrack(MCFrameType frameType, MCSettingsType settings, MCVersion version, int subtracksNum)
    {
        mUniqueID = UUID.randomUUID();
        mFrameType = frameType;
        mSettings = settings;
        mVersion = version;
        mSubtracksCount = subtracksNum;
        mSubtracks = Collections.synchronizedList(new ArrayList<MCSubtrack>());
    }

    /**
     * Copy contructor.
     * @param track the track
     */
    public MCTrack(MCITrack track)
    {
        // The copy gets a fresh identifier, because copyFrom leaves the identifier untouched.
        this.mUniqueID = UUID.randomUUID();
        // The list is presized from the source count and must exist before copyFrom, which clears
        // and fills it.
        mSubtracks = Collections.synchronizedList(new ArrayList<MCSubtrack>(track.getSubtracksCount()));
        copyFrom(track);
    }

    /**
     * Constructor - default.
     */
    public MCTrack()
    {
        mUniqueID = UUID.randomUUID();
        mSubtracks = Collections.synchronizedList(new ArrayList<MCSubtrack>());

        this.mFrameType = MCFrameType.MCFrameTypeIndex;
        this.mSettings = MCSettingsType.MCSettingsStructTypeNone;
        this.mVersion = TracksUtility.createDefaultVersion();
    }

    /*
       JSON Constructor
       @parameter track JSON map of the track
    */
    public MCTrack(Map<Object, Object> track)
    {
        // The identifier must be a UUID string under this key; UUID.fromString throws on malformed
        // text.
        mUniqueID = UUID.fromString((String) track.get(JSON_TRACK_UNIQUE_ID_KEY));
        // The stored frame type must be a boxed Long, as JSON number parsing commonly yields; the
        // cast unboxes it to long and then narrows it to int.
        mFrameType = MCFrameType.FromInteger((int) (long) track.get(JSON_TRACK_FRAME_TYPE_KEY));
        // Settings and version are not read from the map; they take the defaults.
        mSettings = MCSettingsType.MCSettingsStructTypeNone;
        mVersion = TracksUtility.createDefaultVersion();
        // The count comes from the size of the subtrack list so the backing list can be presized;
        // replaceInitFrameAndSubtracksFromMap sets it again.
        mSubtracksCount = ((List<?>)track.get(JSON_TRACK_SUBTRACKS_KEY)).size();
        mSubtracks = Collections.synchronizedList(new ArrayList<MCSubtrack>(mSubtracksCount));

        // Frame type must already be set, since the loader uses it to create frames and to decide
        // whether to chain text ranges.
        replaceInitFrameAndSubtracksFromMap(track);
    }

    /**
     * Create subtrack from removed sublist.
     * @param removed Sublist of removed frames.
     * @param subtrack the subtrack
     * @param range range
     * @return new subtrack
     */
    private MCSubtrack createSubtrackFromRemovedSublist(List<MCIFrame> removed, MCSubtrack subtrack,
        MCTimeRange range)
    {
        MCSubtrack newSubtrack = new MCSubtrack(subtrack.getFrameType(), subtrack.getSettings(),
            subtrack.getVersion(), range);

        // Copied into a new list because the caller clears the sublist view right afterwards,
        // which would otherwise empty these frames too.
        ArrayList<MCIFrame> copyFrameList = new ArrayList<>(removed);
        newSubtrack.setFrames(copyFrameList);

        return newSubtrack;
    }

    /**
     * Set text ranges for the frames of the subtrack.
     * @param subtrack the subtrack
     * @param lastFrame Frame preceding the first frame of the subtrack, may be null.
     */
    private void fixTextRangesInFrames(MCSubtrack subtrack, MCIFrame lastFrame)
    {
        MCIFrame prevFrame = lastFrame;

        final List<MCIFrame> frameList = subtrack.getFrames();

        // Each frame's range becomes (0, length of the preceding frame's text), and the first
        // frame uses lastFrame; a predecessor text of "abc" gives (0, 3), and a null predecessor
        // gives (0, 0).
        for (MCIFrame frame : frameList)
        {
            int offset = 0;

            if (prevFrame != null)
            {
                // The casts assume every frame, lastFrame included, is an MCTextDeltaFrame, so
                // this is only called for text-delta tracks.
                offset = ((MCTextDeltaFrame) prevFrame).getText().length();
            }

            ((MCTextDeltaFrame) frame).setRange(new MCRange(0, offset));
            prevFrame = frame;
        }
    }

    /**
     * Calculate range to remove.
     * @param subtrack the subtrack
     * @param range range
     * @return range to remove
     */
    private MCRange getRangeToRemove(MCSubtrack subtrack, MCRange range)
    {
        // Clips the requested range to the subtrack's span [trackLoc, trackEnd). For a subtrack at
        // offset 10 with duration 10 (end 20), removing (5, 8) gives (10, 3), (5, 20) gives (10,
        // 10), (15, 10) gives (15, 5), and (12, 3) gives (12, 3).
        int trackLoc = subtrack.getRange().getOffset();
        int trackEnd = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();

        int removeLoc = range.getLocation();
        int removeEnd = range.getLocation() + range.getLength();

        // The case order matters: a range starting exactly at trackEnd lands in the third case
        // with length zero, which removeRange skips.
        if (removeLoc <= trackLoc && removeEnd > trackLoc && removeEnd <= trackEnd)
        {
            return new MCRange(trackLoc, removeEnd - trackLoc);
        } else if (removeLoc <= trackLoc && removeEnd >= trackEnd)
        {
            return new MCRange(trackLoc, subtrack.getRange().getDuration());
        } else if (removeLoc >= trackLoc && removeLoc <= trackEnd && removeEnd >= trackEnd)
        {
            return new MCRange(removeLoc, trackEnd - removeLoc);
        } else if (removeLoc >= trackLoc && removeEnd <= trackEnd)
        {
            return new MCRange(removeLoc, range.getLength());
        }

        // Null when the ranges are disjoint, for example (0, 5) against the span 10 to 20.
        return null;
    }

    /**
     * Native methods behind readTrack and writeTrack; the library providing them has to be loaded
     * before either is called.
     */
    private native String readNativeTrack(String path);
    private native String writeNativeTrack(String path);

    @Override
    public void addSubtrackAtEnd(MCSubtrack subtrack)
    {
        synchronized (this.mSubtracks)
        {
            // Appends regardless of offset, unlike addSubtrackWithRangeOrder.
            this.mSubtracks.add(subtrack);
            ++this.mSubtracksCount;
        }
    }

    /**
     * Add subtrack on proper place in track, ordered by range offset.
     *
     * @param subtrack Subtrack to add to Track
     * @return Returns list of MCSubtracks which are after added one.
     */
    @Override
    public List<MCSubtrack> addSubtrackWithRangeOrder(MCSubtrack subtrack)
    {
        synchronized (this.mSubtracks)
        {
            int index = 0;

            // The scan never breaks, so the final index comes from the last subtrack whose offset
            // is below or equal to the new one; with offsets 0, 10, 20 and a new offset of 15 it
            // ends at 2, giving 0, 10, 15, 20.
            for (MCSubtrack sub: this.mSubtracks)
            {
                if (subtrack.getRange().getOffset() > sub.getRange().getOffset())
                {
                    index = this.mSubtracks.indexOf(sub) + 1;
                }
                else if (subtrack.getRange().getOffset() == sub.getRange().getOffset())
                {
                    // An equal offset places the new subtrack in front of the matching one.
                    index = this.mSubtracks.indexOf(sub);
                }
            }

            this.mSubtracks.add(index, subtrack);
            ++this.mSubtracksCount;

            // Nothing is removed here despite the variable name; these are the subtracks now after
            // the inserted one, only the one at 20 in the example above.
            List<MCSubtrack> removedSubtracks = new ArrayList<>();

            for (int i = index + 1; i < mSubtracks.size(); ++i)
            {
                removedSubtracks.add(mSubtracks.get(i));
            }

            return removedSubtracks;
        }
    }

    @Override
    public void addSubtracksAtEnd(List<MCSubtrack> subtracks)
    {
        synchronized (this.mSubtracks)
        {
            this.mSubtracks.addAll(subtracks);
            this.mSubtracksCount += subtracks.size();
        }
    }

    @Override
    public boolean contains(MCSubtrack subtrack)
    {
        synchronized (this.mSubtracks)
        {
            // A null argument answers false without consulting the list.
            if(subtrack == null)
            {
                return false;
            }
            return this.mSubtracks.contains(subtrack);
        }
    }

    @Override
    public void copyFrom(MCITrack track)
    {
        // The identifier is left as is; the initial frame is deep-copied through the frame type,
        // and each subtrack is copied through MCSubtrack's copy constructor.
        this.mFrameType = track.getFrameType();
        this.mSettings = track.getSettingsType();
        this.mVersion = new MCVersion(track.getVersion());
        // The count comes from the source's own counter, not from the number of subtracks copied
        // below.
        this.mSubtracksCount = track.getSubtracksCount();
        this.mInitialFrame = mFrameType.deepCopyFrame(track.getInitialFrame());
        // Don't replace mSubtracks array directly as it's final in this class.
        mSubtracks.clear();
        List<MCSubtrack> subtrackList = track.getSubtrackList();
        // Locks the source list while iterating, the same lock MCTrack's mutators take, so it
        // cannot change mid-copy.
        synchronized (subtrackList)
        {
            for (MCSubtrack subtrack : subtrackList)
            {
                MCSubtrack subtrackCopy = new MCSubtrack((subtrack));
                this.mSubtracks.add(subtrackCopy);
            }
        }
    }

    @Override
    public String getCanonicalUniqueID()
    {
        return (this.mUniqueID == null) ? null : this.mUniqueID.toString();
    }

    @Override
    public MCIFrame getFrameAtTimeOrLast(int time)
    {
        synchronized (this.mSubtracks)
        {
            MCSubtrack subtrackToFind = null;
            for (MCSubtrack subtrack : this.mSubtracks)
            {
                // Takes the first subtrack whose half-open span [offset, offset + duration)
                // contains the time.
                int subtrackLoc = subtrack.getRange().getOffset();
                int subtrackEnd = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();

                if (time >= subtrackLoc && time < subtrackEnd)
                {
                    subtrackToFind = subtrack;
                    break;
                }
            }

            MCIFrame resultFrame = null;
            if(subtrackToFind != null)
            {
                // The frame index is the distance from the subtrack's start; offset 10 and time 12
                // give frame 2, and an index beyond the frame count leaves the result null.
                int frameIndex = time - subtrackToFind.getRange().getOffset();
                if(frameIndex >= 0 && frameIndex < subtrackToFind.getFramesCount())
                {
                    resultFrame = subtrackToFind.getFrame(frameIndex);
                }
            }
            else
            {
                // When no subtrack covers the time (before the first, in a gap or past the end),
                // the last frame of the last subtrack is returned, or null for an empty track.
                MCSubtrack subtrack = this.getLastSubtrack();
                if(subtrack != null)
                {
                    resultFrame = subtrack.getLastFrame();
                }
            }

            return resultFrame;
        }
    }

    @Override
    public MCFrameType getFrameType()
    {
        return this.mFrameType;
    }

    @Override
    public MCIFrame getInitialFrame()
    {
        return this.mInitialFrame;
    }

    @Override
    public MCSubtrack getLastSubtrack()
    {
        synchronized (this.mSubtracks)
        {
            return this.mSubtracks.size() > 0 ? this.mSubtracks.get(this.mSubtracks.size() - 1) : null;
        }
    }

    @Override
    public Map<Object, Object> getMap(boolean toSave)
    {
        synchronized (mSubtracks)
        {
            final Map<Object, Object> map = new HashMap<>();

            map.put(JSON_TRACK_UNIQUE_ID_KEY,    getUniqueID());
            map.put(JSON_TRACK_INITIAL_FRAME_KEY, mInitialFrame.getMap(toSave));
            // Subtracks are written in list order, and the loader restores them in that order.
            map.put(JSON_TRACK_SUBTRACKS_KEY,    IMapObject.MapUtility.getMaps(mSubtracks, toSave));
            map.put(JSON_TRACK_FRAME_TYPE_KEY,   mFrameType.getValue());

            return map;
        }
    }

    @Override
    public MCSettingsType getSettingsType()
    {
        return this.mSettings;
    }

    @Override
    public MCSubtrack getSubtrack(int index)
    {
        synchronized (this.mSubtracks)
        {
            return (index < 0 || index >= this.mSubtracks.size()) ? null : this.mSubtracks.get(index);
        }
    }

    @Override
    public List<MCSubtrack> getSubtrackList()
    {
        // Returns the live synchronized list, not a copy; iterating it from outside needs a
        // synchronized block on it, as copyFrom does.
        return this.mSubtracks;
    }

    @Override
    public int getSubtracksCount()
    {
        // Returns the stored counter, which can differ from the list size until
        // updateSubtrackCount runs.
        return this.mSubtracksCount;
    }

    @Override
    public UUID getUniqueID()
    {
        return this.mUniqueID;
    }

    @Override
    public MCVersion getVersion()
    {
        return this.mVersion;
    }

    @Override
    public boolean hasSubtracksInRange(MCRange range)
    {
        synchronized (this.mSubtracks)
        {
            for (MCSubtrack subtrack : this.mSubtracks)
            {
                MCTimeRange tr = subtrack.getRange();
                // Each time range is turned into an MCRange so MCRange.intersects can test
                // overlap; the first hit ends the search.
                if (range.intersects(new MCRange(tr.getOffset(), tr.getDuration())))
                {
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public int indexOf(MCSubtrack subtrack)
    {
        synchronized (this.mSubtracks)
        {
            int index = 0;

            for (MCSubtrack sub: this.mSubtracks)
            {
                // Compares by reference, whereas contains and removeSubtrack go through List
                // methods that compare with equals.
                if (sub == subtrack)
                {
                    return index;
                }
                index++;
            }

            return -1;
        }
    }

    @Override
    public void moveSubtracks(MCRange range)
    {
        synchronized (this.mSubtracks)
        {
            for (MCSubtrack subtrack : mSubtracks)
            {
                MCTimeRange r = subtrack.getRange();
                // Shifts each subtrack starting at or after range.location by range.length,
                // mutating its range object in place; range (20, 5) moves offsets 20 and 30 to 25
                // and 35 and leaves 19 alone.
                if (r.getOffset() >= range.getLocation())
                {
                    r.setOffset(r.getOffset() + range.getLength());
                }
            }
        }
    }

    @Override
    public synchronized String readTrack(final File filePath)
    {
        if (filePath != null)
        {
            // Synchronized on the track object rather than the subtrack list, so it does not
            // exclude the list-locking methods; a null file returns the message string and skips
            // the native call.
            return readNativeTrack(filePath.getAbsolutePath());
        }

        return "File is null.";
    }

    @Override
    public void removeAllSubtracks()
    {
        synchronized (this.mSubtracks)
        {
            this.mSubtracks.clear();
            this.mSubtracksCount = 0;
        }
    }

    /**
     * Remove range of frames from MCTrack.
     * @param range range
     * @return List of subtracks with the removed content.
     */
    @Override
    public List<MCSubtrack> removeRange(MCRange range)
    {
        synchronized (this.mSubtracks)
        {
            // Builds one subtrack per touched subtrack holding the frames taken out; the frames
            // left behind keep their original times, so the removed span becomes a gap.
            List<MCSubtrack> removeSubtracks = new ArrayList<>();

            Iterator<MCSubtrack> it = this.mSubtracks.iterator();

            while (it.hasNext())
            {
                MCSubtrack subtrack = it.next();

                MCRange removeRange = getRangeToRemove(subtrack, range);

                // Null means no overlap; zero length occurs when the range starts exactly at the
                // subtrack's end, and for subtracks already trimmed when the iterator restarts
                // below.
                if (removeRange == null || removeRange.getLength() == 0)
                {
                    continue;
                }

                List<MCIFrame> reverseRemovedStack = null;

                int trackEnd = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();

                // Subtrack (10, 10) with range (13, 4) gives overlap (13, 4): frames 3 to 6 go to
                // a removed subtrack at (13, 4), the head keeps frames 0 to 2 at (10, 3), and the
                // tail, frames 7 to 9, becomes a new subtrack at (17, 3).
                if (removeRange.getLocation() >= subtrack.getRange().getOffset()
                    && removeRange.getLocation() < trackEnd)
                {
                    // A view in local frame indices; clearing it takes the frames out of the
                    // subtrack's own list.
                    List<MCIFrame> removed = subtrack.getFrames().subList(
                        removeRange.getLocation() - subtrack.getRange().getOffset(),
                        (removeRange.getLocation() + removeRange.getLength()) - subtrack.getRange().getOffset());

                    removeSubtracks.add(createSubtrackFromRemovedSublist(removed, subtrack, new MCTimeRange(removeRange.getLocation(), removed.size())));

                    removed.clear();

                    // After that clear, the frames from the same local index onward are the tail
                    // that followed the removed span; they are moved out so the subtrack keeps
                    // only its head.
                    if ((removeRange.getLocation() - subtrack.getRange().getOffset()) > 0)
                    {
                        reverseRemovedStack = new ArrayList<>(subtrack.getFrames().subList(removeRange.getLocation() - subtrack.getRange().getOffset(), subtrack.getFrames().size()));
                        subtrack.getFrames().subList(removeRange.getLocation() - subtrack.getRange().getOffset(), subtrack.getFrames().size()).clear();
                    }
                    else if ((removeRange.getLocation() - subtrack.getRange().getOffset()) == 0)
                    {
                        // When the overlap starts at the subtrack's first frame, the remaining
                        // frames begin right after the removed span, so the offset moves there and
                        // no tail split is needed.
                        subtrack.getRange().setOffset(removeRange.getLocation() + removeRange.getLength());
                    }

                    subtrack.getRange().setDuration(subtrack.getFrames().size());

                    // A fully covered subtrack is dropped from the list, and the counter is
                    // resynced.
                    if (subtrack.getFramesCount() == 0)
                    {
                        it.remove();
                        this.updateSubtrackCount();
                        subtrack = null;
                    }

                    TracksUtility.pauseSubtrackMultimedia(subtrack);
                }

                if (subtrack != null && reverseRemovedStack != null)
                {
                    // The tail goes into a fresh subtrack starting where the removed span ended,
                    // so the tail frames keep their original times.
                    MCSubtrack newSubtrack = new MCSubtrack(subtrack.getFrameType(), subtrack.getSettings(), new MCVersion(0, 1), null);

                    newSubtrack.getFrames().addAll(reverseRemovedStack);

                    newSubtrack.getRange().setOffset(removeRange.getLocation() + removeRange.getLength());
                    newSubtrack.getRange().setDuration(reverseRemovedStack.size());

                    TracksUtility.pauseSubtrackMultimedia(newSubtrack);

                    if (newSubtrack.getFramesCount() > 0)
                    {
                        // Inserting changes the list, so the old iterator would fail on its next
                        // step; a new one restarts from the first subtrack, and revisited
                        // subtracks are skipped because their overlap is then null or empty.
                        this.addSubtrackWithRangeOrder(newSubtrack);

                        it = getSubtrackList().iterator();
                    }

                    if (subtrack.getFramesCount() == 0)
                    {
                        it.remove();
                        this.updateSubtrackCount();
                    }
                }
            }

            return removeSubtracks;
        }
    }

    @Override
    public MCSubtrack removeSubtrackInRange(MCRange range)
    {
        synchronized (this.mSubtracks)
        {
            MCSubtrack removedSubtrack = null;

            Iterator<MCSubtrack> it = this.mSubtracks.iterator();

            while (it.hasNext())
            {
                MCSubtrack subtrack = it.next();

                // Only an exact match on both offset and duration counts; the first such subtrack
                // is removed and returned, otherwise null.
                if ((subtrack.getRange().getOffset() == range.getLocation())
                    && (subtrack.getRange().getDuration() == range.getLength()))
                {
                    removedSubtrack = subtrack;
                    it.remove();
                    this.updateSubtrackCount();
                    break;
                }
            }

            return removedSubtrack;
        }
    }

    @Override
    public void removeSubtrack(MCSubtrack subtrack)
    {
        synchronized (this.mSubtracks)
        {
            if (subtrack != null)
            {
                // List.remove matches with equals, and the counter drops only when something was
                // actually removed.
                if (this.mSubtracks.remove(subtrack))
                {
                    --this.mSubtracksCount;
                }
            }
        }
    }

    @Override
    public void removeSubtrack(int index)
    {
        synchronized (this.mSubtracks)
        {
            // Out-of-range indices are ignored.
            if (index > -1 && index < this.mSubtracks.size())
            {
                this.mSubtracks.remove(index);
                --this.mSubtracksCount;
            }
        }
    }

    @Override
    public void removeSubtracks(List<MCSubtrack> subtracks)
    {
        synchronized (this.mSubtracks)
        {
            // removeAll drops every element equal to one in the argument, so the count is rebuilt
            // from the list size rather than decremented.
            this.mSubtracks.removeAll(subtracks);
            this.mSubtracksCount = this.mSubtracks.size();
        }
    }

    /**
     * Update Initial frame and Subtracks from Map.
     * @param track JSON Map
     */
    @SuppressWarnings("unchecked")
    @Override
    public void replaceInitFrameAndSubtracksFromMap(final Map<Object, Object> track)
    {
        final Map<Object, Object> init_frame = (Map<Object, Object>) track.get(JSON_TRACK_INITIAL_FRAME_KEY);
        // A blank frame of the current frame type is filled from the map, so mFrameType must be
        // set first.
        mInitialFrame = this.mFrameType.getNewEmptyFrameObject();
        mInitialFrame.deserializeFromMap(init_frame);

        // A text-delta initial frame gets range (0, 0) as the starting point of the chain built
        // below.
        if (mFrameType.equals(MCFrameType.MCFrameTypeTextDelta))
        {
            ((MCTextDeltaFrame)mInitialFrame).setRange(new MCRange(0, 0));
        }

        final List<Map<Object, Object>> subtracks = (List<Map<Object, Object>>) track.get(JSON_TRACK_SUBTRACKS_KEY);
        // The counter is taken from the map before the lock and also bounds the loop.
        this.mSubtracksCount = subtracks.size();
        synchronized (mSubtracks)
        {
            mSubtracks.clear();
            MCSubtrack tempSubtrack = null;
            for (int i = 0; i < this.mSubtracksCount; ++i)
            {
                Map<Object, Object> subtrackMap = subtracks.get(i);
                MCSubtrack subtrack = new MCSubtrack(subtrackMap);
                this.mSubtracks.add(subtrack);

                // Text-delta ranges chain across subtracks: the first subtrack continues from the
                // initial frame, and each later one from the previous subtrack's last frame.
                if (mFrameType.equals(MCFrameType.MCFrameTypeTextDelta))
                {
                    if (tempSubtrack != null)
                    {
                        fixTextRangesInFrames(subtrack, tempSubtrack.getLastFrame());
                    }
                    else
                    {
                        fixTextRangesInFrames(subtrack, mInitialFrame);
                    }
                }

                tempSubtrack = subtrack;
            }
        }
    }

    @Override
    public void setFrameType(final MCFrameType frameType)
    {
        this.mFrameType = frameType;
    }

    @Override
    public void setInitialFrame(final MCIFrame initialFrame)
    {
        this.mInitialFrame = initialFrame;
    }

    @Override
    public void setSettingsType(final MCSettingsType settings)
    {
        this.mSettings = settings;
    }

    @Override
    public void setSubtracks(final List<MCSubtrack> subtracks)
    {
        synchronized (this.mSubtracks)
        {
            this.mSubtracks.clear();
            this.mSubtracks.addAll(subtracks);
            this.mSubtracksCount = this.mSubtracks.size();
        }
    }

    @Override
    public void setUniqueID(long mostSigBits, long leastSigBits)
    {
        this.mUniqueID = new UUID(mostSigBits, leastSigBits);
    }

    @Override
    public void setUniqueID(String uuidString)
    {
        this.mUniqueID = UUID.fromString(uuidString);
    }

    @Override
    public void setVersion(int major, int minor)
    {
        // Major versions below 2 fall back to the default version, so (1, 5) becomes the default
        // while (2, 0) is kept.
        if (major < 2)
        {
            this.mVersion = TracksUtility.createDefaultVersion();
        }
        else
        {
            this.mVersion = new MCVersion(major, minor);
        }
    }

    @Override
    public List<MCSubtrack> split(final int time)
    {
        // The default offset of -1 cuts one frame before the given time.
        return split(time, -1);
    }

    @Override
    public List<MCSubtrack> split(final int time, final int offset)
    {
        List<MCSubtrack> modifiedSubtracks = new ArrayList<>();
        MCSubtrack subtrackToFind = null;
        List<MCIFrame> removed = null;

        synchronized (this.mSubtracks)
        {
            for (MCSubtrack subtrack : this.mSubtracks)
            {
                subtrackToFind = subtrack;
                int subtrackLoc = subtrack.getRange().getOffset();
                int subtrackEnd = subtrack.getRange().getOffset() + subtrack.getRange().getDuration();

                if (time >= subtrackLoc && time < subtrackEnd)
                {
                    // Cut index inside the subtrack: with offset 10, duration 10, time 15 and
                    // offset -1 it is 4, so frames 4 to 9 move to a new subtrack at 14 with
                    // duration 6, and the original keeps 10 to 13.
                    int trackOffset = time - subtrack.getRange().getOffset() + offset;
                    int framesCount = subtrack.getFramesCount();
                    // A cut at the first frame or past the last one changes nothing, and the
                    // search goes on to later subtracks.
                    if (trackOffset > 0 && trackOffset < framesCount)
                    {
                        removed = new ArrayList<>(subtrack.getFrames().subList(trackOffset, framesCount));
                        subtrack.getFrames().subList(trackOffset, framesCount).clear();
                        subtrack.getRange().setDuration(subtrack.getFramesCount());
                        TracksUtility.pauseSubtrackMultimedia(subtrack);
                        modifiedSubtracks.add(subtrack);
                        break;
                    }
                }
            }
        }

        // Runs after the lock is released, since addSubtrackWithRangeOrder takes it itself;
        // subtrackToFind is the subtrack that was cut, because the loop broke on it.
        if (removed != null && removed.size() > 0)
        {
            MCSubtrack newSubtrack = new MCSubtrack(subtrackToFind.getFrameType(), subtrackToFind.getSettings(), new MCVersion(0, 1), null);
            newSubtrack.getFrames().addAll(removed);
            newSubtrack.getRange().setOffset(time + offset);
            newSubtrack.getRange().setDuration(removed.size());
            this.addSubtrackWithRangeOrder(newSubtrack);
            modifiedSubtracks.add(newSubtrack);
            TracksUtility.pauseSubtrackMultimedia(newSubtrack);
        }

        return modifiedSubtracks;
    }

    @Override
    public String toString()
    {
        String trackStr = "";

        int index = 0;
        for (MCSubtrack subtrack : this.mSubtracks)
        {
            // Produces entries such as "; S0: " followed by each subtrack's text, in list order;
            // an empty track gives an empty string.
            trackStr = new StringBuilder(trackStr + "; S" + index + ": ").append(subtrack.toString()).toString();
            index++;
        }

        return trackStr;
    }

    @Override
    public void updateSubtrackCount()
    {
        // Resyncs the separate counter with the real list size after list-level removals.
        this.mSubtracksCount = this.mSubtracks.size();
    }

    @Override
    @SuppressWarnings("SameReturnValue")
    public synchronized String writeTrack(final String filePath)
    {
        // Like readTrack, this locks the track object, and a null path returns the message string
        // with no native call.
        if (filePath != null)
        {
            return writeNativeTrack(filePath);
        }

        return "Path is null.";
    }
}
