/*
 * Holds one frame's playback time and MultimediaState, stored under the keys "t" and "s".
 * Constructors take the time as a float or a double, which is narrowed to float. They take the
 * state as the enum or as an integer code resolved by FromInteger. getMap writes the time as a
 * Float and the state as its integer value, and deserializeFromMap reads both back.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

import java.util.HashMap;
import java.util.Map;

public class MCMultimediaFrame implements MCIFrame
{
	private static final String JSON_KEY_TIME = "t";
	private static final String JSON_KEY_STATE = "s";
	
	private float mCurrentTime;
	private MultimediaState mState;
	
	public MCMultimediaFrame() { }
	
	public MCMultimediaFrame(float aCurrentTime, MultimediaState aState)
	{
		mCurrentTime = aCurrentTime;
		mState = aState;
	}

	public MCMultimediaFrame(double aCurrentTime, MultimediaState aState)
	{
		mCurrentTime = (float)aCurrentTime;
		mState = aState;
	}

	public MCMultimediaFrame(float currentTime, int state)
	{
		mCurrentTime = currentTime;
		mState = MultimediaState.FromInteger(state);
	}

	public MCMultimediaFrame(double currentTime, int state)
	{
		mCurrentTime = (float)currentTime;
		mState = MultimediaState.FromInteger(state);
	}

	/**
	 * MCMultimediaFrame Copy
	 * @param aFrame MCIFrame.
	 */
	public MCMultimediaFrame(MCIFrame aFrame)
	{
		// Any other frame type fails this cast; through MCFrameType.deepCopyFrame that becomes an
		// IllegalArgumentException.
		MCMultimediaFrame oldFrame = (MCMultimediaFrame)aFrame;
		mCurrentTime = oldFrame.getCurrentTime();
		mState = oldFrame.getState();
	}

	@Override
	public void deserializeFromMap(Map<Object, Object> map)
	{
		// Parsing through toString accepts any numeric type for the time; the state may be any
		// Number.
		mCurrentTime = (float)Double.parseDouble(map.get(JSON_KEY_TIME).toString());
		mState = MultimediaState.FromInteger(((Number)map.get(JSON_KEY_STATE)).intValue());
	}

	public float getCurrentTime()
	{
		return mCurrentTime;
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		Map<Object, Object> map = new HashMap<>();
		map.put(JSON_KEY_TIME, mCurrentTime);
		// mState must be set first: after the no-argument constructor it is null, and this call
		// throws NullPointerException.
		map.put(JSON_KEY_STATE, mState.getValue());
		return map;
	}

	public MultimediaState getState()
	{
		return mState;
	}

	public int getStateValue()
	{
		return mState.getValue();
	}

	public void setState(MultimediaState state)
	{
		this.mState = state;
	}
}
