package com.evnenor.core.recording.mcie2.tracktypes;

import java.util.HashMap;
import java.util.Map;

/**
 * A frame holding one float, such as a visibility (0 or 1) or a volume.
 */
public class MCFloatFrame implements MCIFrame
{
	private static final String FLOAT_KEY = "f";
	private float mValue = 0.0f;

	public MCFloatFrame()
	{
	}

	public MCFloatFrame(float value)
	{
		mValue = value;
	}

	/**
	 * The argument must be an MCFloatFrame, otherwise ClassCastException.
	 */
	public MCFloatFrame(MCIFrame otherFrame)
	{
		mValue = ((MCFloatFrame) otherFrame).mValue;
	}

	/**
	 * Any stored number is accepted; a missing key throws.
	 */
	@Override
	public void deserializeFromMap(Map<Object, Object> map)
	{
		mValue = ((Number) map.get(FLOAT_KEY)).floatValue();
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		Map<Object, Object> map = new HashMap<>();
		map.put(FLOAT_KEY, mValue);
		return map;
	}

	public float getValue()
	{
		return mValue;
	}

	public void setValue(float value)
	{
		mValue = value;
	}

	@Override
	public String toString()
	{
		return String.valueOf(mValue);
	}
}
