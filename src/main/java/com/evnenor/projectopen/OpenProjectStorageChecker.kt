/*
 * Decides whether there is room to open a project item. It reports enough storage only when the
 * item's measured project size is positive and flash memory can hold that size.
 */
package com.evnenor.projectopen

import com.evnenor.animationprojectload.loadproject.IRequiredStorageChecker
import com.evnenor.core.services.FlashMemoryManager
import com.evnenor.projectstorage.ProjectStorageHandler
import com.evnenor.utility.Filesystem

class OpenProjectStorageChecker(private val item: Filesystem.IItem) : IRequiredStorageChecker {

     override fun hasEnoughStorage(): Boolean {
        val projectSize = ProjectStorageHandler.getProjectSize(item)
        // A size of zero or less fails the check before flash memory is queried.
        return projectSize > 0 && FlashMemoryManager().hasEnoughFlashMemoryForSize(projectSize, false)
    }
}
