/*
 * Copies one named folder of a project into a "copied" container under a chosen parent, whether
 * the project is a directory or a packed zip. ProjectFolderCopier wraps an IFolderCopier strategy:
 * ItemFolderCopier for Filesystem items and FileFolderCopier for plain files, with the file
 * constructor defaulting the folder to "Assets". Each strategy copies straight from a directory
 * project or extracts the folder from the zip through extractFolderFromZip. Failures are returned
 * as Result values rather than thrown.
 */
package com.evnenor.projectstorage.manipulation

import com.evnenor.projectstorage.IProjectZipExtractor
import com.evnenor.utility.FileUtility
import com.evnenor.utility.Filesystem
import com.evnenor.utility.copyFile
import java.io.File

class ProjectFolderCopier(
    private val folderCopier: IFolderCopier,
    private val folderName: String
) : ICopier {

    constructor(project: Filesystem.IItem, folderName: String) : this(ItemFolderCopier(project), folderName)

    constructor(projectFile: File) : this(FileFolderCopier(projectFile), "Assets")

    fun copyFolder(newParent: File): Result<File> {

        // Any earlier copy of the same folder is deleted first. On success the caller gets the
        // container, not the folder itself: for example newParent/copied rather than
        // newParent/copied/Assets.
        val temporaryFolderForFileCopies = newParent.resolve("copied")

        //clean old content
        FileUtility.deleteRecursively(temporaryFolderForFileCopies.resolve(folderName))
        return folderCopier.copyFolder(temporaryFolderForFileCopies, folderName).map {
            temporaryFolderForFileCopies
        }
    }


    /**
     * Copies folderPathName from a project into targetFolderContainingFolderToCopy, so the folder
     * ends up as a child of that target.
     */
    interface IFolderCopier {

        fun copyFolder(
            targetFolderContainingFolderToCopy: File,
            folderPathName: String

        ): Result<Unit>

    }

    class ItemFolderCopier(private val src: Filesystem.IItem) : IFolderCopier {
        override fun copyFolder(targetFolderContainingFolderToCopy: File, folderPathName: String): Result<Unit> {
            if (src.isDirectory()) {
                // A directory item is only handled when its reader yields a local File, which is
                // handed to FileFolderCopier. The reader is closed before the copy runs. A null
                // reader or a null File gives UnsupportedOperationException.
                return src.openReader()?.use { projectReadFile -> projectReadFile.getFile()?.let { projectFile -> FileFolderCopier(projectFile) } }?.copyFolder(targetFolderContainingFolderToCopy, folderPathName)
                    ?: Result.failure(UnsupportedOperationException("coping from uri folder not supported yet"))
            }
            // Any item that is not a directory is treated as a packed project and extracted.
            return extractFolderFromZip(IProjectZipExtractor.fromItem(src), folderPathName, targetFolderContainingFolderToCopy)
        }
    }

    class FileFolderCopier(private val sourceProject: File) : IFolderCopier {
        override fun copyFolder(targetFolderContainingFolderToCopy: File, folderPathName: String): Result<Unit> {
            if (sourceProject.isDirectory) {
                val sourceProjectAssetsFolder = sourceProject.resolve(folderPathName)
                if (sourceProjectAssetsFolder.exists()) {
                    // The source folder is copied to target/folderPathName, keeping the same
                    // folder name.
                    return sourceProjectAssetsFolder.copyFile(targetFolderContainingFolderToCopy.resolve(folderPathName))
                }
                //if folder does not exist, just create the target folder
                return if (FileUtility.ensureDirectory(targetFolderContainingFolderToCopy)) {
                    Result.success(Unit)
                } else {
                    Result.failure(RuntimeException("failed to mkdir $targetFolderContainingFolderToCopy"))
                }
            }
            return extractFolderFromZip(IProjectZipExtractor.fromFile(sourceProject), folderPathName, targetFolderContainingFolderToCopy).map {
                Unit
            }
        }

    }

    companion object {
        /**
         * A null extractor becomes a failure. Otherwise `use` closes the extractor after the
         * extraction, whether it succeeds or fails.
         */
        fun extractFolderFromZip(projectZipExtractor: IProjectZipExtractor?, folderName: String, targetFolderContainingFolderToCopy: File): Result<Unit> {
            return projectZipExtractor?.let {
                it.use { extractor -> extractor.extractFolder(targetFolderContainingFolderToCopy, folderName) }
            } ?: Result.failure(RuntimeException("failed to open extractor for coping"))
        }
    }
}
