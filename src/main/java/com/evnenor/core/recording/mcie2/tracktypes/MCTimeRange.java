/*
 * An integer span given as an offset and a duration, read from a plain map, a msgpack value,
 * another range or an MCRange, and written back as a map. getLastFrameLocation gives the inclusive
 * end that MCSubtrack.isInRange checks against. Equality and the hash code use both fields.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

public class MCTimeRange implements IMapObject {

    private int mOffset = 0;
    private int mDuration = 0;

    public static final String JSON_KEY_TYPE = "TimeRange";
    public static final String JSON_KEY_TIME_OFFSET = "Offset";
    public static final String JSON_KEY_TIME_DURATION = "Duration";

    public MCTimeRange()
    {
        super();
    }

    public MCTimeRange(int offset, int duration)
    {
        super();
        mOffset = offset;
        mDuration = duration;
    }

    public MCTimeRange(Map<Object,Object> inMap)
    {
        if (inMap != null) {
                try {
                    // Values may be stored as any Number type and are narrowed to int. A missing or wrongly
                    // typed value leaves 0.
                    mOffset = ((Number)inMap.get(JSON_KEY_TIME_OFFSET)).intValue();
                } catch (Exception e) {}

                try {
                    mDuration = ((Number)inMap.get(JSON_KEY_TIME_DURATION)).intValue();
                } catch (Exception e) {}


        }
    }

    public MCTimeRange(MCRange range)
    {
        // Location maps to offset and length maps to duration; toRange does the reverse.
        mOffset = range.getLocation();
        mDuration = range.getLength();
    }

    public MCTimeRange(MCTimeRange mCTimeRange)
    {
        // A null source gives (0, 0).
        if (mCTimeRange!=null) {
            this.mOffset = mCTimeRange.getOffset();
            this.mDuration = mCTimeRange.getDuration();
        }
    }

    public MCTimeRange(Value tr)
    {
        if (tr == null)
            return;

        // tr must be a msgpack map value, or asMapValue throws.
        Map<Value, Value> iterateDict = tr.asMapValue().map();

        // The msgpack keys are the lower-case "offset" and "duration", unlike the capitalized keys
        // used by the plain map form. A missing key gives 0.
        Value val = iterateDict.get( new ImmutableStringValueImpl(JSON_KEY_TIME_OFFSET.toLowerCase()));

        mOffset = val != null ? val.asNumberValue().toInt() : 0 ;

        val = iterateDict.get( new ImmutableStringValueImpl(JSON_KEY_TIME_DURATION.toLowerCase()));

        mDuration = val != null ? val.asNumberValue().toInt() : 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        MCTimeRange that = (MCTimeRange) o;

        return mOffset == that.mOffset &&
               mDuration == that.mDuration;
    }

    public int getDuration()
    {
        return mDuration;
    }

    public int getLastFrameLocation()
    {
        // The end is inclusive: offset 10 and duration 5 give 14, and a duration of 0 gives offset
        // - 1, so no location is in range.
        return mOffset + mDuration - 1;
    }

    public Map<Object,Object> getMap(boolean  inFull)
    {
        Map<Object,Object> map = new HashMap<>();

        // The values go in as boxed Integers, which the map constructor reads back through Number.
        map.put(JSON_KEY_TIME_OFFSET,mOffset);
        map.put(JSON_KEY_TIME_DURATION,mDuration);

        return map;
    }

    public int getOffset()
    {
        return mOffset;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mOffset, mDuration);
    }

    public void setDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public void setDuration(long mDuration) {
        // The cast keeps the low 32 bits, so 2^32 + 3 becomes 3.
        this.mDuration = (int)mDuration;
    }

    public void setOffset(int offset)
    {
        mOffset = offset;
    }

    public MCRange toRange()
    {
        return new MCRange(mOffset,mDuration);
    }

    @Override
    public String toString(){
        return "(" + mOffset + ", " + mDuration + ")";
    }

}
