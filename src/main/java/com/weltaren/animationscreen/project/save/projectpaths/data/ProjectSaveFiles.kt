/*
 * Holds one project's save locations: the optional opened file, the auto-save path as a plain
 * string, the destination, and an original destination that defaults to the destination when
 * built. It is Parcelable through @Parcelize, and toString prints each path as a string.
 */
package com.weltaren.animationscreen.project.save.projectpaths.data

import android.os.Parcelable
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import kotlinx.parcelize.Parcelize

@Parcelize
data class ProjectSaveFiles(
    val openFile: IFile?,
    val autoSaveFile: String,
    val destinationSaveFile: IFile,
    val originalDestinationSaveFile: IFile = destinationSaveFile
) : Parcelable {

    override fun toString(): String {
        return "ProjectSaveFiles(openFile=${openFile?.asString()},\n" +
                "  autoSaveFile=$autoSaveFile,\n destinationSaveFile=${destinationSaveFile.asString()},\n" +
                " originalDestinationSaveFile=${originalDestinationSaveFile.asString()})"
    }

}
