/*
 * Runs cloud storage work on a fixed-size scheduled thread pool, wrapping each submitted action so
 * that any Exception it throws goes to an optional listener instead of reaching the pool thread.
 */
package com.weltaren.whiteboard.sdk.source.cloudstorage;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The executor service for cloud storage provider operations.
 */
public class CloudStorageExecutorService {

  public final ScheduledExecutorService executor;
  public final int threadCount;
  /**
   * May be null, in which case task exceptions are dropped; it is read when a task fails, not when
   * it is submitted.
   */
  public IExceptionListener exceptionListener;

  public CloudStorageExecutorService(int threadCount, String threadName) {
    this.threadCount = threadCount;
    // Every pool thread gets the same name, threadName.
    executor = Executors.newScheduledThreadPool(threadCount, r -> new Thread(r, threadName));
  }

  /**
   * Callback for exception handling
   */
  public interface IExceptionListener {
    void onException(Exception e);
  }


  public class RunnableDecorator implements Runnable {

    public final Runnable task;

    public RunnableDecorator(Runnable task) {
      this.task = task;
    }

    @Override
    public void run() {
      // Only Exception is caught, so Errors still propagate to the pool thread.
      try {
        task.run();
      } catch (Exception e) {
        if (exceptionListener != null) {
          exceptionListener.onException(e);
        }
      }
    }
  }

  public void execute(Runnable action) {
    // Once the executor is shut down, actions are silently skipped rather than rejected.
    if (!executor.isShutdown()) {
      executor.execute(new RunnableDecorator(action));
    }
  }
}
