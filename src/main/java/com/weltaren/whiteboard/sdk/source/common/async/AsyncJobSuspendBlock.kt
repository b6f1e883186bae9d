/*
 * Turns a callback-based native job into a suspend call. awaitCompletion starts the job with a
 * handler that resumes the coroutine and then deletes the wrapper. If the coroutine is cancelled
 * first, the handler only deletes the wrapper. An atomic flag lets just the first of completion or
 * cancellation act, so the wrapper is deleted once.
 */
package com.weltaren.whiteboard.sdk.source.common.async

import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class AsyncJobSuspendBlock<TResult>(
    private val wrapper: IAsyncJobSWIGWrapper<TResult>
) {
    suspend fun awaitCompletion(): TResult {
        return suspendCancellableCoroutine { continuation ->
            val completionHandler = CancellableHandler<TResult>(
                onResult = continuation::resume,
                onDispose = wrapper::delete
            )
            // Registered before the job starts, so a cancellation at any point reaches the
            // handler.
            continuation.invokeOnCancellation { completionHandler.cancel() }
            // Invokes the job with the handler as its completion callback.
            wrapper(completionHandler)
        }
    }

    class CancellableHandler<T>(
        @Volatile
        private var onResult: ((T) -> Unit)?,

        @Volatile
        private var onDispose: (() -> Unit)?
    ) : (T) -> Unit {
        /**
         * getAndSet lets only the first caller of cancel or complete act; any later call does
         * nothing.
         */
        private val completed = AtomicBoolean(false)

        fun cancel() {
            if(!completed.getAndSet(true)) {
                //Cleanup heap ref
                val toDispose = onDispose
                onResult = null
                onDispose = null

                toDispose?.invoke()
            }
        }

        fun complete(result: T) {
            if(!completed.getAndSet(true)) {
                //Cleanup heap ref
                val toResult = onResult
                val toDispose = onDispose
                onResult = null
                onDispose = null

                // The coroutine is resumed before the wrapper is deleted.
                toResult?.invoke(result)
                toDispose?.invoke()
            }
        }


        override fun invoke(p1: T) {
            complete(p1)
        }

    }


}
