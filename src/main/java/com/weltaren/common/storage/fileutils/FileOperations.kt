package com.weltaren.common.storage.fileutils

import com.evnenor.utility.FileUtility.FileDeleteStatus
import com.evnenor.utility.SentryUtility
import com.weltaren.whiteboard.sdk.api.filesystem.mkDirs

import io.sentry.android.core.SentryLogcatAdapter

import java.io.File
import java.io.IOException

@Suppress("TooManyFunctions")

/**
 *  Copy source to destination.
 */
fun copyDirectoryContents(src: File, dst: File): Boolean {
    // Creates the destination with any missing parents; if that fails nothing is copied and the
    // whole copy reports false.
    if (!dst.exists() && !dst.mkdirs()) return false
    // Stops at the first child that fails to copy, so later siblings are left uncopied. A null
    // listing, as for an unreadable source, counts as success with nothing copied.
    return src.listFiles()?.all { file ->
        copyFileOrDirectory(file, File(dst.absolutePath + File.separator + file.name))
    } ?: true
}

/**
 * Copy file with back up retry with Channel IO
 * @param src - source file
 * @param dst - destination file
 */
internal fun copyFileWithRetry(src: File?, dst: File): Boolean {
    try {
        // Only this first attempt creates parent folders; a failure here still leads to exactly
        // one more attempt.
        dst.parentFile?.mkdirs()
        return copyFileChannel(src, dst)
    } catch (e: Exception) {
        try {
            return copyFileChannel(src, dst)
        } catch (error: Exception) {
            // A failed retry is reported only when the copy was not interrupted and the source
            // still exists, so cancelled or vanished sources fail quietly.
            if (!Thread.currentThread().isInterrupted && src?.exists() == true) {
                val error = Exception("Retrying of copy failed for \nsrc: $src and \ndst: $dst", error)
                SentryLogcatAdapter.e("FileUtility", error.toString())
                SentryUtility.captureException(error)
            }
        }
        return false
    }
}

/**
 * Returns true once the transfer returns without an exception; the byte count from transferFrom is
 * not checked. A null source or destination returns false instead of throwing.
 */
internal fun copyFileChannel(src: File?, dst: File?): Boolean {
    if (src == null || dst == null) return false

    val inputChannel = src.inputStream().channel

    // Both channels are closed by use even when the transfer throws, so a retry does not leave the
    // first attempt's streams open.
    inputChannel.use { fromChannel ->
        val outputChannel = dst.outputStream().channel
        outputChannel.use { toChannel ->
            toChannel.transferFrom(fromChannel, 0, fromChannel.size())
        }
    }
    return true
}


/**
 *  Copy source to destination and create destination if it does not exist
 */
internal fun copyFileCreatingParents(src: File, dst: File): Boolean {
    // Proceeds when the parent already exists or there is no parent; a parent that cannot be
    // created fails before any copy attempt.
    if (dst.parentFile?.exists() == false && !dst.parentFile.mkdirs()) return false
    return copyFileWithRetry(src, dst)
}

/**
 * Copy file or directory to destination.
 *  Check if src is directory, than copy directory, otherwise, copy single file
 *  and create its parents if they don't exist.
 */
internal fun copyFileOrDirectory(src: File?, dst: File): Boolean {
    if (src == null) return false
    // Each entry checks for interruption, so a cancelled recursive copy stops at the next file and
    // returns false.
    if (Thread.currentThread().isInterrupted) return false
    return if (src.isDirectory) copyDirectoryContents(src, dst) else copyFileCreatingParents(src, dst)
}

/**
 * Copy file or directory to destination.
 * Check if src is directory, than copy directory, otherwise, copy single file
 * and create its parents if they don't exist.
 */
fun copyFileOrDirectorySkippingEmpty(src: File?, dst: File): Boolean {
    if (src == null) return false
    if (Thread.currentThread().isInterrupted) return false
    return if (src.isDirectory) copyDirectorySkippingEmpty(src, dst) else copyFileCreatingParents(src, dst)
}

/**
 * Copies directory contents, skipping entries that are directory trees without files.
 */
internal fun copyDirectorySkippingEmpty(src: File, dst: File): Boolean {
    if (!dst.exists() && !dst.mkdirs()) return false
    // Children holding no files at any depth are skipped but count as successes; nested
    // directories below that go through copyFileOrDirectory, so they are not filtered again.
    return src.listFiles()?.all { file ->
        if (file.isEmptyDirectoryTree()) true
        else copyFileOrDirectory(file, File(dst.absolutePath + File.separator + file.name))
    } ?: true
}

