/*
 * Couples a time range with a current time position and converts them to and from a map under
 * "TimeRange" and "CurrentTime". Equality and the hash code use both fields. The copy constructor
 * copies the range values into a new range instead of sharing it.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class MCTime implements IMapObject {

    public static final String JSON_KEY_TIME_RANGE = "TimeRange";
    public static final String JSON_KEY_CURRENT_TIME = "CurrentTime";

    private MCTimeRange mTimeRange = null;
    private long mCurrentTime = 0;

    public MCTime()
    {
        super();
        mTimeRange = new MCTimeRange();
    }

    public MCTime(MCTime src)
    {
        super();
        // A null source leaves the range null and the current time 0, so a range must be set
        // before getMap or toString is called.
        if (src!=null) {
            mTimeRange = new MCTimeRange();
            mTimeRange.setOffset(src.mTimeRange.getOffset());
            mTimeRange.setDuration(src.mTimeRange.getDuration());

            mCurrentTime = src.mCurrentTime;
        }
    }

    public MCTime(Map<Object, Object> inMap)
    {
        // A null map also leaves the range null.
        if (inMap!=null)
        {
            Map<Object, Object> timeRango = null;

            try {
                // A value that is not a Map throws ClassCastException here; it is caught, and the
                // range stays null.
                timeRango = (Map<Object, Object>) inMap.get(JSON_KEY_TIME_RANGE);
            } catch (Exception exception) {

            }

            if (timeRango!=null) {
                mTimeRange = new MCTimeRange(timeRango);
            }

            try {
                // Only a Long is accepted. An Integer throws ClassCastException and a missing key
                // throws NullPointerException while unboxing; both are caught, leaving 0.
                mCurrentTime = (Long)inMap.get(JSON_KEY_CURRENT_TIME);
            } catch (Exception exception) {

            }
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;

        if (o == null || getClass() != o.getClass()) return false;

        MCTime time = (MCTime) o;

        return mCurrentTime == time.mCurrentTime &&
               Objects.equals(mTimeRange, time.mTimeRange);
    }

    public long getCurrentTime()
    {
        return mCurrentTime;
    }

    public Map<Object,Object> getMap(boolean inFull)
    {
        Map<Object,Object> map = new HashMap<>();
        map.put(JSON_KEY_TIME_RANGE, mTimeRange.getMap(inFull));
        map.put(JSON_KEY_CURRENT_TIME,mCurrentTime);

        return map;
    }

    public MCTimeRange getTimeRange()
    {
        return mTimeRange;
    }

    @Override
    public int hashCode() {
        return Objects.hash(mTimeRange, mCurrentTime);
    }

    public void setCurrentTime( long inCurrentTime ){
        mCurrentTime = inCurrentTime;
    }

    public void setTimeRange( MCTimeRange inRange ){
        mTimeRange = inRange;
    }

    @Override
    public String toString(){
        return "("+"mCurrentTime:"+mCurrentTime+", "+mTimeRange.toString()+")";
    }
}
