/*
 * Builds a project zip on a background thread while asset caching and project rendering are
 * paused, and calls a callback when the work ends. Each generateZip call gets its own AsyncWork
 * cancellation flag. Starting a new zip or calling cancel sets the previous flag.
 * Project.generateZip is expected to check that flag while it runs.
 */
package com.evnenor.cloudservices.projectExporter

import com.evnenor.collab.assetscache.AssetsCacheSingleton
import com.evnenor.core.interfaces.IProject
import com.evnenor.utility.threadpool.ThreadPoolManager
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

class ProjectZipGenerator(private val project: IProject, private val assetsCache: AssetsCacheSingleton)  : IProjectZipGenerator {

    class AsyncWork {
        val cancelled = AtomicBoolean(false)
    }

    private var currentWork: AsyncWork? = null

    override fun generateZip(projectFile: File, callback: () -> Unit) {
        // Any zip still running is flagged as cancelled before the new one starts; the old and new
        // jobs can still overlap briefly.
        currentWork?.cancelled?.getAndSet(true)
        val work = AsyncWork()
        // Resuming happens whether generateZip returns or throws, so caching and rendering
        // do not stay paused.
        val bgTask = { cancelled: AtomicBoolean ->
            assetsCache.stopWorking()
            project.pauseRendering()
            try {
                project.generateZip(projectFile, cancelled)
            } finally {
                assetsCache.resumeWorking()
                project.resumeRendering()
            }
        }
        // A new single-thread pool is created on each call.
        val worker = ThreadPoolManager(1)
        worker.submit {
            try {
                bgTask(work.cancelled)
            } finally {
                // The callback runs after success, failure or cancellation alike.
                callback()
            }
        }
        currentWork = work
    }

    /**
     * After cancel, currentWork is null, so a later generateZip has no earlier job to flag.
     */
    override fun cancel() {
        currentWork?.cancelled?.getAndSet(true)
        currentWork = null
    }
}
