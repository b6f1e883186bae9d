/*
 * Makes a ThreadPoolManager Closeable, so that closing it calls shutdown.
 */
package com.evnenor.utility.threadpool

import java.io.Closeable

class ThreadPoolCloseable(threadCount: Int) : ThreadPoolManager(threadCount), Closeable {

    override fun close() {
        shutdown()
    }
}
