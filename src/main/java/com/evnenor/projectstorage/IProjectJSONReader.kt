package com.evnenor.projectstorage

import com.evnenor.json.IJsonAssertConsumer
import com.evnenor.projectdeserialisation.json.AssetsJson
import com.evnenor.projectdeserialisation.json.MetadataJson
import com.evnenor.projectdeserialisation.json.ProjectJson
import com.evnenor.projectdeserialisation.json.SlideJson

/**
 * Reads JSON data from the project.
 */
interface IProjectJSONReader {
    /**
     * Receives the problems found while reading, or null when nobody listens.
     */
    val assertConsumer: IJsonAssertConsumer?

    /**
     * Returns null when project.json cannot be read.
     */
    fun readProjectJson(): ProjectJson?
    fun readMetadataJson(): MetadataJson?

    /**
     * Returns null when assets.json cannot be read.
     */
    fun readAssetsJson(): AssetsJson?

    /**
     * Returns null when the JSON of the slide with this UUID cannot be read.
     */
    fun readSlideJson(slideUUID: String): SlideJson?
}
