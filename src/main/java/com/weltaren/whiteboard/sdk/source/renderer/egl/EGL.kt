/*
 * Shares one EGL resource and a per-thread, reference-counted pool of EGL contexts across the
 * process through one lazily built instance. Surface calls go straight to the resource, while
 * context fetch and release go through the pool under a lock on the EGL class. The resource and
 * the pool both sit behind lazy delegates whose sentinel values mean released: reading either one
 * builds it again. When the pool empties, both are reset to their sentinels, which closes the
 * resource, so the next use starts from a new one.
 */
package com.weltaren.whiteboard.sdk.source.renderer.egl

import android.opengl.EGLContext
import android.opengl.EGLSurface
import io.sentry.android.core.SentryLogcatAdapter
import java.io.Closeable
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

private const val TAG = "EGLManager"

class EGL : IEGL {
    /**
     * Reading this while it holds the sentinel builds a new EGLResource, and assigning a new value
     * closes the one it replaces.
     */
    private var egl: IEGL by LazyAutoClosable<IEGL>(
        ReleasedEGL.instance
    ) { EGLResource() }
    /**
     * The pool keeps whatever resource egl yields when the pool is built, so the first read of the
     * pool also brings up the EGL resource.
     */
    private var contextsPool: IContextsPool by LazyMutable<IContextsPool>(
        ReleasedContextsPool.instance
    ) { ContextsPool(egl) }

    /**
     * Not locked: each call reaches the live resource, and builds one first if the delegate is in
     * the released state.
     */
    override fun createSurface(surface: Any): Result<Any?> = egl.createSurface(surface)

    override fun makeCurrent(surface: EGLSurface, context: EGLContext): Result<Any?> =
        egl.makeCurrent(surface, context)

    override fun destroySurface(surface: EGLSurface) = egl.destroySurface(surface)

    override fun swapBuffers(surface: EGLSurface): Result<Any?> = egl.swapBuffers(surface)

    override fun close() { }

    override fun fetchContext(threadId: Long, sharedWith: EGLContext): Result<Any?> {
        var result: Result<Any?>
        // Locks the same class object that the lazy default instance uses, so pool fetch, release
        // and reset run one at a time.
        synchronized(EGL::class.java) {
            result = contextsPool.fetch(threadId, sharedWith)
            // A failed first fetch leaves the freshly built pool empty, so the reset closes the
            // resource that was brought up for it.
            if (result.exceptionOrNull() != null && contextsPool.isEmpty) {
                resetToReleased()
            }
        }
        return result
    }

    override fun releaseContext(context: EGLContext) {
        synchronized(EGL::class.java) {
            // If no pool exists, this read builds a fresh, empty one. The unknown context is then
            // ignored, and the reset below tears down the new pool and its resource again.
            contextsPool.release(context)
            // The last released context empties the pool, so the resource is closed and the next
            // fetch starts from a new one.
            if (contextsPool.isEmpty) {
                resetToReleased()
            }
        }
    }

    private fun resetToReleased() {
        // This assignment goes through LazyAutoClosable and closes the current resource. The old
        // pool still refers to that resource, but it is dropped on the next line.
        egl = ReleasedEGL.instance
        contextsPool = ReleasedContextsPool.instance
    }

    /**
     * Sentinel for the released state: LazyMutable compares against this single instance and
     * builds a real resource in its place on read.
     */
    private class ReleasedEGL : IEGL {
        override fun createSurface(surface: Any): Result<Any> = throw NotImplementedError()
        override fun makeCurrent(surface: EGLSurface, context: EGLContext): Result<Any> = throw NotImplementedError()
        override fun destroySurface(surface: EGLSurface) = throw NotImplementedError()
        override fun swapBuffers(surface: EGLSurface): Result<Any> = throw NotImplementedError()
        override fun close() = throw NotImplementedError()
        override fun fetchContext(threadId: Long, sharedWith: EGLContext) = throw NotImplementedError()
        override fun releaseContext(context: EGLContext) = throw NotImplementedError()
        companion object {
            val instance = ReleasedEGL()
        }
    }

    private interface IContextsPool {
        fun fetch(threadId: Long, sharedWith: EGLContext): Result<Any?>
        fun release(context: EGLContext)
        val isEmpty: Boolean
    }

