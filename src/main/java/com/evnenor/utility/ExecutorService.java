/*
 * Runs tasks on a scheduled thread pool, with each task wrapped so that an exception goes to an
 * optional listener instead of being lost. The listener is read each time a task fails, so setting
 * it later still covers tasks already queued.
 */
package com.evnenor.utility;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;

public class ExecutorService {

    public interface IExceptionListener {
        void onException(Exception e);
    }

    public final int threadCount;
    public final ScheduledExecutorService executor;
    public IExceptionListener exceptionListener = null;

    public class RunnableDecorator implements Runnable {

        public final Runnable runnable;

        public RunnableDecorator(Runnable r) {
            this.runnable = r;
        }

        @Override
        public void run() {

            try {
                this.runnable.run();
            }
            catch (Exception e) {
                // Only Exception is caught, not Error; with no listener the exception is dropped.
                if (getExceptionListener(ExecutorService.this) != null) {
                    getExceptionListener(ExecutorService.this).onException(e);
                }
            }
        }
    }

    public ExecutorService(final int threads, final String name) {
        this.threadCount = threads;
        this.executor = Executors.newScheduledThreadPool(threads, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // Every pool thread gets the same name.
                return new Thread(runnable, name);
            }
        });
    }

    public void setExceptionListener(IExceptionListener listener) {
        this.exceptionListener = listener;
    }

    public static IExceptionListener getExceptionListener(ExecutorService service) {
        return service.exceptionListener;
    }

    public void execute(final Runnable r) {
        // After shutdown the task is dropped without an error.
        if (!this.executor.isShutdown()) {
            this.executor.execute(new RunnableDecorator(r));
        }
    }
}
