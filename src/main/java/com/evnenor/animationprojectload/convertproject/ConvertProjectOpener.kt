/*
 * Opens a project that needs conversion first. The source item is copied to tmpFile, the native
 * whiteboard converter writes into destFile, and projectFileOpener then does the actual loading.
 * The progress observer and result callback are stored on projectFileOpener, so anything set here
 * is what that opener uses. load runs its steps in a fixed order: copy, convert, check the limit,
 * load. The Result from runOnThread is unwrapped with getOrThrow, so a failed conversion stops
 * load before projectFileOpener.load is reached.
 */
package com.evnenor.animationprojectload.convertproject

import com.evnenor.analytics.ProjectOpenerAnalyticsDelegate
import com.evnenor.core.Project
import com.evnenor.core.interfaces.IProject
import com.evnenor.freemiumLimits.limits.Limiter
import com.evnenor.projectopen.IProjectOpener
import com.evnenor.projectopen.ProjectFileOpener
import com.evnenor.utility.FileUtility
import com.evnenor.utility.Filesystem
import com.evnenor.utility.copyItemToFile
import com.evnenor.utility.execution.FractionProgressCounter
import com.evnenor.utility.runOnThread
import com.weltaren.whiteboard.sdk.wrappers.EEWhiteboardConverterInterface
import java.io.File
import java.io.Serializable

class ConvertProjectOpener(
    private val sourceItem: Filesystem.IItem,
    private val tmpFile: File,
    private val destFile: File,
    private val projectFileOpener: ProjectFileOpener,
    private val analyticsDelegate: ProjectOpenerAnalyticsDelegate,
    val limiter: Limiter
) : IProjectOpener {

    /**
     * Replaced on each load call with the converter and handler of the latest conversion.
     */
    private var whiteboardConverter: EEWhiteboardConverterInterface? = null
    private var convertCompletionHandler: ConvertCompletionHandler? = null

    /**
     * CopyFromUriErrorException serves as the cause for every failure wrapped by load, whether the
     * copy or the conversion failed.
     */
    class CopyFromUriErrorException : RuntimeException()
    class ConvertOpenerErrorException(override val cause: RuntimeException, override val message: String) : RuntimeException()
    class ConvertProjectErrorException : RuntimeException()
    class ConvertSlideCountLimitReachedException : RuntimeException()

    override var childObserver: FractionProgressCounter.ChildObserver?
        get() = projectFileOpener.childObserver
        set(childObserver) {
            projectFileOpener.childObserver = childObserver
        }

    override var callback: (Serializable) -> Unit
        get() = projectFileOpener.callback
        set(callback) {
            projectFileOpener.callback = callback
        }

    override fun load(): Result<IProject> {
        val result = runCatching {

            // A leftover temporary file from an earlier attempt is removed so the copy starts
            // fresh.
            FileUtility.deleteIfExists(tmpFile)

            // getOrThrow turns a failed copy into an exception that runCatching captures, so the
            // conversion is skipped.
            sourceItem.copyItemToFile(tmpFile)
                .getOrThrow()

            val tmpFileAbsPath = tmpFile.absolutePath

            val destFileAbsPath = destFile.absolutePath
                runOnThread { callback: (Result<Unit>) -> Unit ->
                    // Native conversion reports its outcome through the completion handler
                    val completionHandler = ConvertCompletionHandler(
                        tmpFileAbsPath,
                        this@ConvertProjectOpener,
                        destFileAbsPath,
                        callback
                    )
                    val converter = EEWhiteboardConverterInterface()
                    whiteboardConverter = converter
                    convertCompletionHandler = completionHandler
                    converter.convert(tmpFileAbsPath, destFileAbsPath, completionHandler)
                }.getOrThrow()
        }

        if (result.isFailure) {

            val exception = result.exceptionOrNull()!!
            // Slide-limit failures are rethrown as they are, so callers can tell them apart. Every
            // other failure, including native errors the handler has already wrapped, is wrapped
            // again together with the source path.
            if (exception is ConvertSlideCountLimitReachedException) {
                throw exception
            }

            val cause = CopyFromUriErrorException()
            val sourcePath = sourceItem.getPath()
            throw ConvertOpenerErrorException(cause, "Pwb conversion issue: $exception, sourcePath: $sourcePath")
        }

        // Reached only after the copy, the conversion and the limit check all succeeded; loading
        // is delegated to projectFileOpener.
        return projectFileOpener.load()
    }

    /**
     * Cancellation is delegated to projectFileOpener; nothing here touches the converter.
     */
    override fun cancel() {
        projectFileOpener.cancel()
    }
}
