@file:JvmName("FileCopyKt")

package com.evnenor.utility

import java.io.File

/**
 * Copies this file, or this folder with all it holds, to dst; a failed copy is a failure.
 */
fun File.copyFile(dst: File): Result<Unit> = runCatching {
    check(FileUtility.copyRecursively(this, dst)) { "failed to copy $this to $dst" }
}
