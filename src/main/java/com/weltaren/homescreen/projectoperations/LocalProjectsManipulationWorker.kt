/*
 * Performs rename, duplicate and merge on projects stored on local disk, taking the whiteboard SDK
 * and storage directories from the application's Hilt entry point. Rename and duplicate notify the
 * listener on the caller's thread, then do the disk work on a new plain thread and send their
 * result callbacks from that thread. Merge runs in the caller's coroutine and reports only through
 * its own callbacks. The listener is held weakly, so if nothing else keeps it alive, callbacks are
 * dropped without notice.
 */
package com.weltaren.homescreen.projectoperations

import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.weltaren.animationscreen.injection.InjectionEntryPoint
import com.weltaren.common.ExplainApplication
import com.weltaren.common.storage.fileutils.ensureUniqueFile
import com.weltaren.common.storage.fileutils.renameFile
import com.weltaren.common.storage.projectutils.createProjectObject
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.sdk.IWhiteboardSdk
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.lang.ref.WeakReference
import unnamed.IllegalArgumentStringThrower

class LocalProjectsManipulationWorker : IEEObjectManipulationWorker {
    companion object {
        /**
         * Resolved once when the class is first used, so all instances share it; passed to
         * ProjectDuplicator on each duplicate.
         */
        private val cacheDirectory: File =
            EntryPointAccessors.fromApplication(
                ExplainApplication.instance,
                InjectionEntryPoint::class.java
            ).cacheStoreManager
                .getTemporaryFile("LocalProjectsManipulation")

        /**
         * Parent directory in which merged projects are created.
         */
        private val projectsDirectory: File =
            EntryPointAccessors.fromApplication(ExplainApplication.instance, InjectionEntryPoint::class.java)
                .projectsStoreManager
                .baseDirectory

    }

    private val whiteboardSdk: IWhiteboardSdk = EntryPointAccessors.fromApplication(
        ExplainApplication.instance,
        InjectionEntryPoint::class.java
    ).whiteboardSdk

    /**
     * Starts empty, so callbacks sent before setListener go nowhere; the weak reference keeps the
     * worker from holding the listener alive.
     */
    private var listenerRef: WeakReference<IEEObjectManipulationWorker.ProjectManipulationListener?> =
        WeakReference(null)

    override fun rename(fileObject: FileObject<*>, newName: String) {
        // A null source type throws NullPointerException here; a non-local source throws before
        // any listener callback.
        if (fileObject.getSourceType()!!.isLocal()) {
            listenerRef.get()?.onRenaming(fileObject)
            // onRenaming is sent before the thread starts, so the listener always sees it before
            // onRenamed or onRenameError.
            Thread {
                doRename(fileObject, newName)
            }.start()
        } else {
            IllegalArgumentStringThrower.throwIllegalArgument("I can only work on local storage!")
        }
    }

    override fun duplicate(projectObject: FileObject<*>, folderId: Long, suggestedNameSuffix: String) {
        listenerRef.get()?.onDuplicateStarting(projectObject)
        Thread {
            doDuplicate(projectObject, suggestedNameSuffix)
        }.start()
    }

    override fun setListener(listener: IEEObjectManipulationWorker.ProjectManipulationListener) {
        listenerRef = WeakReference(listener)
    }

    override suspend fun mergeProjects(
        projects: List<ProjectObject<*>>,
        mergedProjectName: String,
        onComplete: () -> Unit,
        onError: (MergeProjectsErrorType) -> Unit
    ) {
        // Snapshot of the list, so later changes to the caller's list do not alter the merge.
        val projectsCopy = projects.toList()
        doMerge(projectsCopy, mergedProjectName, onComplete, onError)
    }

    private suspend fun doMerge(
        projects: List<ProjectObject<*>>,
        mergedProjectName: String,
        onComplete: () -> Unit,
        onError: (MergeProjectsErrorType) -> Unit
    ) {
        try {

            val filesToMerge = arrayListOf<IFile>()

            projects.forEach {
                filesToMerge.add(IFile.from(it.path))
            }

            val mergedFile = projectsDirectory.resolve(mergedProjectName).ensureUniqueFile()

            // Set when the SDK already reported the failure through the error callback
            var reported = false;

            // The SDK error is matched by its text: "48" gives DifferentFps, while any other text,
            // e.g. "x", gives OtherError("x").
            val result = whiteboardSdk.mergeProjects(filesToMerge, IFile.from(mergedFile)) {
                reported = true
                onError(
                    when (it.toString()) {
                        MergeProjectsErrorType.DifferentFps.code -> MergeProjectsErrorType.DifferentFps
                        else -> MergeProjectsErrorType.OtherError(it.toString())
                    }
                )
            }

            // With a false result and reported already true, no second error is sent; with a false
            // result and no callback, a generic OtherError is sent.
            if (result) {
                onComplete()
            } else if (!reported) {
                onError(MergeProjectsErrorType.OtherError("Merging projects failed returning false"))
            }
        } catch (t: Throwable) {
            onError(
                MergeProjectsErrorType.OtherError(
                    t.toString()
                )
            )
        }
    }

    private fun doDuplicate(projectObject: FileObject<*>, suggestedNameSuffix: String) {
        try {
            // Runs on the worker thread; success is reported with the source projectObject, not
            // with the new copy.
            ProjectDuplicator(File(projectObject.path), cacheDirectory).duplicate(
                suggestedNameSuffix
            )
            listenerRef.get()?.onDuplicated(projectObject)
        } catch (t: Throwable) {
            t.printStackTrace()
            listenerRef.get()?.onDuplicateError(t.message)
        }
    }

    private fun doRename(fileObject: FileObject<*>, newName: String) {
        try {
            val file = File(fileObject.path)
            // Projects go through ProjectRenamer, and a null result keeps the original file. If it
            // throws, the error is reported but the code continues with the original file, so the
            // listener gets onRenameError and then onRenamed with the path unchanged.
            val updatedFile = if (fileObject is ProjectObject<*>) {
                try {
                    ProjectRenamer(file).renameProject(newName, null) ?: file
                } catch (t: Throwable) {
                    listenerRef.get()?.onRenameError(t.message)
                    t.printStackTrace()
                    file
                }
            } else {
                // Non-project files are renamed within their own parent directory, with the new
                // name first passed through ensureUniqueFile.
                file.renameFile(File(file.parentFile, newName).ensureUniqueFile().name)
            }

            // Updates the caller's object in place from the file's current metadata, so the same
            // instance shows its new name, path and modification date.
            createProjectObject(updatedFile).run {
                fileObject.name = name
                fileObject.path = path
                fileObject.setModificationDate(timestamp)
            }
            listenerRef.get()?.onRenamed(fileObject)

        } catch (e: Exception) {
            listenerRef.get()?.onRenameError(e.message)
            e.printStackTrace()
        }
    }
}
