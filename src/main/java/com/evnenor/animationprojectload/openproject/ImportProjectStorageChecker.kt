package com.evnenor.animationprojectload.openproject

import com.evnenor.animationprojectload.loadproject.IRequiredStorageChecker
import com.evnenor.core.services.FlashMemoryManager
import com.evnenor.projectopen.OpenProjectStorageChecker
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.Filesystem.IItem

/**
 * Storage checker for importing a project: the open project check has to pass and
 * there has to be flash memory for twice the project size
 */
internal class ImportProjectStorageChecker(val item: IItem) : IRequiredStorageChecker {
    /**
     * Zero or a negative project size fails the check. The flash check asks for twice the size, so
     * a 50 MB project needs 100 MB free.
     */
    override fun hasEnoughStorage(): Boolean {
        return OpenProjectStorageChecker(item).hasEnoughStorage() && ProjectStorageHandler.getProjectSize(item).let {
            it > 0 && FlashMemoryManager().hasEnoughFlashMemoryForSize(it * 2, false)
        }
    }
}
