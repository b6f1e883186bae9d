/*
 * Forwards every ILoadProjectCommand call to the wrapped LoadProjectCommand and is open so that
 * ConvertAndImportProjectCommand can extend it.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.loadproject.ILoadProjectCommand
import com.evnenor.animationprojectload.loadproject.LoadProjectCommand

internal open class ImportProjectCommand(private val loadCommand: LoadProjectCommand)
    : ILoadProjectCommand by loadCommand {
    companion object
}
