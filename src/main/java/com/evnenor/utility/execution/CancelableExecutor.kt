package com.evnenor.utility.execution

/**
 * Runs steps one after the other, reporting progress after each and asking before each whether
 * the work was cancelled. A step that throws, or that returns a failed Result, ends the run with
 * that failure; a cancel ends it with CanceledException.
 */
class CancelableExecutor {

    class CanceledException : RuntimeException("execution cancelled")

    fun execute(steps: List<() -> Any?>, progress: (Float) -> Unit, isCanceled: () -> Boolean): Result<Unit> {
        steps.forEachIndexed { index, step ->
            if (isCanceled()) {
                return Result.failure(CanceledException())
            }
            val outcome = try {
                step()
            } catch (error: Throwable) {
                return Result.failure(error)
            }
            (outcome as? Result<*>)?.exceptionOrNull()?.let { return Result.failure(it) }
            progress((index + 1).toFloat() / steps.size)
        }
        return Result.success(Unit)
    }

    companion object {
        fun execute(steps: List<() -> Any?>, progress: (Float) -> Unit, isCanceled: () -> Boolean): Result<Unit> =
            CancelableExecutor().execute(steps, progress, isCanceled)
    }
}