internal fun createNoMediaFile(destination: File?) {
    // A null or non-directory destination is ignored; a failure to create the marker file is only
    // printed.
    if (destination != null && destination.isDirectory) {
        val noMediaFile = File(destination.absolutePath + File.separator + ".nomedia")
        if (!noMediaFile.exists()) {
            try {
                noMediaFile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
}

/**
 * Deletes multiple files/folders
 */

fun deleteFiles(folderList: List<File>) {
    folderList.forEach { target ->
        deleteRecursively(target)
    }
}

/**
 * Deletes file or directory recursively from String path path.
 * @param path path to file/directory
 */
fun deleteByPath(path: String?) {
    if (path != null) {
        deleteRecursively(File(path))
    }
}

/**
 * Deletes file or directory recursively from File.
 * @return true if file was deleted, otherwise return false.
 * @param fileOrDirectory File object to delete
 */

fun deleteRecursively(fileOrDirectory: File?): Boolean {
    if (fileOrDirectory != null) {
        var result = true
        if (fileOrDirectory.isDirectory) {
            val children = fileOrDirectory.listFiles()
            if (children != null) {
                for (child in children) {
                    // Keeps deleting the other children after one fails, so as much as possible is
                    // removed while any failure is still reported.
                    result = result and deleteRecursively(child)
                }
            }
        }
        // The directory is deleted even if a child failed; that delete then fails because the
        // directory is not empty. A null argument counts as success.
        return fileOrDirectory.delete() and result
    }
    return true
}

/**
 * Moves file or directory into destination File.
 * If possible it deletes destination file first
 * File.delete() can return false for incorrect file/directory
 * @return FileDeleteStatus enum
 */
internal fun moveFileToDestination(src: File?, dst: File?): FileDeleteStatus {
    if (src == null || dst == null) return FileDeleteStatus.SrcOrDstIsNull
    // Moves to a unique variant of the destination, creating it as a folder and then deleting it,
    // so only its parent folders remain for the rename.
    val uniqueFile = uniqueFile(dst)
    uniqueFile.mkDirs()
    deleteRecursively(uniqueFile)
    // If the rename fails the source is deleted and not copied, so it is lost; the returned status
    // tells the caller which happened.
    return if (renameFile(src, uniqueFile)) FileDeleteStatus.MoveSuccessful
    else if (deleteRecursively(src)) FileDeleteStatus.DeleteSuccessful
    else FileDeleteStatus.DeleteFailed
}

/**
 * Moves files to existing destination File.
 * If possible it deletes destination file first
 * File.delete() can return false if file does not exist
 */
internal fun moveFilesToFolder(src: List<File>, dst: File, rename: Boolean) {
    val sb = StringBuilder()
    sb.append(dst.absolutePath)
    sb.append(File.separator)
    val dstPath = sb.toString()

    src.forEach {
        // With rename set, a name clash gets a unique name; otherwise moveFile deletes the
        // existing target first.
        var outputFile = File(dstPath + it.name)
        if (rename) {
            outputFile = uniqueFile(outputFile)
        }
        moveFile(it, outputFile)
    }
}

/**
 * Moves file or directory into destination File.
 * If possible it deletes destination file first
 * File.delete() can return false for incorrect file/directory
 */
internal fun moveFile(src: File?, dst: File?): Boolean {
    if (src == null || dst == null) return false
    // Any existing destination is removed first so the rename can replace it.
    deleteRecursively(dst)
    dst.parentFile?.mkdirs()
    if (!renameFile(src, dst)) {
        SentryLogcatAdapter.e("FileUtility", "Failed to perform fast move, fallback to coping")
        // A partial copy is removed so no half-copied destination remains; the source is deleted
        // only after a full copy.
        if (!copyFileOrDirectory(src, dst)) {
            deleteRecursively(dst)
            return false
        }
        deleteRecursively(src)
    }
    return true
}

/**
 * A missing file or null returns false, the same as a failed delete.
 */
internal fun deleteFileIfExists(file: File?): Boolean {
    if (file?.exists() == true) {
        return file.delete()
    }
    return false
}

internal fun deleteFileAtPath(path: String?): Boolean {
    if (path != null) {
        val file = File(path)
        if (file.exists()) {
            return file.delete()
        }
    }
    return false
}

internal fun renameFile(src: File?, dst: File?): Boolean {
    if (src == null || dst == null) return false
    val result = src.renameTo(dst)
    if (!result) {
        // Retry the rename once.
        return src.renameTo(dst)
    }
    return result
}
