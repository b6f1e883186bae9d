package com.evnenor.projectstorage

import com.evnenor.projectdeserialisation.json.MetadataJson
import com.evnenor.projectdeserialisation.json.ProjectJson

/**
 * Reads JSON data from the project.
 */
internal interface IProjectJSONReader {
    /**
     * Returns null when project.json cannot be read.
     */
    fun readProjectJson(): ProjectJson?
    fun readMetadataJson(): MetadataJson?
}
