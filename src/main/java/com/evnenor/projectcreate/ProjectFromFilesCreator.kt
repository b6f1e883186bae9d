/*
 * Builds a project from a list of files as a cancellable loader. load() clears the temporary
 * project file, checks storage and initializes the project on the main thread. It then runs slide
 * creation and slide filling as two steps through a cancelable executor that reports to the
 * progress observer. cancel() sets a shared flag that the executor polls, so it can be called from
 * another thread while load() runs.
 */
package com.evnenor.projectcreate

import com.evnenor.animationprojectload.loadproject.IProjectLoader
import com.evnenor.animationprojectload.loadproject.IRequiredStorageChecker
import com.evnenor.collab.CollabUtility
import com.evnenor.core.Project
import com.evnenor.core.types.MCSize
import com.evnenor.core.types.MCTemplate
import com.evnenor.core.types.ProjectOrientationType
import com.evnenor.utility.Filesystem
import com.evnenor.utility.deleteFile
import com.evnenor.utility.execution.CancelableExecutor
import com.evnenor.utility.execution.FractionProgressCounter
import com.evnenor.utility.runOnMainThread
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean
import java.io.Serializable

class ProjectFromFilesCreator(private val output: Project,
                              private val filesystem: Filesystem,
                              private val tmpProjectFile: File,
                              private val title: String?,
                              private val orientation: ProjectOrientationType,
                              private val size: MCSize?,
                              private val template: MCTemplate,
                              private val files: List<Any>,
                              private val storageChecker: IRequiredStorageChecker) : IProjectFromFilesCreator {

    private val cancelled = AtomicBoolean(false)
    private var progressObserver: FractionProgressCounter.ChildObserver? = null

    override var childObserver: FractionProgressCounter.ChildObserver?
        get() = progressObserver
        set(childObserver) {
            progressObserver = childObserver
        }

    override var callback: (Serializable) -> Unit = {}

    override fun load(): Result<Project> {

        tmpProjectFile.deleteFile()

        if (storageChecker.hasEnoughStorage()) {

            runOnMainThread { output.initializeProject(title, orientation, size, template) }

            // The project is flagged modified only when no collaboration controller exists.
            val requestUpload = CollabUtility.getCollaborationController() == null

            output.modified = requestUpload

            // An empty file list skips both steps and yields the initialized blank project.
            val result = if (files.isEmpty()) Result.success(Unit)

            else CancelableExecutor().execute(listOf(
                    { output.initializeProjectSlides(filesystem, files) },
                    { output.fillProjectSlidesWithFiles(files) }
            ),
                    progressObserver ?: { }, cancelled::get)

            // Only the executor's error is kept. On success its value is replaced by the output
            // project.
            return result
                    .exceptionOrNull()
                    ?.let { error ->
                        Result.failure(error)
                    } ?: Result.success(output)

        } else throw IProjectLoader.NoStorageException()
    }

    override fun cancel() {
        cancelled.getAndSet(true)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
