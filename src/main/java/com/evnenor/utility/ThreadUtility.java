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

	/**
	 * Queues the runnable on the pooled background threads; it returns at once, and runnables
	 * queued one after another may finish in any order.
	 */
	public static void execute(Runnable runnable)
	{
		BACKGROUND.execute(runnable);
	}

	private static final java.util.concurrent.ExecutorService COMPLETION_QUEUE = java.util.concurrent.Executors.newSingleThreadExecutor();

	/**
	 * Runs the task on a background queue that starts the next task only after this one has
	 * called its completion, so tasks that finish asynchronously still run one after another.
	 */
	public static void runWithCompletion(final ICompletableTask task)
	{
		COMPLETION_QUEUE.execute(() -> {
			final java.util.concurrent.CountDownLatch completed = new java.util.concurrent.CountDownLatch(1);
			try
			{
				task.run(completed::countDown);
				completed.await();
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
			}
		});
	}

	public interface ICompletableTask
	{
		void run(Runnable completion);
	}

	public interface IAsyncTask
	{
	}
}
