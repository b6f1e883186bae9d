/*
 * Writes metadata and project JSON back into an existing project. The project can be a directory
 * or a zip file: a directory gets a FileJsonWriter and anything else gets a ZipJsonWriter. Each
 * call is then passed on to a ProjectJsonWriter, which supplies the file names.
 */
package com.evnenor.projectstorage

import com.evnenor.json.FileJsonWriter
import com.evnenor.json.ZipJsonWriter
import com.evnenor.projectdeserialisation.json.MetadataJson
import com.evnenor.projectdeserialisation.json.ProjectJson

import java.io.File

/**
 * JSON writer for modifying project stored in a zip file or in a directory.
 */
internal class ModifyProjectJsonWriter(projectFile: File) :
    IProjectJsonWriter {

    // -------------------------------------------------------------------------------------------
    // Fields

    private val projectWriter =
        ProjectJsonWriter(
            if (projectFile.isDirectory) FileJsonWriter(projectFile) else ZipJsonWriter(
                projectFile,
                false
            )
        )

    // -------------------------------------------------------------------------------------------
    // Public methods

    fun writeMetadata(json: MetadataJson) =
        projectWriter.writeMetadata(json)

    /**
     * Returns whatever ProjectJsonWriter.writeProject returns, with no error handling added here.
     */
    fun writeProject(json: ProjectJson) =
        projectWriter.writeProject(json)
}
