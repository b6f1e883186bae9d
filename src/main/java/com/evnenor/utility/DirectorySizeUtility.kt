/*
 * Measures file and directory sizes on disk and formats byte counts for display.
 */
package com.evnenor.utility

import java.io.File
import java.text.DecimalFormat
import kotlin.math.log10
import kotlin.math.pow

fun getAllocatedSize(directory: File, blockSize: Long): Long {
    val subFiles = directory.listFiles()

    if (subFiles != null) {
        var totalBlockCount = directory.length()
        for (file in subFiles) {
            if (file.isDirectory) {
                totalBlockCount += getAllocatedSize(file, blockSize)
            } else {
                // Each file is rounded up to whole blocks plus one: with 4096-byte blocks, 0 bytes
                // counts 4096 and 4096 bytes counts 8192.
                totalBlockCount += (file.length() / blockSize + 1) * blockSize
            }
        }
        return totalBlockCount
    }
    // A null listing (not a directory or unreadable) yields 0.
    return 0
}

fun getSize(file: File?): Long {
    if (file == null) return 0

    return if (file.isDirectory)
        file.listFiles()?.sumOf { getSize(it) } ?: 0
    else
        file.length()
}

fun getPathSize(path: String) : Long {
    return getSize(File(path))
}

fun formatSize(size: Long): String {
    val units = arrayOf("B", "KB", "MB", "GB", "TB")
    // 1536 bytes gives log10(1536)/log10(1024)=1.06, truncated to 1, so the result is 1.5 KB; zero
    // or negative sizes use bytes.
    val digitGroups = (if (size > 0) log10(size.toDouble()) / log10(1024.0) else 0.0).toInt()
    return DecimalFormat("#,##0.#").format(size / 1024.0.pow(digitGroups.toDouble())) + " " + units[digitGroups]
}
