/*
 * Decides whether flash memory can hold a project built from imported files: it sums the byte
 * lengths of every file to import and asks FlashMemoryManager whether that total fits.
 */
package com.evnenor.animationprojectload.createproject

import com.evnenor.animationprojectload.loadproject.IRequiredStorageChecker
import com.evnenor.core.services.FlashMemoryManager
import com.evnenor.utility.FileTypeMapper
import com.evnenor.utility.Filesystem

internal class CreateFromFilesStorageChecker(
    private val filesystem: Filesystem,
    private val filesToImport: List<FileTypeMapper.FileToImport>
) : IRequiredStorageChecker {

    override fun hasEnoughStorage(): Boolean {
        // An empty import list sums to 0; for example, files of 100 and 250 bytes give a total of
        // 350.
        val requiredBytes = filesToImport.fold(0L) { acc, fti ->
            val item = filesystem.resolveItem(fti.path)
            acc + item.getLength()
        }
        val flashManager = FlashMemoryManager()
        return flashManager.hasEnoughFlashMemoryForSize(requiredBytes, false);
    }
}
