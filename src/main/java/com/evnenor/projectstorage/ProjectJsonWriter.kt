/*
 * Maps the metadata and project models onto the fixed names metadata.json and project.json and
 * hands each to the injected IJsonWriter, which decides where the bytes go.
 */
package com.evnenor.projectstorage

import com.evnenor.json.IJsonWriter
import com.evnenor.projectdeserialisation.json.MetadataJson
import com.evnenor.projectdeserialisation.json.ProjectJson

internal class ProjectJsonWriter(private val jsonWriter: IJsonWriter) :
    IProjectJsonWriter {

    // -------------------------------------------------------------------------------------------
    // Public methods

    fun writeMetadata(json: MetadataJson) =
        jsonWriter.write(json, "metadata.json")

    fun writeProject(json: ProjectJson) =
        jsonWriter.write(json, "project.json")
}
