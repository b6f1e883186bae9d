package com.evnenor.core.recording.mcie2.tracktypes;

import com.evnenor.core.recording.mcie2.IMapObject;
import com.weltaren.whiteboard.sdk.wrappers.MCRange64;

import java.util.HashMap;
import java.util.Map;

import org.msgpack.value.Value;
import org.msgpack.value.impl.ImmutableStringValueImpl;

/**
 * This class represent range of subtrack in track
 */
public class MCRange implements IMapObject
{
	public static String JSON_KEY_VISIBLE_LINES_RANGE_LOCATION = "Location";
	public static String JSON_KEY_VISIBLE_LINES_RANGE_LENGTH = "Length";

	private int mLocation = 0;
	private int mLength = 0;

	public MCRange() {}
	
	/**
	 * This method determines if this range contains provided range
	 * @param range MCRange.
	 * @return true if this is bigger range than received one
	 */
	public boolean contains(MCRange range)
	{
		// Ends are exclusive; (2,3) covers 2..4 and contains (3,2), whose end is also 5.
		int end1 = mLocation + mLength;
		int end2 = range.mLocation + range.mLength;
		
		if(mLocation <= range.mLocation && end1 >= end2)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns  true if given location is in range given by this object, otherwise false
	 * @param location int.
	 * @return True if contains
	 */
	public boolean contains(int location)
	{
		// A zero-length range contains no location, even its own start.
		if(mLength == 0)			// empty range
		{
			return false;
		}
		// Example: (2,3) contains 2, 3 and 4 but not 5.
		return location >= mLocation && location < mLocation + mLength;
	}

	public MCRange(int location, int length)
	{
		// The negative check runs only here; the setters and the map and Value constructors accept
		// any value.
		if(location < 0 || length < 0)
		{
			throw new IllegalArgumentException("Location and length cannot be smaller than zero. "
					+ "Location: "+location+", length: "+length);
		}
		
		mLocation = location;
		mLength = length;
	}

	/**
	 * MCRange Copy
	 * @param otherRange MCRange.
	 */
	public MCRange(MCRange otherRange)
	{
		if(otherRange != null)
		{
			mLocation = otherRange.mLocation;
			mLength = otherRange.mLength;
		}
	}

	
	public MCRange(Map<Object, Object> range)
	{
		if(range == null)
			return;
		
		try	{	
			// A missing or non-numeric field is swallowed and stays 0.
			mLocation = Integer.valueOf(range.get(JSON_KEY_VISIBLE_LINES_RANGE_LOCATION).toString());
		} catch (Exception ex){}
		
		try	{	
			mLength = Integer.valueOf(range.get(JSON_KEY_VISIBLE_LINES_RANGE_LENGTH).toString());
		} catch (Exception ex){}	
	}
	
	@SuppressWarnings("unchecked")
	public MCRange(Value value)
	{
		if(value == null)
			return;
		
		Map<Value, Value> rangeMap = value.asMapValue().map();
		
		Value valueLocation = rangeMap.get(new ImmutableStringValueImpl(JSON_KEY_VISIBLE_LINES_RANGE_LOCATION));
		// A missing key gives 0; a non-numeric value throws from asNumberValue.
		mLocation = valueLocation!=null ? valueLocation.asNumberValue().toInt() : 0;
		
		Value valueLength = rangeMap.get(new ImmutableStringValueImpl(JSON_KEY_VISIBLE_LINES_RANGE_LENGTH));
		mLength = valueLength!=null ? valueLength.asNumberValue().toInt() : 0;
	}

	/**
	 * FromSDKRange
	 * @param range MCRange64.
	 * @return MCRange
	 */
	public static MCRange FromSDKRange(MCRange64 range)
	{
		// Location and length are truncated to int, so values over the int range wrap and can then
		// fail the negative check.
		return new MCRange((int)range.getLocation(), (int)range.getLength());
	}

	/**
	 * element length
	 * @return int
	 */
	public int getLength()
	{
		return mLength;
	}

	/**
	 * element location
	 * @return int
	 */
	public int getLocation()
	{
		return mLocation;
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		Map<Object, Object> map = new HashMap<>();
		map.put(JSON_KEY_VISIBLE_LINES_RANGE_LOCATION, mLocation);
		map.put(JSON_KEY_VISIBLE_LINES_RANGE_LENGTH, mLength);
		return map;
	}

	/**
	 * This method determines if this range intersects provided range
	 * @param range MCRange.
	 * @return true if range intersects this range
	 */
	public boolean intersects(MCRange range)
	{
		boolean intersects = false;
		
		// Empty ranges never intersect anything.
		if(range.mLength > 0 && mLength > 0)
		{
			// Ends are exclusive, so ranges that merely touch do not intersect: (0,2) and (2,3) give 2
			// > 2 false in one order and 2 < 2 false in the other.
			if(range.mLocation + range.mLength > mLocation
			&& range.mLocation < mLocation + mLength)
			{
				intersects = true;
			}
		}
		
		return intersects;
	}

	/**
	 * Checks if element is at end
	 * @param subtrackIndex index of subtrack
	 * @return true if subtrack index is last
	 */
	public boolean isEnd(int subtrackIndex)
	{
		// The last index covered; for (2,3) that is 4. An empty range gives location - 1.
		return subtrackIndex == mLocation + mLength - 1;
	}

	/**
	 * elements are equal
	 * @param range MCRange.
	 * @return true if location and length are equal
	 */
	public boolean isEqual(MCRange range)
	{
		if(range == null)
			return false;
		
		return mLocation == range.mLocation && mLength == range.mLength;
	}

	public void setLength(int length)
	{
		this.mLength = length;
	}
	
	public void setLocation(int location)
	{
		this.mLocation = location;
	}
	
	/**
	 * ToSDKRange
	 * @return MCRange64
	 */
	public MCRange64 toSDKRange()
	{
		return MCRange64.Make(mLocation, mLength);
	}
	
	@Override
	public String toString()
	{
		return "(" + mLocation + "," + mLength + ")";
	}
}
