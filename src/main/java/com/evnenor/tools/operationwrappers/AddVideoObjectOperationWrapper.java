/*
 * Adds a video puppet to a slide through the inherited add-graphic flow. canAdd starts recording
 * and reads the video's dimensions from its file into the inherited size field, which getMatrix
 * then scales to fit within 85% of the screen. createPuppet builds the video puppet and registers
 * this wrapper as its readiness listener. onReady then either detaches that listener once the
 * video is ready or cancels the pending add operation when it is not.
 */
package com.evnenor.tools.operationwrappers;

import android.app.Activity;

import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.puppets.videopuppet.IMultimediaGraphicPuppet;
import com.evnenor.core.puppets.videopuppet.MultimediaPuppetSource;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.utility.MediaUtility;
import com.evnenor.utility.PuppetsUtility;

public class AddVideoObjectOperationWrapper extends AddGraphicObjectWrapper implements IMultimediaGraphicPuppet.OnReadyListener
{
	public final String videoPath;

	public AddVideoObjectOperationWrapper(IActivityServices services, ISlide slide, String videoPath)
	{
		super(services, slide, null);
		this.videoPath = videoPath;
	}

	/**
	 * A ready puppet stops reporting readiness to this wrapper; a failed one cancels the inherited
	 * operation, if there is one, with false passed to cancel.
	 */
	@Override
	public final void onReady(boolean isReady)
	{
		if (isReady)
		{
			((IMultimediaGraphicPuppet)puppet).setOnReadyListener(null);
		}
		else
		{
			if (operation != null)
			{
				operation.cancel(false);
			}
		}
	}

	@Override
	public final EE4AMatrix getMatrix()
	{
		final float MaxScale = 0.85f;
		return PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, MaxScale);
	}

	/**
	 * services is cast straight to Activity, so a non-Activity implementation throws
	 * ClassCastException here.
	 */
	@Override
	public final IGraphicPuppet createPuppet()
	{
		Activity activity = (Activity)services;
		IMultimediaGraphicPuppet pp = PuppetFactory.createVideoPuppetFromSource(activity, videoPath, MultimediaPuppetSource.MultimediaPuppetSourceVideo, true);
		pp.setOnReadyListener(this);
		return pp;
	}

	@Override
	public final void onAdded()
	{
		//do nothing
	}

	/**
	 * Always returns true. The only side effects are starting recording when services is set and
	 * refreshing size from the video file, which getMatrix reads.
	 */
	@Override
	public final boolean canAdd()
	{
		if (services != null)
		{
			services.startRecording();
		}

		this.size = MediaUtility.getMediaSize(videoPath);

		return true;
	}

}
