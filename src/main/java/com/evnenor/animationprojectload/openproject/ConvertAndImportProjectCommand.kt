package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.loadproject.LoadProjectCommand

/**
 * Operation command for converting external project to explain format and then import it to current project
 */
internal class ConvertAndImportProjectCommand(command: LoadProjectCommand) : ImportProjectCommand(command) {
    /**
     * Adds nothing to ImportProjectCommand; the separate type only marks that the source was
     * converted.
     */
    companion object
}
