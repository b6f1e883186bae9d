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
     * The project is opened with a permission check and the normal open storage check, then saved
     * through AfterOpenSaver into projectFile2.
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
     * All listener and control calls go to the single inner LoadProjectCommand, so listeners added
     * here see its events directly.
     */
    override fun whenLoaded(listener: (LoadProjectResult) -> Unit) = loadCommand.whenLoaded(listener)

    override fun whenFinished(callback: () -> Unit) = loadCommand.whenFinished(callback)

    override fun cancel() = loadCommand.cancel()

    override fun addStartListener(c: (ILoadProjectCommand) -> Unit) = loadCommand.addStartListener(c)

    override fun removeStartListener(c: (ILoadProjectCommand) -> Unit) = loadCommand.removeStartListener(c)

    override fun addFinishListener(c: (ILoadProjectCommand) -> Unit) = loadCommand.addFinishListener(c)

    override fun removeFinishListener(c: (ILoadProjectCommand) -> Unit) = loadCommand.removeFinishListener(c)

    override fun addErrorListener(c: (Error) -> Unit) = loadCommand.addErrorListener(c)

    override fun removeErrorListener(c: (Error) -> Unit) = loadCommand.removeErrorListener(c)
}
