/*
 * Lists one local directory and splits its entries into openable files and browsable folders. Both
 * lists are empty when external storage is not mounted read-write.
 */
package com.evnenor.cloudservices.dirLoaders

import android.os.Environment
import android.util.Pair
import com.weltaren.common.storage.projectutils.isValidProject
import java.io.File

internal fun loadFolderEntries(folderPath: String, includeFolders: Boolean): Pair<List<File>, List<File>> {
    val files = ArrayList<File>()
    val folders = ArrayList<File>()
    if (isExternalStorageReadable()) {
        listFolderFiles(folderPath).forEach { file ->
            if (file.isFile) {
                files.add(file)
            } else {
                // ProjectsData and LocalStorage are skipped. Other directories that are valid
                // projects are listed as files, and plain folders are listed only when
                // includeFolders is set.
                if (file.isDirectory && file.name != "ProjectsData" && file.name != "LocalStorage") {
                    if (file.isValidProject()) {
                        files.add(file)
                    } else if (includeFolders) {
                        folders.add(file)
                    }
                }
            }
        }
    }

    return Pair(files, folders)
}

private fun listFolderFiles(folderPath: String): Array<out File> {
    // listFiles gives null for a missing path or an unreadable directory, and that becomes an
    // empty array.
    return File(folderPath).listFiles() ?: emptyArray()
}

// the storage has to be both readable and writable
private fun isExternalStorageReadable(): Boolean {
    val state = Environment.getExternalStorageState()
    val isReadable = Environment.MEDIA_MOUNTED == state ||
            Environment.MEDIA_MOUNTED_READ_ONLY == state
    val isWritable = Environment.MEDIA_MOUNTED == state
    // Only MEDIA_MOUNTED satisfies both checks, so a read-only mount returns false.
    return isReadable and isWritable
}
