/*
 * Decides where a project save should go and copies a file to a Uri. resolveSaveUri reads the open
 * file recorded by the paths manager. It returns that path as a Uri only when it is a content path
 * holding a valid project and, on Play Store devices, passes a cloud check; otherwise it returns
 * null. Both copy helpers end in the File.copyFileToUri extension.
 */
package com.weltaren.animationscreen.project.save

import android.net.Uri
import com.evnenor.utility.UriUtility
import com.weltaren.animationscreen.project.save.projectpaths.IProjectPathsManager
import com.weltaren.common.storage.fileutils.copyFileToUri
import com.weltaren.common.storage.projectutils.isValidProject
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.project.metadata.IProjectMetadata
import java.io.File

fun resolveSaveUri(
    projectPathsManager: IProjectPathsManager,
    metadata: IProjectMetadata,
    isPrwPlayStoreDevice: Boolean
): Uri? {
    val openFilePath = projectPathsManager.getProjectSaveFiles()?.openFile?.asString()
    if (openFilePath == null) return null

    val destinationFile = IFile.from(openFilePath)
    val destinationUri = Uri.parse(openFilePath)

    return if (UriUtility.isContentPath(openFilePath) && destinationFile.isValidProject()) {
        // On a Play Store device, reject the project if it is being opened from cloud storage
        // and is not the already opened project.
        val canEditInCloudService =
            !isPrwPlayStoreDevice || (!UriUtility.isCloudUri(destinationUri) || metadata.store.value.name == destinationFile.name)
        // For example, a device that is not from the Play Store always gets the Uri, and so does a
        // non-cloud Uri. A cloud Uri on a Play Store device gets it only when the stored project
        // name equals the destination file name.
        if (canEditInCloudService) destinationUri else null
    } else {
        null
    }
}

suspend fun copyFileToUriAsync(
    file: File,
    uri: Uri,
    delete: Boolean,
    filePath: String = "",
    isExternalStorage: Boolean = false
): Uri {
    return copyFileToUri(file, uri, delete, filePath, isExternalStorage)
}

fun copyFileToUri(
    file: File,
    uri: Uri,
    delete: Boolean,
    filePath: String,
    isExternalStorage: Boolean = false
): Uri {
    return file.copyFileToUri(uri)
}
