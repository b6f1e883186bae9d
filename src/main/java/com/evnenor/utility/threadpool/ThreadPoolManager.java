/*
 * Runs submitted tasks on a fixed pool of threads, sized by the caller or by default to the
 * processor count, and keeps a Future for each task so that all of them can be cancelled at once.
 * submit and cancelAll both lock on the manager, which guards the futures list.
 */
package com.evnenor.utility.threadpool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager
{
    public static final TimeUnit keepAliveUnit = TimeUnit.SECONDS;
    
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();
    
    public BlockingQueue workQueue = null;
    public ThreadPoolExecutor executor = null;
    
    public final List futures = new ArrayList();
    
    /**
     * One thread per available processor.
     */
    public ThreadPoolManager(){
        this(cpuCount);
    }
    
    public ThreadPoolManager(int threadCount){
        workQueue = new LinkedBlockingQueue();
        initExecutor(threadCount);
    }
    
    public synchronized void cancelAll(){
        for (Object future : futures){
            Future f = (Future) future;
            // cancel(true) interrupts tasks that are already running. Clearing the queue
            // afterwards makes sure queued tasks never start.
            f.cancel(true);
        }
        
        workQueue.clear();
        futures.clear();
    }
    
    public final void initExecutor(int threadCount){
        // Core size equals maximum size, so the pool never grows past threadCount. The one-second
        // keep-alive only affects threads above the core size, and there are none.
        executor = new ThreadPoolExecutor(threadCount, threadCount,
                        1, keepAliveUnit, workQueue);
    }
    
    public void shutdown(){
        executor.shutdownNow();
    }
    
    public synchronized Future submit(Runnable pTask) {
        if (pTask != null){
            Future future = executor.submit(pTask);
            // Futures are kept after their task finishes, so the list only shrinks in cancelAll.
            futures.add(future);
            return future;
        }
        return null;
    }
}
