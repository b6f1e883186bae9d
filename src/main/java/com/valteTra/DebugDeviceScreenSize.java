/*
 * Gathers the screen and window size as several platform APIs report them, so the readings can be
 * compared on one device. Each reading has a WindowManager form plus two wrappers, one taking the
 * window manager from an Activity and one from a Context's system service. showScreenSizeDialog
 * calls every app and activity pair in turn, joins the results into one text block and shows it
 * through DialogFactory.
 */
package com.valteTra;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.evnenor.gui.dialogs.DialogFactory;

public class DebugDeviceScreenSize
{
	/**
	 * Fills a fresh DisplayMetrics from getMetrics of the default display; getRealDisplayMetrics
	 * below uses getRealMetrics instead, so the two readings can differ.
	 */
	public static DisplayMetrics getDisplayMetrics(WindowManager wm)
	{
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		return dm;
	}

	public static DisplayMetrics getActivityDisplayMetrics(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getDisplayMetrics(wm);
	}

	public static DisplayMetrics getAppDisplayMetrics(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getDisplayMetrics(wm);
	}

	public static DisplayMetrics getRealDisplayMetrics(WindowManager wm)
	{
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getRealMetrics(dm);
		return dm;
	}

	public static DisplayMetrics getActivityRealDisplayMetrics(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getRealDisplayMetrics(wm);
	}

	public static DisplayMetrics getAppRealDisplayMetrics(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getRealDisplayMetrics(wm);
	}

	public static Point getCurrentWindowSize(WindowManager wm)
	{
		Point point = null;
		// On API 30 and later the current window's bounds are read; older versions lack
		// WindowMetrics, so the real display size stands in and the current and maximum readings
		// come out identical.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) //API VERSION 30+
		{
			WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();
			point = new Point(windowMetrics.getBounds().width(), windowMetrics.getBounds().height());
		}
		else
		{
			point = getRealSize(wm);
		}
		return point;
	}

	public static Point getActivityCurrentWindowSize(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getCurrentWindowSize(wm);
	}

	public static Point getAppCurrentWindowSize(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getCurrentWindowSize(wm);
	}

	/**
	 * Reads the physical pixel size of the default display's active mode rather than the size of
	 * any window.
	 */
	public static Point getDisplayModeSize(WindowManager wm)
	{
		Display.Mode mode = wm.getDefaultDisplay().getMode();
		return new Point(mode.getPhysicalWidth(), mode.getPhysicalHeight());
	}

	public static Point getActivityDisplayModeSize(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getDisplayModeSize(wm);
	}

	public static Point getAppDisplayModeSize(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getDisplayModeSize(wm);
	}

	public static Point getMaximumWindowSize(WindowManager wm)
	{
		Point point = null;
		// Same version split as getCurrentWindowSize, but from the largest bounds the window could
		// take.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) //API VERSION 30+
		{
			WindowMetrics windowMetrics = wm.getMaximumWindowMetrics();
			point = new Point(windowMetrics.getBounds().width(), windowMetrics.getBounds().height());
		}
		else
		{
			point = getRealSize(wm);
		}
		return point;
	}

	public static Point getActivityMaximumWindowSize(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getMaximumWindowSize(wm);
	}

	public static Point getAppMaximumWindowSize(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getMaximumWindowSize(wm);
	}

	/**
	 * Fills the point from getRealSize of the default display; getSize below uses getSize instead.
	 */
	public static Point getRealSize(WindowManager wm)
	{
		Point point = new Point();
		wm.getDefaultDisplay().getRealSize(point);
		return point;
	}

	public static Point getActivityRealSize(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getRealSize(wm);
	}

	public static Point getAppRealSize(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getRealSize(wm);
	}

	public static Point getSize(WindowManager wm)
	{
		Point point = new Point();
		wm.getDefaultDisplay().getSize(point);
		return point;
	}

	public static Point getActivitySize(Activity activity)
	{
		WindowManager wm = activity.getWindowManager();
		return getSize(wm);
	}

	public static Point getAppSize(Context context)
	{
		WindowManager wm = getWindowManager(context);
		return getSize(wm);
	}

	/**
	 * Casts the window system service; an Activity returns its own window manager while an
	 * application Context returns a different one, which is what the paired App and Activity
	 * readings compare.
	 */
	public static WindowManager getWindowManager(Context context)
	{
		return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
	}

	public static void showScreenSizeDialog(Context appContext, Activity activity)
	{
		// Each entry appends a label line and the reading's Point text, with blank lines between
		// groups.
		String message = "";

		message += "\n---- GetSizeFromMaximumWindowMetricsApp:\n    " + getAppMaximumWindowSize(appContext);

		message += "\n---- GetSizeFromMaximumWindowMetricsActivity:\n    " + getActivityMaximumWindowSize(activity);

		message += "\n\n";

		message += "\n---- GetSizeFromCurrentWindowMetricsApp:\n    " + getAppCurrentWindowSize(appContext);

		message += "\n---- GetSizeFromCurrentWindowMetricsActivity:\n    " + getActivityCurrentWindowSize(activity);

		message += "\n\n";

		message += "\n---- GetSizeFromDisplayModeApp:\n    " + getAppDisplayModeSize(appContext);

		// This Point is kept and reused as a holder for the four metrics readings below; each
		// concatenation captures its text at once, so later set calls leave lines already added
		// unchanged.
		Point activityDisplayModeSize = getActivityDisplayModeSize(activity);
		message += "\n---- GetSizeFromDisplayModeActivity:\n    " + activityDisplayModeSize;

		message += "\n\n";

		DisplayMetrics appMetrics = getAppDisplayMetrics(appContext);
		activityDisplayModeSize.set(appMetrics.widthPixels, appMetrics.heightPixels);
		message += "\n---- GetMetricsApp:\n    " + activityDisplayModeSize;

		DisplayMetrics activityMetrics = getActivityDisplayMetrics(activity);
		activityDisplayModeSize.set(activityMetrics.widthPixels, activityMetrics.heightPixels);
		message += "\n---- GetMetricsActivity:\n    " + activityDisplayModeSize;

		message += "\n\n";

		DisplayMetrics appRealMetrics = getAppRealDisplayMetrics(appContext);
		activityDisplayModeSize.set(appRealMetrics.widthPixels, appRealMetrics.heightPixels);
		message += "\n---- GetRealMetricsApp:\n    " + activityDisplayModeSize;

		DisplayMetrics activityRealMetrics = getActivityRealDisplayMetrics(activity);
		activityDisplayModeSize.set(activityRealMetrics.widthPixels, activityRealMetrics.heightPixels);
		message += "\n---- GetRealMetricsActivity:\n    " + activityDisplayModeSize;

		message += "\n\n";

		message += "\n---- GetSizeFromSizeApp:\n    " + getAppSize(appContext);

		message += "\n---- GetSizeFromSizeActivity:\n    " + getActivitySize(activity);

		message += "\n\n";

		message += "\n---- GetSizeFromRealSizeApp:\n    " + getAppRealSize(appContext);

		message += "\n---- GetSizeFromRealSizeActivity:\n    " + getActivityRealSize(activity);

		DialogFactory.showMessageDialog(activity, message);
	}
}
