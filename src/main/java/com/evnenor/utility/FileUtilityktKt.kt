/*
 * Extension helpers that wrap FileUtility copy and delete calls and stream a Filesystem.IItem into
 * a local file, reporting outcomes as Result values.
 */
@file:JvmName("FileUtilityktKt")

package com.evnenor.utility

import java.io.File
import java.io.FileOutputStream

/**
 * Calls FileUtility.deleteRecursively only when the file exists, so a missing file is a no-op.
 */
fun File.deleteFile()
{
    if (exists() && !FileUtility.deleteRecursively(this))
    {
        Result.failure<Unit>(RuntimeException("failed to delete $this"))
    }
}

fun copyFile(from : File, to : File) : Result<Unit>
{
    return if (FileUtility.copyRecursively(from, to))
    {
        Result.success(Unit)
    }
    else
    {
        Result.failure(RuntimeException("failed to copy $from"))
    }
}

fun Filesystem.IItem.copyItemToFile(file : File) : Result<Unit>
{
    // Any throw, including from directory creation or the copy itself, comes back as
    // Result.failure instead of propagating.
    return try
    {
        FileUtility.ensureDirectory(file.parentFile)

        // A null reader or a null input stream both make this chain yield null, which triggers the
        // throw; reader and both streams are closed by use.
        openReader()?.use { reader ->
            reader.openInputStream()?.use { input -> FileOutputStream(file).use { output -> input.copyTo(output) } }
        } ?: throw RuntimeException("failed to open item for copy")

        Result.success(Unit)
    }
    catch (e : Throwable)
    {
        Result.failure(e)
    }
}
