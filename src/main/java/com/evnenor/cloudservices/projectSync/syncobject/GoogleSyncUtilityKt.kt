@file:JvmName("GoogleSyncUtilityKt")

package com.evnenor.cloudservices.projectSync.syncobject

import com.weltaren.common.storage.fileutils.ensureUniqueFile
import com.weltaren.common.storage.fileutils.renameFile
import unnamed.CrashTrigger
import java.io.File

/**
 * Resolve target name.
 *
 * @param newParent Optional new parent.
 * @param newName File name without extension.
 *
 * @return Resolved target file and its name.
 */
fun File.resolveTargetName(newParent: File?, newName: String): Pair<File, String> {
    // With no newParent the target stays in the same folder; parentFile!! throws when the file has
    // no parent.
    val parent = newParent ?: parentFile!!

    // Directories keep the bare name; files get ".explain" and the returned name drops it.
    // ensureUniqueFile may alter a taken name, so the result can differ from newName.
    return if (this.isDirectory) {
        val targetFile = parent.resolve(newName).ensureUniqueFile()
        Pair(targetFile, targetFile.name)
    } else {
        val targetFile = parent.resolve("$newName.explain").ensureUniqueFile()
        Pair(targetFile, targetFile.nameWithoutExtension)
    }
}

fun File.renameFile(suggestedName: String, newParent: File?): File? {
    // Inside this extension, the two-argument renameFile is the imported function, not a recursive
    // call.
    val (newFile, _) = resolveTargetName(newParent, suggestedName)

    // A failed rename is reported and returns null instead of throwing.
    return if (renameFile(this, newFile)) {
        newFile
    } else {
        CrashTrigger.report("failed to perform file rename")
        null
    }
}
