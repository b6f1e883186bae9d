/*
 * Lists content shared with the user through the paged drive loader, using the shared item type
 * names. Its items can be browsed but not opened as files.
 */
package com.evnenor.cloudservices.dirLoaders

import com.evnenor.cloudservices.SourceType
import com.evnenor.cloudservices.dirLoaders.fileMetadata.FileObject

internal class SharedWithMeDirectoryLoader(rootFolderName: String) : BaseDriveDirectoryLoader(rootFolderName) {
    override fun getSortingTypeNames(): List<String> {
        return listOf("SHARED_PROJECT", "SHARED_FOLDER")
    }

    override fun getSourceType(): SourceType = SourceType.SourceTypeMyDriveSharedWithMe

    override fun doLoadFile(fileObject: FileObject<*>) {
        throw IllegalStateException(SharedWithMeDirectoryLoader::class.java.name + " cannot open files!")
    }
}
