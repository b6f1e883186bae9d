/*
 * Opens a template project by wrapping an OpenProjectCommand in BlankProjectResultConverterCommand
 * and forwarding every ILoadProjectCommand call to that wrapper. Listeners are attached to the
 * converter and never directly to the inner open command.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.LoadProjectResult
import com.evnenor.animationprojectload.BlankProjectResultConverterCommand
import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.core.Project
import com.evnenor.core.types.MCSize
import com.evnenor.utility.Filesystem.IItem
import java.io.File
import java.io.Serializable

/**
 * Operation command for opening template project
 */
internal class OpenTemplateProjectCommand(
    output: Project,
    item: IItem,
    tmpProjectFile: File,
    projectFile2: File,
    size: MCSize
) : ILoadProjectCommand {
    /**
     * The inner command is built with useCache set to true, unlike the import path. Through
     * AfterOpenSaver, saving is skipped when item equals projectFile2. The property is public, so
     * other code can reach the wrapper directly.
     */
    val blankResultConverterCommand =
        BlankProjectResultConverterCommand(
            OpenProjectCommand(
                output,
                item,
                tmpProjectFile,
                projectFile2,
                size,
                true
            )
        )

    override fun whenLoaded(listener: (LoadProjectResult) -> Unit) =
        blankResultConverterCommand.whenLoaded(listener)

    override fun whenFinished(callback: () -> Unit) = blankResultConverterCommand.whenFinished(callback)
    override fun cancel() = blankResultConverterCommand.cancel()

    override fun addStartListener(listener: (Serializable) -> Unit) =
        blankResultConverterCommand.addStartListener(listener)

    override fun removeStartListener(listener: (Serializable) -> Unit) =
        blankResultConverterCommand.removeStartListener(listener)

    override fun addFinishListener(listener: (Serializable) -> Unit) =
        blankResultConverterCommand.addFinishListener(listener)

    override fun removeFinishListener(listener: (Serializable) -> Unit) =
        blankResultConverterCommand.removeFinishListener(listener)

    override fun addErrorListener(listener: (Serializable) -> Unit) =
        blankResultConverterCommand.addErrorListener(listener)

    override fun removeErrorListener(listener: (Serializable) -> Unit) =
        blankResultConverterCommand.removeErrorListener(listener)
}
