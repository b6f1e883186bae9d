/*
 * Opens a project from a filesystem item, which is either a directory or an archive, into a given
 * IProject. load validates the item, checks storage and obtains a JSON reader, extracting the JSON
 * files into a temporary file for archives. It then hands that reader and a tracks reader to
 * ProjectOpener and returns the result wrapped in a Result. Progress is split between JSON reading
 * (0.2) and project loading (0.8) through one lazily created counter. cancel sets an atomic flag
 * that is polled during extraction and after loading, and it forwards to the inner opener once
 * that opener exists.
 */
package com.evnenor.projectopen

import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.animationprojectload.loadproject.IRequiredStorageChecker
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.types.MCSize
import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.projectstorage.IProjectJSONReader
import com.evnenor.projectstorage.IProjectZipExtractor
import com.evnenor.projectstorage.ITracksReader
import com.evnenor.projectstorage.ProjectJSONReader
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.projectstorage.TracksReader
import com.evnenor.utility.Filesystem
import com.evnenor.utility.deleteFile
import com.evnenor.utility.execution.CancelableExecutor
import com.evnenor.utility.execution.FractionProgressCounter
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.io.Serializable

class ProjectFileOpener(
    private val output: IProject,
    private val item: Filesystem.IItem,
    private val tmpProjectFile: File,
    private val size: MCSize,
    private val useCache: Boolean,
    private val storageChecker: IRequiredStorageChecker,
) : IProjectOpener {

    companion object {
        const val VERSION = 0
    }

    class JsonsExtractorException(pathOrUri: String) : IProjectOpener.NotOpenableProjectException() {
        override val message: String = "failed to open extractor $pathOrUri"
    }

    class InvalidProjectStructureException : IProjectOpener.NotOpenableProjectException() {
        override val message: String
            get() = "file structure does not resemble project"
    }

    /**
     * The counter captures childObserver when first used, so the observer must be set before load
     * runs.
     */
    private val progressCounter: Lazy<FractionProgressCounter> = lazy {
        FractionProgressCounter(childObserver)
    }

    override var childObserver: FractionProgressCounter.ChildObserver? = null
        set(observer) {
            field = observer
        }

    override var callback: (Serializable) -> Unit = {}
        set(listener) {
            field = listener
        }

    private var opener: ProjectOpener? = null

    private val cancelled: AtomicBoolean = AtomicBoolean(false)
    private val assertConsumer = SimpleAssertConsumer()

    override fun load(): Result<IProject> {
        val tmpFile = tmpProjectFile
        val reader: ITracksReader
        return try {
            // Clears the temporary location before extraction, except when that location is the
            // item itself.
            if (tmpFile.absolutePath != item.getPath()) {
                tmpFile.deleteFile()
            }
            if (!ProjectStorageHandler.isValidProjectItem(item)) {
                throw InvalidProjectStructureException()
            }
            if (!storageChecker.hasEnoughStorage()) {
                throw IProjectLoader.NoStorageException()
            }

            // getOrThrow turns a failed read into an exception, which the catch below returns as a
            // failure.
            val projectJsonReader = readProjectJson(item, tmpFile).getOrThrow()
            reader = TracksReader.createFromItem(item)
            val projectOpener = ProjectOpener(
                output,
                projectJsonReader,
                reader,
                size,
                useCache
            ).apply {
                childObserver = progressCounter.value.createChildObserver(0.8f)
                // The fixes are copied into an ArrayList so the callback receives a Serializable
                // value.
                loadListener = { fixes -> this@ProjectFileOpener.callback(ArrayList(fixes)) }
            }
            opener = projectOpener
            // use closes the tracks reader once loading finishes, including when it throws.
            val project = reader.use { projectOpener.load().getOrThrow() }
            // A cancel that arrives during loading still discards the loaded project and reports
            // CanceledException.
            if (cancelled.get()) {
                throw IProjectLoader.CanceledException()
            }
            Result.success(project)
        } catch (err: Throwable) {
            Result.failure(err)
        }
    }

    /**
     * Before the inner opener exists, only the flag records the cancel. Extraction and the
     * post-load check both read that flag.
     */
    override fun cancel() {
        cancelled.getAndSet(true)
        opener?.cancel()
    }

    /**
     * A non-directory item is treated as an archive. Its four JSON parts are extracted into
     * tmpFile through a CancelableExecutor that stops when cancelled is set. A missing extractor
     * fails with JsonsExtractorException. A directory is read in place, and its single progress
     * step is reported at once.
     */
    fun readProjectJson(item: Filesystem.IItem, tmpFile: File): Result<IProjectJSONReader> {
        if (!item.isDirectory()) {
            val unZipProgress = progressCounter.value.createChildObserver(0.2f)
            val extractor =
                IProjectZipExtractor.create(item) ?: return Result.failure(JsonsExtractorException(item.getPath()))
            return extractor.use {
                val results = listOf<() -> Unit>(
                    { extractor.extractProjectJson(tmpFile) },
                    { extractor.extractSlidesJson(tmpFile) },
                    { extractor.extractPuppetsJson(tmpFile) },
                    { extractor.extractMetadataJson(tmpFile) }
                )
                CancelableExecutor().execute(
                    results,
                    unZipProgress,
                    { cancelled.get() }
                )
            }.fold(
                { Result.success(ProjectJSONReader(tmpFile, assertConsumer)) },
                { Result.failure(it) }
            )
        } else {
            val firstProgress = progressCounter.value.createStepObserver(0.2f, 1)
            firstProgress.reportSteps(1)
            return Result.success(ProjectJSONReader(IFile.from(item.getPath()), assertConsumer))
        }
    }

    /**
     * Collects JSON assertion messages. get returns null when none were reported.
     */
    class SimpleAssertConsumer : IJsonAssertConsumer {
        private val description: ArrayList<String> = ArrayList()
        override fun report(message: String) {
            description.add(message)
        }

        override fun get(): ArrayList<String>? {
            return if (description.isEmpty()) null else description
        }
    }
}