    /**
     * Sentinel for the released pool, compared and replaced in the same way.
     */
    private class ReleasedContextsPool : IContextsPool {
        override fun fetch(threadId: Long, sharedWith: EGLContext) = throw NotImplementedError()
        override fun release(context: EGLContext) = throw NotImplementedError()
        override val isEmpty: Boolean get() = throw NotImplementedError()
        companion object {
            val instance = ReleasedContextsPool()
        }
    }

    /**
     * Keeps at most one context per thread id. The first fetch for a thread creates it through
     * egl, and later fetches hand back the same context and raise its count.
     */
    private class ContextsPool(val egl: IEGL) : IContextsPool {
        private class RefCounter<T>(val value: T) {
            private var count: Int = 0
            /**
             * onOrphaned runs only when a release brings the count exactly to zero. For example,
             * after two acquires it fires once, on the second release.
             */
            fun release(onOrphaned: () -> Unit) {
                count--
                if (count == 0) {
                    onOrphaned()
                }
            }
            fun acquire(): T {
                count++
                return value
            }
        }

        private val counters: MutableMap<Long, RefCounter<EGLContext>> = mutableMapOf()
        /**
         * Reverse index of counters, so release, which receives only the context, can find the
         * thread that owns it.
         */
        private val contextThreads: MutableMap<EGLContext, Long> = mutableMapOf()

        override fun fetch(threadId: Long, sharedWith: EGLContext): Result<Any?> {
            val threadCounter = counters[threadId]
            // sharedWith is used only when the thread has no context yet; an existing context is
            // returned whatever value is passed.
            return if (threadCounter != null) {
                SentryLogcatAdapter.d(TAG, "fetch context. threadId($threadId)")
                Result.success(threadCounter.acquire())
            } else {
                val result = createContext(threadId, sharedWith)
                // A failure is passed on unchanged and nothing is recorded; on success the new
                // counter goes from 0 to 1.
                result.map { it.acquire() }
            }
        }

        private fun createContext(
            threadId: Long,
            sharedWith: EGLContext
        ): Result<RefCounter<EGLContext>> {
            // egl here is the resource captured when this pool was built, not the EGL facade.
            val result = egl.fetchContext(threadId, sharedWith)
            return result.map {
                val context = it as EGLContext
                contextThreads[context] = threadId
                val refCounter = RefCounter(context)
                counters[threadId] = refCounter
                refCounter
            }
        }

        /**
         * A context missing from contextThreads, such as one already removed, is ignored.
         */
        override fun release(context: EGLContext) {
            // the same EGLContext can be fetched several times for one threadId, so it is reference counted
            contextThreads[context]?.let { contextThreadId ->
                counters[contextThreadId]?.let { counter ->
                    counter.release {
                        removeContext(contextThreadId, context)
                    }
                }
            }
        }

        private fun removeContext(threadId: Long, context: EGLContext) {
            contextThreads.remove(context)
            // The context is released through the resource only if the thread still had a counter.
            if (counters.remove(threadId) != null) {
                egl.releaseContext(context)
            }
        }

        override val isEmpty: Boolean get() = counters.isEmpty()
    }

    /** Re-runs [initializer] whenever the current value equals [uninitializedValue]. */
    private open class LazyMutable<T>(
        private val uninitializedValue: T,
        private val initializer: () -> T
    ) : ReadWriteProperty<Any?, T> {
        protected var currentValue: T = uninitializedValue
            private set

        override fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // For the sentinel classes, which do not override equals, this is an identity check,
            // so the first read after a reset rebuilds the value.
            if (currentValue == uninitializedValue) {
                currentValue = initializer()
            }
            return currentValue
        }

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            currentValue = value
        }
    }

    /** Closes the current value before replacing it. */
    private class LazyAutoClosable<T : Closeable>(
        uninitializedValue: T,
        initializer: () -> T
    ) : LazyMutable<T>(uninitializedValue, initializer) {
        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // The old value is closed before the new one is stored, so resetting egl to the
            // sentinel shuts down the live resource.
            currentValue.close()
            super.setValue(thisRef, property, value)
        }
    }

    companion object {
        fun getDefault(): IEGL = defaultEgl.value
        /**
         * All callers share this one instance; its lazy lock is the EGL class object, the same
         * monitor used by fetchContext and releaseContext.
         */
        private val defaultEgl = lazy(EGL::class.java) { EGL() }
    }
}
