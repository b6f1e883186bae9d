/*
 * Holds the outcome of a project export: its type, exported file path and destination file, each
 * nullable.
 */
package com.weltaren.animationscreen.project.export.types

import com.evnenor.cloudservices.projectExporter.ExportType
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

data class ExportProjectResult(
    val type: ExportType?,
    val exportedFilePath: String?,
    val destinationFile: IFile?
)
