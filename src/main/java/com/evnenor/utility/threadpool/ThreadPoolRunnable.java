/*
 * Wraps a task so that any Throwable it throws is printed and swallowed instead of reaching the
 * thread that runs it; a null task does nothing.
 */
package com.evnenor.utility.threadpool;

public class ThreadPoolRunnable implements Runnable {
    public final Runnable task;

    public ThreadPoolRunnable(Runnable pTask) {
        task = pTask;
    }

    @Override
    public void run() {
        
        try{
            if (task != null)
                task.run();
        }catch (Throwable tErr){
            tErr.printStackTrace();
        }
    }
}
