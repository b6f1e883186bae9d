/*
 * Gathers a project's project, metadata and assets JSONs into a single Jsons holder. readJsons
 * loads all three through one ProjectJSONReader and throws on the first that cannot be read,
 * naming the file and which JSON failed.
 */
package com.evnenor.projectstorage.manipulation

import com.evnenor.projectdeserialisation.json.AssetsJson
import com.evnenor.projectdeserialisation.json.MetadataJson
import com.evnenor.projectdeserialisation.json.ProjectJson
import com.evnenor.projectstorage.ProjectJSONReader
import java.io.File

class ProjectsJsonsMerger {
    /**
     * Nothing in this class assigns this field, so reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var jsons: Jsons

    class Jsons(
        val projectJson: ProjectJson,
        val metadataJson: MetadataJson,
        val assetsJson: AssetsJson,
    )

    companion object {
        /**
         * The JSONs are read in the order project, metadata, assets. For example, a file missing
         * both metadata and assets reports only the metadata failure.
         */
        fun readJsons(projectFile: File):Jsons {
            return ProjectJSONReader(projectFile, null).let { reader ->
                val projectJson = reader.readProjectJson() ?: run {
                    throw RuntimeException("failed to read $projectFile project json")
                }
                val metadataJson = reader.readMetadataJson() ?: run {
                    throw RuntimeException("failed to read $projectFile metadata json")
                }
                val assetsJson = reader.readAssetsJson() ?: run {
                    throw RuntimeException("failed to read $projectFile assets json")
                }
                return Jsons(projectJson, metadataJson, assetsJson)
            }
        }
    }
}
