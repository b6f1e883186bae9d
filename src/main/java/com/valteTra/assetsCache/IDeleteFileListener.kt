package com.valteTra.assetsCache

import java.io.File

/**
 * Deletes the given file.
 */
interface IDeleteFileListener
{
    fun delete(file: File)
}
