/*
 * Removes the given file, or a whole directory tree, from disk.
 */
package com.valteTra.assetsCache

import java.io.File

class DeleteFileListener: IDeleteFileListener
{
    override fun delete(file: File)
    {
        File(file.path).deleteRecursively()
    }
}
