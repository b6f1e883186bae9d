/*
 * Returns all descendants: direct children first, then each child's subtree; non-directories add
 * nothing.
 */
package com.evnenor.utility.zip

import java.io.File

internal fun File.listFilesRecursively(): List<File> {
    val root = listFiles() ?: emptyArray()
    return ArrayList<File>(root.asList()).apply {
        for (child in root) {
            addAll(child.listFilesRecursively())
        }
    }
}
