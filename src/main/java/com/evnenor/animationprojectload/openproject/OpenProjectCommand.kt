/*
 * Opens a main project by building one LoadProjectCommand and forwarding every ILoadProjectCommand
 * call to it, so listeners registered here get that command's events. It loads through
 * ProjectFileOpener behind a permissions check, checks storage with OpenProjectStorageChecker, and
 * saves through AfterOpenSaver, which skips saving when item equals projectFile2.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.LoadProjectResult
import com.evnenor.animationprojectload.PermissionsCheckLoaderWrapper
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.animationprojectload.loadproject.LoadProjectCommand
import com.evnenor.core.interfaces.IProject
import com.evnenor.core.types.MCSize
import com.evnenor.projectopen.OpenProjectStorageChecker
import com.evnenor.projectopen.ProjectFileOpener
import com.evnenor.utility.Filesystem.IItem
import java.io.File
import java.io.Serializable

/**
 * Operation command for opening main project
 */
internal class OpenProjectCommand(
    output: IProject,
    item: IItem,
    tmpProjectFile: File,
    projectFile2: File,
    size: MCSize,
    useCache: Boolean
) : ILoadProjectCommand {
    /**
     * Unlike the import path, there is no name check wrapper, storage uses the plain open checker,
     * and useCache comes from the caller instead of being fixed to false.
     */
    private val loadCommand = LoadProjectCommand(
        output,
        PermissionsCheckLoaderWrapper(
            ProjectFileOpener(
                output,
                item,
                tmpProjectFile,
                size,
                useCache,
                OpenProjectStorageChecker(item)
            )
        ),
        AfterOpenSaver(item, tmpProjectFile, projectFile2)
    )

    /**
     * The listener is added to the inner command and is not stored here.
     */
    override fun whenLoaded(listener: (LoadProjectResult) -> Unit) = loadCommand.whenLoaded(listener)

    override fun whenFinished(callback: () -> Unit) = loadCommand.whenFinished(callback)

    override fun cancel() = loadCommand.cancel()

    override fun addStartListener(listener: (Serializable) -> Unit) = loadCommand.addStartListener(listener)

    override fun removeStartListener(listener: (Serializable) -> Unit) = loadCommand.removeStartListener(listener)

    override fun addFinishListener(listener: (Serializable) -> Unit) = loadCommand.addFinishListener(listener)

    override fun removeFinishListener(listener: (Serializable) -> Unit) = loadCommand.removeFinishListener(listener)

    override fun addErrorListener(listener: (Serializable) -> Unit) = loadCommand.addErrorListener(listener)

    override fun removeErrorListener(listener: (Serializable) -> Unit) = loadCommand.removeErrorListener(listener)
}
