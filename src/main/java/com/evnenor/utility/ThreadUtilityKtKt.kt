package com.evnenor.utility

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CountDownLatch

/**
 * Runs block on the main thread and returns once it has run: at once when called there, else
 * posted and waited for. An exception of block is thrown here.
 */
fun runOnMainThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
        block()
        return
    }
    val done = CountDownLatch(1)
    var result: Result<Unit> = Result.success(Unit)
    Handler(Looper.getMainLooper()).post {
        result = runCatching(block)
        done.countDown()
    }
    done.await()
    result.getOrThrow()
}

/**
 * Starts block on a new thread with a callback, and blocks until block hands its result to that
 * callback; an exception thrown by block is returned as a failure.
 */
fun <T> runOnThread(block: ((Result<T>) -> Unit) -> Unit): Result<T> {
    val done = CountDownLatch(1)
    var result: Result<T>? = null
    val callback: (Result<T>) -> Unit = {
        synchronized(done) {
            if (result == null) {
                result = it
                done.countDown()
            }
        }
    }
    Thread {
        runCatching { block(callback) }.onFailure { callback(Result.failure(it)) }
    }.start()
    done.await()
    return result!!
}

/** Runs block and returns its value, or the exception it threw, as a Result. */
fun <T> executeSafely(block: () -> T): Result<T> = runCatching(block)
