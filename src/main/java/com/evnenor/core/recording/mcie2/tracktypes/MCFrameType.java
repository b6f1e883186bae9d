/*
 * Maps integer frame-type codes to frame implementation classes and builds frames of those classes
 * by reflection. FromInteger turns a stored code into a constant, and getValue gives the code
 * back. deepCopyFrame uses the class's one-argument MCIFrame constructor, and
 * getNewEmptyFrameObject uses its no-argument constructor. Codes 101, 103 and 1000 share one
 * implementation class.
 */
package com.evnenor.core.recording.mcie2.tracktypes;

public enum MCFrameType
{
	MCFrameTypeIndex(1, MCIndexFrame.class),
	MCFrameTypeFloat(100, MCFloatFrame.class),
	MCFrameTypePoint(101, NotSupportedFrame.class),
	MCFrameTypeSize(102, MCSizeFrame.class),
	MCFrameTypeRect(103, NotSupportedFrame.class),
	MCFrameTypeTransform(104, MCTransformFrame.class),
	MCFrameTypeDrawing(200, MCDrawingFrame.class),
	MCFrameTypeTextDelta(201, MCTextDeltaFrame.class),
	MCFrameStructTypeMultimedia(202, MCMultimediaFrame.class),
	MCFrameStructTypeHierarchy(203, MCHierarchyFrame.class),
	MCFrameStructTypeCamera3D(204, Camera3DFrame.class),
	MCFrameTypeGeometry(1000, NotSupportedFrame.class);

	public static MCFrameType FromInteger(int value)
	{
		// Cases must match the codes passed to the constructors; an unlisted code such as 105
		// returns null.
		switch (value)
		{
			case 1:
				return MCFrameTypeIndex;
			case 100:
				return MCFrameTypeFloat;
			case 101:
				return MCFrameTypePoint;
			case 102:
				return MCFrameTypeSize;
			case 103:
				return MCFrameTypeRect;
			case 104:
				return MCFrameTypeTransform;
			case 200:
				return MCFrameTypeDrawing;
			case 201:
				return MCFrameTypeTextDelta;
			case 202:
				return MCFrameStructTypeMultimedia;
			case 203:
				return MCFrameStructTypeHierarchy;
			case 204:
				return MCFrameStructTypeCamera3D;
			case 1000:
				return MCFrameTypeGeometry;
			default:
				return null;
		}
	}

	private Class<? extends MCIFrame> mFrameImplClass;
	private final int mValue;

	MCFrameType(int value, Class<? extends MCIFrame> frameImplClass)
	{
		mValue = value;
		mFrameImplClass = frameImplClass;
	}
	
	public MCIFrame deepCopyFrame(MCIFrame frame)
	{
		MCIFrame copy = null;
		try
		{
			if(frame != null)
			{
				// getConstructor finds only a public constructor taking exactly MCIFrame, e.g.
				// MCMultimediaFrame(MCIFrame); a null frame skips reflection and yields null.
				copy = mFrameImplClass.getConstructor(MCIFrame.class).newInstance(frame);
			}
		}
		catch(Exception e)
		{
			// Any failure, including one thrown inside the copy constructor such as a failed cast,
			// surfaces as IllegalArgumentException with only the text.
			throw new IllegalArgumentException(e.toString());
		}
		
		return copy;
	}
	
	public MCIFrame getNewEmptyFrameObject()
	{
		MCIFrame frame = null;
		try
		{
			// Failures here are swallowed, so a class without a public no-argument constructor
			// yields null instead of an exception.
			frame = mFrameImplClass.getConstructor().newInstance();
		}
		catch (Exception e)
		{

		}
		return frame;
	}

	public int getValue()
	{
		return mValue;
	}
}
