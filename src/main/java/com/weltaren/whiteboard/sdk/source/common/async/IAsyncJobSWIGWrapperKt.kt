/*
 * Suspends until the job completes, returning its result, and deletes it afterwards.
 */
package com.weltaren.whiteboard.sdk.source.common.async

suspend fun <T> IAsyncJobSWIGWrapper<T>.await(): T = AsyncJobSuspendBlock(this).awaitCompletion()
