/*
 * Wraps copyFileOrDirectory's boolean outcome in a Result, turning false into a RuntimeException
 * that names the source file.
 */
@file:JvmName("ProjectCopierKt")

package com.weltaren.homescreen.projectoperations

import com.weltaren.common.storage.fileutils.copyFileOrDirectory
import java.io.File

fun copyProject(
    src: File,
    dst: File
): Result<Unit> = src.copyProjectOrFail(
    to = dst
)

fun File.copyProjectOrFail(
    to: File
): Result<Unit> = if(copyFileOrDirectory(this, to)) Result.success(Unit)
else Result.failure(RuntimeException("failed to copy $this"))
