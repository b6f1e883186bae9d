/*
 * Builds ProjectObject records from a project IFile, File or path. ProjectJSONReader fills the
 * name, modification date, recording length and unique id from the metadata and project JSON.
 */
package com.weltaren.common.storage.projectutils

import android.text.TextUtils

import com.evnenor.cloudservices.CloudServiceUtility
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FolderObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.ProjectObject
import com.evnenor.projectstorage.IProjectJSONReader
import com.evnenor.projectstorage.ProjectJSONReader
import com.evnenor.utility.TimeUtility
import com.weltaren.common.ExplainApplication
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

import java.io.File
import java.util.Date

internal fun createProjectObject(file: IFile): ProjectObject<*> {
    val context = ExplainApplication.getInstance()
    val resourceType = CloudServiceUtility.resolveResourceType(
            context,
            file.asString()
        )
    val projectObject = ProjectObject<FolderObject<*>>(file, resourceType)
    ProjectJSONReader(file).readMetadataInto(projectObject)
    return projectObject
}

internal fun createProjectObject(file: File): ProjectObject<*> {
    val projectObject = ProjectObject<FolderObject<*>>(file)
    ProjectJSONReader(file).readMetadataInto(projectObject)
    // Only this File overload sets uri; the IFile overload does not assign it.
    projectObject.uri = file.resolveProjectUri().toString()
    return projectObject
}

fun createProjectObject(path: String) = createProjectObject(File(path))

internal fun IProjectJSONReader.readMetadataInto(output: ProjectObject<*>) {
    val metadata = readMetadataJson()
    // If the metadata is missing, none of these fields change; each missing or empty field is
    // skipped on its own.
    metadata?.apply {
        val updateTime = modificationDate
        updateTime?.let {
            // The stored date is in seconds, so 1700 becomes Date(1700000) in milliseconds.
            output.setModificationDate(Date(it * 1000L))
        }
        val recordDuration = recordingDuration
        val fps = fps
        if (recordDuration != null && fps != null) {
            // The last frame index is the frame count minus one, so 31 frames at 30 fps pass 30 to
            // framesToMillisAt.
            val duration = TimeUtility.framesToMillisAt(recordDuration - 1, fps.toFloat())
            output.rectimemillis = duration.toLong()
        }
        name?.let {
            if (!TextUtils.isEmpty(it)) {
                output.name = it
            }
        }
    }
    val projJson = readProjectJson()
    projJson?.apply {
        uuid?.let {
            output.uniqueId = it
        }
    }
}
