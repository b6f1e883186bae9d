package com.evnenor.utility;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.View;

import com.evnenor.core.ActivityInterfaceProvider;
import com.evnenor.core.types.MCSize;
import com.weltaren.common.ExplainApplication;
import com.weltaren.whiteboard.sdk.api.common.Size;

public class ScreenUtility
{
	/**
	 * Converts dp to pixels. If there is no application context or no resources, the input comes
	 * back unscaled, which amounts to a density of 1. For example, 16 dp at density 2.0 gives 32
	 * px.
	 */
	@SuppressWarnings("unused")
	public static float dpToPx(float dp)
	{
		float realDp = dp;

		Context context = ExplainApplication.getInstance();
		if (context != null)
		{
			Resources res = context.getResources();
			if (res != null)
			{
				DisplayMetrics metrics = res.getDisplayMetrics();
				realDp = dp * metrics.density;
			}
		}

		return realDp;
	}

	@SuppressWarnings("unused")
	public static float getDensity()
	{
		// A density of 1 is the fallback when no context or resources are available.
		float result = 1;

		Context context = ExplainApplication.getInstance();
		if (context != null)
		{
			Resources res = context.getResources();
			if (res != null)
			{
				DisplayMetrics metrics = res.getDisplayMetrics();
				result = metrics.density;
			}
		}

		return result;
	}

	/**
	 * A content view with zero width or height has not been laid out yet, so the device screen
	 * size is used instead.
	 */
	public static Size getContentSize(Activity activity)
	{
		Size contentSize = null;
		if (activity != null)
		{
			View contentView = activity.findViewById(android.R.id.content);
			if (contentView != null)
			{
				int width = contentView.getWidth();
				int height = contentView.getHeight();
				if (width != 0 && height != 0)
					contentSize = new Size(width, height);
			}
		}

		// fall back to the device display size
		if (contentSize == null)
			contentSize = DeviceUtility.getScreenSize(activity);

		return contentSize;
	}

	/**
	 * The size of the current activity's content, the window the project screen fills.
	 */
	public static MCSize getMainWindowSize()
	{
		Size size = getContentSize(ActivityInterfaceProvider.getInstance().getActivity());
		return new MCSize(size.getWidth(), size.getHeight());
	}

	/**
	 * The rect that a canvas of canvasSize takes on a screen of screenWidth by screenHeight when it
	 * is scaled to fit, keeping its aspect ratio, and centred. The side that limits the scale spans
	 * the whole screen exactly.
	 */
	public static RectF fitCanvasRect(float screenWidth, float screenHeight, MCSize canvasSize)
	{
		float width = screenWidth;
		float height = screenHeight;
		if (screenWidth * canvasSize.mHeight <= screenHeight * canvasSize.mWidth)
		{
			height = canvasSize.mHeight * screenWidth / canvasSize.mWidth;
		}
		else
		{
			width = canvasSize.mWidth * screenHeight / canvasSize.mHeight;
		}
		float left = (screenWidth - width) / 2f;
		float top = (screenHeight - height) / 2f;
		return new RectF(left, top, left + width, top + height);
	}
}
