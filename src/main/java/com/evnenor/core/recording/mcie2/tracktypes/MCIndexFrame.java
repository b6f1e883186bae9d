package com.evnenor.core.recording.mcie2.tracktypes;

import java.util.HashMap;
import java.util.Map;

public class MCIndexFrame implements MCIFrame
{
	private static final String INDEX_KEY = "i";

	private int mValue = 0;
	
	public MCIndexFrame()
	{
	}
	
	/**
	 * MCIndexFrame
	 * @param value index of subtrack
	 */
	public MCIndexFrame(int value)
	{
		mValue = value;
	}

	/**
	 * MCIndexFrame Copy
	 * @param otherFrame frame to copy
	 */
	public MCIndexFrame(MCIFrame otherFrame)
	{
		// The argument must be an MCIndexFrame, otherwise ClassCastException.
		MCIndexFrame oldFrame = (MCIndexFrame)otherFrame;
		mValue = oldFrame.mValue;
	}

	@Override
	public void deserializeFromMap(Map<Object, Object> map)
	{
		// The value may be any Number, as decoded from the serialized form or written by getMap;
		// a missing key throws.
		mValue = ((Number)map.get(INDEX_KEY)).intValue();
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		Map<Object, Object> map = new HashMap<>();
		// Written as an int, which deserializeFromMap reads back.
		map.put(INDEX_KEY, mValue);
		return map;
	}

	public int getValue()
	{
		return mValue;
	}

	public void setValue(int value)
	{
		this.mValue = value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(mValue);
	}
}
