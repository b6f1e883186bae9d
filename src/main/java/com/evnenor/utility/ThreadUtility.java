package com.evnenor.utility;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtility
{
	/**
	 * The runnable is always queued, never run inline, even when called from the main thread.
	 */
	public static void runOnMainThread(Runnable runnable)
	{
		Handler backgroundHandler = new Handler(Looper.getMainLooper());
		backgroundHandler.postDelayed(runnable, 0);
	}

	/**
	 * True when called on the main (UI) thread.
	 */
	public static boolean isMainThread()
	{
		return Looper.myLooper() == Looper.getMainLooper();
	}

	private static final java.util.concurrent.ExecutorService BACKGROUND = java.util.concurrent.Executors.newCachedThreadPool();

	/**
	 * Runs the runnable on a pooled background thread.
	 */
	public static void runInBackground(Runnable runnable)
	{
		BACKGROUND.execute(runnable);
	}

	public interface IAsyncTask
	{
	}
}
