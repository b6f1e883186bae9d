package com.evnenor.core.recording.mcie2.tracktypes;

import com.weltaren.whiteboard.sdk.wrappers.EEDrawingRange;

import java.util.HashMap;
import java.util.Map;

/**
 * A drawing track frame: how many lines of the drawing are visible, and how many points of the
 * last visible line.
 */
public class MCDrawingFrame implements MCIFrame
{
	public static final String JSON_KEY_VISIBLE_LINES_RANGE = "VisibleLinesRange";
	public static final String JSON_KEY_VISIBLE_POINTS_RANGE = "VisiblePointsRange";

	public MCRange mVisibleLinesRange = new MCRange();
	public MCRange mVisiblePointsRange = new MCRange();

	public MCDrawingFrame()
	{
	}

	/**
	 * Both ranges are copied.
	 */
	public MCDrawingFrame(MCRange visibleLinesRange, MCRange visiblePointsRange)
	{
		mVisibleLinesRange = new MCRange(visibleLinesRange);
		mVisiblePointsRange = new MCRange(visiblePointsRange);
	}

	public MCDrawingFrame(int linesLocation, int linesLength, int pointsLocation, int pointsLength)
	{
		this(new MCRange(linesLocation, linesLength), new MCRange(pointsLocation, pointsLength));
	}

	public MCDrawingFrame(EEDrawingRange range)
	{
		this(MCRange.FromSDKRange(range.getLinesRange()), MCRange.FromSDKRange(range.getPointsRange()));
	}

	/**
	 * The argument must be an MCDrawingFrame, otherwise ClassCastException; its ranges are copied.
	 */
	public MCDrawingFrame(MCIFrame otherFrame)
	{
		this(((MCDrawingFrame) otherFrame).mVisibleLinesRange, ((MCDrawingFrame) otherFrame).mVisiblePointsRange);
	}

	/**
	 * Takes copies of the other frame's visible ranges.
	 */
	public void set(MCDrawingFrame otherFrame)
	{
		mVisibleLinesRange = new MCRange(otherFrame.mVisibleLinesRange);
		mVisiblePointsRange = new MCRange(otherFrame.mVisiblePointsRange);
	}

	/**
	 * A missing range reads as empty.
	 */
	@Override
	public void deserializeFromMap(Map<Object, Object> map)
	{
		mVisibleLinesRange = new MCRange((Map<Object, Object>) map.get(JSON_KEY_VISIBLE_LINES_RANGE));
		mVisiblePointsRange = new MCRange((Map<Object, Object>) map.get(JSON_KEY_VISIBLE_POINTS_RANGE));
	}

	@Override
	public Map<Object, Object> getMap(boolean compact)
	{
		Map<Object, Object> map = new HashMap<>();
		map.put(JSON_KEY_VISIBLE_LINES_RANGE, mVisibleLinesRange.getMap(compact));
		map.put(JSON_KEY_VISIBLE_POINTS_RANGE, mVisiblePointsRange.getMap(compact));
		return map;
	}

	public MCRange getVisibleLinesRange()
	{
		return mVisibleLinesRange;
	}

	public MCRange getVisiblePointsRange()
	{
		return mVisiblePointsRange;
	}

	public void setVisiblePointsRange(MCRange visiblePointsRange)
	{
		mVisiblePointsRange = visiblePointsRange;
	}

	public int getVisibleLinesRangeLength()
	{
		return mVisibleLinesRange.getLength();
	}

	public int getVisiblePointsRangeLength()
	{
		return mVisiblePointsRange.getLength();
	}

	/**
	 * The engine's form of the two ranges.
	 */
	public EEDrawingRange toDrawingRange()
	{
		return new EEDrawingRange(mVisibleLinesRange.toSDKRange(), mVisiblePointsRange.toSDKRange());
	}

	@Override
	public String toString()
	{
		return "lines " + mVisibleLinesRange + ", points " + mVisiblePointsRange;
	}
}
