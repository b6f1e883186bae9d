/*
 * Saves an opened project through AfterLoadSaver. After loading, it copies the item's Assets
 * folder and then its Thumbnails folder next to the temporary project file, merging each copy into
 * that file.
 */
package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.loadproject.AfterLoadSaver
import com.evnenor.core.interfaces.IProject
import com.evnenor.projectstorage.manipulation.ProjectFolderCopier
import com.evnenor.utility.Filesystem.IItem
import com.evnenor.utility.files.DirectoryMerger
import java.io.File

/**
 * Project saver element of project open project command chain for saving/initializing resources
 */
class AfterOpenSaver(private val item: IItem,
                     tmpProjectFile: File,
                     private val projectFile2: File
) : AfterLoadSaver(tmpProjectFile, projectFile2) {
    /**
     * When item equals projectFile2, nothing is saved and success is returned; otherwise
     * AfterLoadSaver does the save.
     */
    override fun save(project: IProject): Result<Unit> =
        if(item==projectFile2){
            Result.success(Unit)
        }else{
            super.save(project)
        }

    /**
     * tmpProjectFile must have a parent. The first folder copy that fails returns its failure, and
     * any folder after it is not copied.
     */
    final override fun runAfterLoad(tmpProjectFile: File): Result<Unit> {
        ProjectFolderCopier(item, "Assets").copyFolder(tmpProjectFile.parentFile!!)
            .onSuccess { DirectoryMerger().merge(it, tmpProjectFile) }
            .onFailure { return Result.failure(it) }

        ProjectFolderCopier(item, "Thumbnails").copyFolder(tmpProjectFile.parentFile!!)
            .onSuccess { DirectoryMerger().merge(it, tmpProjectFile) }
            .onFailure { return Result.failure(it) }

        return Result.success(Unit)
    }
}
