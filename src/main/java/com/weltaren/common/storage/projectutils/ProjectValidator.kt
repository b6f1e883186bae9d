/*
 * A project counts as valid only when both its project JSON and its metadata JSON read as
 * non-null, whether it is given as an IFile, a File or a path.
 */
package com.weltaren.common.storage.projectutils

import com.evnenor.projectstorage.IProjectJSONReader
import com.evnenor.projectstorage.ProjectJSONReader
import com.weltaren.whiteboard.sdk.api.filesystem.IFile

import java.io.File

fun IProjectJSONReader.isValid(): Boolean {
    return readProjectJson() != null && readMetadataJson() != null
}

fun IFile.isValidProject(): Boolean {
    val reader: IProjectJSONReader = ProjectJSONReader(this)
    return reader.isValid()
}

fun File.isValidProject(): Boolean {
    val reader: IProjectJSONReader = ProjectJSONReader(this)
    return reader.isValid()
}

/**
 * The string is used as the File path exactly as given.
 */
fun String.isValidProject(): Boolean = File(this).isValidProject()
