/*
 * Adds a web page puppet to a slide and opens the web tool on it for editing, unless the add
 * operation has already been restored or has failed. canAdd starts recording and picks a size from
 * the slide's view group and the screen density. createPuppet applies that size to the new web
 * puppet, and getMatrix fits it into 85% of the screen. createAddOperation attaches observers that
 * set operationDone, and onAdded reads that flag to decide whether to begin editing.
 */
package com.evnenor.tools.operationwrappers;

import android.content.Context;

import com.weltaren.common.ExplainApplication;
import com.evnenor.core.interfaces.IActivityServices;
import com.evnenor.core.interfaces.ISlide;
import com.evnenor.core.puppets.IGraphicPuppet;
import com.evnenor.core.puppets.PuppetFactory;
import com.evnenor.core.types.EE4AMatrix;
import com.evnenor.core.types.MCSize;
import com.evnenor.operations.AddGraphicObjectOperation;
import com.evnenor.operations.Operation;
import com.evnenor.operations.callbackevents.SimpleOperationStateFailObserver;
import com.evnenor.operations.callbackevents.SimpleOperationStateObserver;
import com.evnenor.sources.youtube.YoutubeUtility;
import com.evnenor.tools.ToolType;
import com.evnenor.tools.ToolsManager;
import com.evnenor.tools.webpuppettool.WebToolParams;
import com.evnenor.utility.PuppetsUtility;

import java.util.ArrayList;

public class AddWebObjectOperationWrapper extends AddGraphicObjectWrapper
{
	public final String url;

	public AddWebObjectOperationWrapper(IActivityServices services, ISlide slide, String url)
	{
		super(services, slide, null);
		this.url = url;
	}

	@Override
	public final EE4AMatrix getMatrix()
	{
		final float MaxScale = 0.85f;
		return PuppetsUtility.computeFitMatrixForScreen(size.mWidth, size.mHeight, MaxScale);
	}

	/**
	 * Set to true by either observer attached in createAddOperation. It starts false and is never
	 * reset here, so once a restore or failure has been seen, every later onAdded call skips
	 * editing.
	 */
	public boolean	operationDone	= false;
	@Override
	public final AddGraphicObjectOperation createAddOperation(ArrayList layerIndices)
	{
		AddGraphicObjectOperation operation = super.createAddOperation(layerIndices);

		// Mark the operation as done once it is restored or fails
		operation.addStateObserver(new SimpleOperationStateObserver()
		{
			@Override
			public void onOperationRestored(Operation.Payload payload, Operation lastExecutedOperation, boolean skippedWaiting)
			{
				operationDone	= true;
			}
		});
		operation.addFailObserver(new SimpleOperationStateFailObserver()
		{
			@Override
			public void onOperationFailed(Operation operation)
			{
				operationDone	= true;
			}
		});

		return operation;
	}

	@Override
	public final IGraphicPuppet createPuppet()
	{
		IGraphicPuppet ret = PuppetFactory.createWebPuppet(url);
		ret.setSize(size);
		return ret;
	}

	@Override
	public final void onAdded()
	{
		// Editing begins on the inherited puppet and then switches the tools manager to the web
		// tool for it.
		if ( !operationDone )// skip editing when the add operation was restored or failed
		{
			puppet.beginEditing();
			ToolType pickedTool = ToolType.WebTool;
			WebToolParams toolParams = new WebToolParams(puppet, 2);
			((ToolsManager) ToolsManager.getInstance()).activateTool(pickedTool, toolParams);
		}
	}


	@Override
	public final boolean canAdd()
	{
		if (services != null)
		{
			services.startRecording();
		}

		final float TestsWidthMultiplier = 0.6f;
		final float TestsHeightMultiplier = 0.6f;

		final float DensityDenominator = 1.5f;

		Context context = ExplainApplication.application;

		float density = context.getResources().getDisplayMetrics().density;

		float maxWidth = slide.getViewGroup().getWidth();
		float maxHeight = slide.getViewGroup().getHeight();

		// set maxWidth to bigger value
		if (( maxWidth / maxHeight ) < 1.0f)
		{
			float temp = maxWidth;
			maxWidth = maxHeight;
			maxHeight = temp;
		}

		float width;
		float height;

		if (YoutubeUtility.isYoutubeUrl(url)) // YouTube links get a size in 400x300 steps
		{
			float defaultWidth = 400;

			float defaultHeight = 300;

			float multiplier = 1;
			// The multiplier grows in whole steps until 400 times it reaches maxWidth, which keeps
			// the 4:3 ratio. For maxWidth 1000 it goes 1, 2, 3 and yields 1200x900; a view 400
			// wide or less stays at 400x300.
			while (defaultWidth * multiplier < maxWidth)
			{
				++multiplier;
			}

			width = multiplier * defaultWidth;
			height = multiplier * defaultHeight;
		}
		else
		{
			// Screens with density below 1.5 use 80% of each side and the rest use 60%, rounded. A
			// 1920x1080 view gives 1536x864 at density 1.0 and 1152x648 at density 2.0.
			width = Math.round( maxWidth * ((density < DensityDenominator)? 0.8f : TestsWidthMultiplier) );
			height = Math.round( maxHeight * ((density < DensityDenominator)? 0.8f : TestsHeightMultiplier) );
		}

		size = new MCSize(width, height);

		return true;
	}

}
