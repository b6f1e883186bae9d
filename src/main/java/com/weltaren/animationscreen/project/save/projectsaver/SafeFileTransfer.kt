/*
 * Moves or copies a file or directory into a sibling temporary path. Only once that succeeds does
 * it delete the destination and the original destination, then rename the temporary into place. It
 * returns false if the move or copy fails, and otherwise the result of renameTo.
 */
package com.weltaren.animationscreen.project.save.projectsaver

import com.weltaren.common.storage.fileutils.copyFileOrDirectory
import com.weltaren.common.storage.fileutils.deleteRecursively
import com.weltaren.common.storage.fileutils.moveFile
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SafeFileTransfer(
    private val destination: File,
    private val originalDestination: File,
    private val move: Boolean,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ISafeFileTransfer {
    suspend fun transfer(src: File) = safeTransfer(src, destination, originalDestination, move)

    // Transfers into a temporary file first and replaces the destination only after that succeeded
    private suspend fun safeTransfer(src: File, dst: File, originalDst: File, move: Boolean) =
        withContext(dispatcher) {
            // For example, the destination "/p/Scene" uses "/p/Scene_tmp".
            val tmp = File(dst.absolutePath + "_tmp")
            // This clears a temporary left over from an earlier run, so the new content does not
            // mix with it.
            tmp.deleteRecursively()
            if (move) {
                if (!moveFile(src, tmp)) return@withContext false
            } else {
                if (!copyFileOrDirectory(src, tmp)) {
                    // A failed copy removes its partial temporary, while the destination stays
                    // untouched.
                    tmp.deleteRecursively()
                    return@withContext false
                }
            }
            if (dst.exists()) dst.deleteRecursively()
            // The original destination is removed as well, so after the rename only dst holds the
            // project.
            if (originalDst.exists()) originalDst.deleteRecursively()
            tmp.renameTo(dst)
        }
}
