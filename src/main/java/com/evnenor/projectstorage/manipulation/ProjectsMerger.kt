/*
 * Builds one merged project archive from a root project and a list of other projects. mergeJsons
 * reads the root's project, metadata and assets JSON and folds each other project into them:
 * slides and assets are appended and deduplicated, scenes are filtered to the merged slides, and
 * duration, time range, UUID and modification time are reset. packMergedProjects writes those
 * three merged files into the zip first, then packs each project's files, root first, skipping any
 * entry path already written. An optional callback gets the fraction of projects packed after each
 * one.
 */
package com.evnenor.projectstorage.manipulation

import com.evnenor.core.utility.mergeWith
import com.evnenor.json.IJson
import com.evnenor.json.jsonimpl.JSON
import com.evnenor.projectdeserialisation.json.MCTimeJson
import com.evnenor.projectdeserialisation.json.MCTimeRangeJson
import com.evnenor.projectstorage.ProjectFilesPackerFactory
import com.evnenor.utility.TimeUtility
import com.evnenor.utility.zip.IZipWriter
import java.io.File
import java.util.UUID

class ProjectsMerger(
    val rootProject: File,
    val tmpFolder: File,
)
{
    /**
     * Gets current/total after each packed project, so three projects report 1/3, 2/3 and 1.
     */
    var progressCallback: ((Float) -> Unit)? = null

    /**
     * Holds the callback with the project count; current counts projects packed so far.
     */
    class ProgressCounter(
        val total: Int,
        val progress: (Float) -> Unit,
    )
    {
        var current = 0
    }

    fun packMergedProjects(additionalProjects: ArrayList<File>): File
    {
        val resultZip = tmpFolder.resolve("merge.explain")
        // A null writer from openPath ends in a RuntimeException; use closes the writer once
        // packing ends.
        IZipWriter.openPath(resultZip, false)?.use { zipWriter ->
            val addedDirectories = mutableSetOf<String>()

            // All JSON is merged before any project file is packed, so the merged files can be
            // written first.
            val jsons = mergeJsons(rootProject, additionalProjects)

            // save above 3 files to zip
            val filesToWrite: Map<String, IJson> = mapOf(
                "project.json" to jsons.projectJson,
                "metadata.json" to jsons.metadataJson,
                "assets.json" to jsons.assetsJson,
            )
            for ((filePath, json) in filesToWrite)
            {
                zipWriter.writeEntry(filePath) { outputStream ->
                    json.writeTo(outputStream)
                }
            }
            // Recording the three JSON names makes the packers' filter reject those paths in every
            // project, so the projects' own copies never replace the merged ones.
            addedDirectories.addAll(filesToWrite.keys)

            // pack every project, the root one included, only once
            val pathsToPack = additionalProjects.toMutableList()
            pathsToPack.add(0, rootProject)
            // The root is added first, so its files are packed before the extra projects' files, and
            // distinct() packs a project listed twice only once.
            val allPathsToPack = pathsToPack.distinct()

            // With no callback set this stays null and no ratio is computed.
            val progressCounter = progressCallback?.let {
                ProgressCounter(
                    allPathsToPack.size,
                    it
                )
            }

            // add the files of each project into the zip
            for (projectFile in allPathsToPack)
            {
                // The filter passes only paths not yet written, so when root and an extra project
                // share a path, the root's file wins.
                val zipInitializerList = ProjectFilesPackerFactory.createPackers(projectFile) { entryPath ->
                    !addedDirectories.contains(entryPath)
                }
                for (zipEntry in zipInitializerList)
                {
                    // Only successful packs record their paths; a failed pack leaves its paths
                    // open for a later project to supply.
                    zipEntry.pack(zipWriter).onSuccess {
                        addedDirectories.addAll(it)
                    }
                }

                if (progressCounter != null)
                {
                    progressCounter.current++
                    val normalizedRatio = progressCounter.current.toFloat() / progressCounter.total
                    progressCounter.progress.invoke(normalizedRatio)
                }
            }
        } ?: throw RuntimeException("failed to open zip for writing")
        return resultZip
    }

    companion object
    {
        // Mutates and returns the root's JSON objects; with no other projects the loop never runs
        // and the root JSON comes back unchanged.
        fun mergeJsons(rootProject: File, additionalProjects: ArrayList<File>): ProjectsJsonsMerger.Jsons
        {
            val projectsJsonsMerger = ProjectsJsonsMerger()

            // read root Jsons
            projectsJsonsMerger.jsons = ProjectsJsonsMerger.readJsons(rootProject)

            // The set drops repeated projects and removing the root keeps it from being merged
            // with itself.
            val secondaryProjects = additionalProjects.toMutableSet()
            secondaryProjects.remove(rootProject)

            for (projectFile in secondaryProjects)
            {
                val projectJsons = ProjectsJsonsMerger.readJsons(projectFile)

                val result = projectsJsonsMerger.jsons
                val secondaryProj = projectJsons.projectJson
                val projectJson = result.projectJson

                // Repeated slide entries are dropped; a null merged list throws instead of writing
                // a missing slide count.
                projectJson.slides = (projectJson.slides mergeWith secondaryProj.slides).distinct()
                val slidesCount = projectJson.slides?.size?.toLong()
                    ?: throw RuntimeException("failed to merge slides")

                result.metadataJson.slideCount = slidesCount
                // Media is present if either side says so, with a missing flag taken as false.
                result.metadataJson.hasMedia = result.metadataJson.hasMedia ?: false || projectJsons.metadataJson.hasMedia ?: false

                // only scenes whose slide is part of the merged project are taken over
                result.metadataJson.scenes = result.metadataJson.scenes mergeWith projectJsons.metadataJson.scenes?.filter { sceneJson ->
                    projectJson.slides?.contains(sceneJson.slideId) == true
                }

                // Sums scene durations, a missing one counted as 0: scenes of 4000 and 6000 give
                // 10000; no scenes list gives null.
                val duration = result.metadataJson.scenes?.sumOf { sceneJson -> sceneJson.duration ?: 0L }
                result.metadataJson.duration = duration

                // Keeps the current time value and range start (0 when absent) but stretches the
                // range end to the new total duration.
                val timeJson = MCTimeJson(JSON(3, null)).apply { value =  projectJson.time?.value ?: 0 }
                val timeRangeJson = MCTimeRangeJson(JSON(3, null)).apply {
                    start =  projectJson.time?.range?.start ?: 0
                    end = duration
                }
                timeJson.range = timeRangeJson
                projectJson.time = timeJson

                // Each merged project gets a fresh UUID, so the result is not mistaken for the
                // root.
                projectJson.uuid = UUID.randomUUID().toString()

                val modifiedAt = TimeUtility.currentTime()
                projectJson.lastModified = modifiedAt
                result.metadataJson.modifiedAt = modifiedAt

                // Assets are deduplicated by uniqueKey, and the first one seen is kept, so root
                // assets win over later duplicates.
                result.assetsJson.imageAssets = (result.assetsJson.imageAssets mergeWith projectJsons.assetsJson.imageAssets)?.distinctBy { it.uniqueKey }
                result.assetsJson.thumbnailAssets = (result.assetsJson.thumbnailAssets mergeWith projectJsons.assetsJson.thumbnailAssets)?.distinctBy { it.uniqueKey }
                result.assetsJson.documentAssets = (result.assetsJson.documentAssets mergeWith projectJsons.assetsJson.documentAssets)?.distinctBy { it.uniqueKey }
                result.assetsJson.audioAssets = (result.assetsJson.audioAssets mergeWith projectJsons.assetsJson.audioAssets)?.distinctBy { it.uniqueKey }
                result.assetsJson.videoAssets = (result.assetsJson.videoAssets mergeWith projectJsons.assetsJson.videoAssets)?.distinctBy { it.uniqueKey }
                result.assetsJson.vectorAssets = (result.assetsJson.vectorAssets mergeWith projectJsons.assetsJson.vectorAssets)?.distinctBy { it.uniqueKey }
                result.assetsJson.model3DAssets = (result.assetsJson.model3DAssets mergeWith projectJsons.assetsJson.model3DAssets)?.distinctBy { it.uniqueKey }
            }
            return projectsJsonsMerger.jsons
        }
    }
}
