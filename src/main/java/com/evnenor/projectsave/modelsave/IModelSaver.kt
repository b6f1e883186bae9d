/*
 * Declares a save-to-file contract that reports through Result, plus nested exception types for
 * failures that callers can tell apart.
 */
package com.evnenor.projectsave.modelsave

import java.io.File

/**
 * Saves the model to the given file
 */
interface IModelSaver {

    class GeneralSaveException(override val cause: Throwable) : RuntimeException()

    class SerializationException(override val cause: Throwable) : RuntimeException()

    class NoStorageException : RuntimeException()

    fun save(file: File): Result<Unit>
}
