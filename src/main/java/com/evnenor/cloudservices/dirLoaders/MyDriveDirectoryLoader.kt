/*
 * Loads the user's own drive through the paged base loader and downloads a chosen presentation to
 * a local project file. Progress, failure and completion are reported to the loader's listeners.
 */
package com.evnenor.cloudservices.dirLoaders

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject
import com.evnenor.cloudservices.dirLoaders.fileMetadata.MyDriveProjectObject
import com.evnenor.portal.download.MyDrivePresDownloader
import com.evnenor.portal.download.PresentationDownloader
import com.evnenor.utility.FileUtility.sanitizeFileName
import com.weltaren.common.storage.projectutils.resolveProjectFile
import java.io.File

internal class MyDriveDirectoryLoader(rootFolderName: String) : BaseDriveDirectoryLoader(rootFolderName) {

    private val downloader = MyDrivePresDownloader()

    override fun getSortingTypeNames(): List<String> {
        // Item type names sent with every folder request.
        return listOf("PROJECT", "FOLDER")
    }

    private fun projectFile(presentation: MyDriveProjectObject): File {
        // The cloud id is sanitized and given the .explain extension, so every download of the
        // same id targets the same file.
        return (sanitizeFileName(presentation.getCloudId().toString()) + ".explain").resolveProjectFile()
    }

    override fun cancelLoading() {
        // Aborts the downloader only; folder requests are not cancelled.
        downloader.abort()
    }

    override fun getSourceType(): SourceType = SourceType.SourceTypeMyDrive

    override fun doLoadFile(fileObject: FileObject<*>) {
        val presentation = fileObject as MyDriveProjectObject
        downloader.download(
            presentation, projectFile(presentation),
            object : PresentationDownloader.Listener {
                override fun onFail(errorMessage: String) {
                    // Out-of-space errors, as recognised from the message text, get their own
                    // state. Every other failure is reported as UnknownError.
                    val state = if (isOutOfSpaceError(errorMessage)) LoadingState.NoFreeSpaceOnDevice else LoadingState.UnknownError
                    notifyFileStateWithMessage(fileObject, state, errorMessage)
                }

                override fun onProgressUpdate(currentProgress: Int) {
                    notifyFileProgress(fileObject, currentProgress)
                }

                override fun onSuccess(result: File) {
                    // The local path is stored before completion is announced so that listeners
                    // can open the file at once.
                    presentation.setLocalPath(result.absolutePath)
                    notifyFileCompleted(fileObject)
                }
            })
    }
}
