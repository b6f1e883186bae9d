/*
 * Keeps everything inherited from the camera zoom wrapper for a slide, but overrides all six touch
 * and pointer callbacks with empty bodies, so down, move, pointer, up and cancel events have no
 * effect through this wrapper.
 */
package com.evnenor.tools.operationwrappers;

import android.view.MotionEvent;

import com.evnenor.core.interfaces.ISlide;
import com.evnenor.tools.zoomtool.wrappers.CameraZoomOperationWrapper;

public class DoNothingToolOperationWrapped extends CameraZoomOperationWrapper
{

	public DoNothingToolOperationWrapped(ISlide slide)
	{
		super(slide);
	}

    @Override
    public final void onTouchDown(MotionEvent event)
    {

    }

    @Override
    public final void onTouchMove(MotionEvent event)
    {

    }

    @Override
    public final void onPointerDown(MotionEvent motionEvent)
    {

    }

    @Override
    public final void onTouchUp(MotionEvent event)
    {

    }

    @Override
    public final void onPointerUp(MotionEvent event)
    {

    }

    @Override
    public final void onTouchCancel(MotionEvent event)
    {

    }

}
