package com.weltaren.common.storage.fileutils

import android.net.Uri
import android.text.InputFilter
import android.text.Spanned
import androidx.documentfile.provider.DocumentFile
import com.weltaren.common.ExplainApplication
import com.weltaren.common.featureaccess.DeviceContext
import java.io.File
import java.util.regex.Pattern

/**
 * Parentheses are invalid only when shouldStripFileNameChars is false. "." is always invalid, so
 * extensions must be split off before stripping.
 */
val invalidCharsRegex =
    if (DeviceContext.shouldStripFileNameChars) {
        "[/\\\\?%*|\"<>:;.&#]"
    } else {
        "[/\\\\?%*|\"<>:;.()&#]"
    }

/**
 * Ensures a uniqueness of a file name by adding an incremented number to its name when another file with the same
 * name exists
 * For example, if this file "/images/one.png" exists, this function will return file "images/one_1.png".
 * If the file "images/one_1.png" also exists, it will try "one_2", "one_3" and so on until it gets a unique file name
 *
 * @receiver The file that needs an ensured unique name
 * @return A file pointing to the ensured unique name
 */
fun File.ensureUniqueFile(): File {
    return makeUniqueFile("_")
}

/**
 * Splits the name at the first dot. If the base already ends with separator plus a number,
 * counting continues from there. For example, if "one_2.png" exists, "one_3.png" is tried. Returns
 * this when it does not exist.
 */
fun File.makeUniqueFile(suffixSeparator: String): File {
    val dir = parent
    var index = 1
    val name = name
    val suffixStart = name.indexOf('.')
    var newName = if (suffixStart == -1) name else name.substring(0, suffixStart)
    val ext = if (suffixStart == -1) "" else name.substring(suffixStart + 1)
    val ix = newName.indexOf(suffixSeparator)
    if (ix != -1) {
        try {
            val newIndex = newName.substring(ix + 1).toInt()
            index = newIndex + 1
            newName = newName.substring(0, ix)
        } catch (e: NumberFormatException) {
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
    var newFile = this
    while (newFile.exists()) {
        val candidateName = newName + suffixSeparator + (index++)
        if (dir != null) {
            newFile = File(dir + File.separator + candidateName + if (ext.isNotEmpty()) ".$ext" else "")
        }
    }
    return newFile
}

/**
 * Returns everything after the first dot, for example "a.b.png" gives "b.png". Returns null when
 * there is no dot.
 */
fun getExtension(name: String?): String? {
    return name?.let { savedFileName ->
        val index: Int = savedFileName.indexOf(".")
        if (index != -1 && index < savedFileName.length) {
            savedFileName.substring(index + 1)
        } else {
            null
        }
    }
}

/**
 * The last segment of a path, for example "a/b/c.png" gives "c.png".
 */
fun String.getFileName(): String = substringAfterLast(File.separatorChar)

fun String?.getDotExtension(): String? {
    return getExtension(this)?.let { ".$it" }
}

fun String.getExtensionFromPath(): String? {
    return if (this.startsWith("content://")) {
        return getFileExtension(Uri.parse(this))
    } else {
        getExtension(this.getFileName())
    }
}

fun getProjectDisplayName(projectPath: String): String {
    return (if (projectPath.startsWith("content")) {
        DocumentFile.fromSingleUri((ExplainApplication.instance), Uri.parse(projectPath))?.name
    } else {
        File(projectPath).name
    })?.stripExtension() ?: ""
}

/**
 * Caps input at 127 characters and drops invalid characters. Returning null accepts the typed text
 * unchanged, per the InputFilter contract.
 */
fun createFileNameFilter(): InputFilter {
    return object : InputFilter {
        val lengthFilter = InputFilter.LengthFilter(127)
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            val sanitizedSource = source.subSequence(start, end)
            val sanitizedAfterLengthFilter = lengthFilter.filter(source, start, end, dest, dstart, dend)
                                                             ?.stripInvalidChars()
                                                         ?: sanitizedSource.stripInvalidChars()
            // Equal lengths mean nothing was removed, so null keeps the original input.
            return if (sanitizedAfterLengthFilter.length == sanitizedSource.length) null else sanitizedAfterLengthFilter

        }
    }
}

fun CharSequence.sanitizeFileName(replace: String): String {
    val strippedString = Pattern.compile(invalidCharsRegex)
        .matcher(this)
        .replaceAll(replace)

    return truncateFileName(strippedString)
}

/**
 * The same file with only its name sanitized; the parent path is kept as it is.
 */
fun File.sanitizeFileName(replace: String): File = File(parentFile, name.sanitizeFileName(replace))

fun truncateFileName(strippedString: String): String {
    // 127 is the same cap createFileNameFilter uses.
    return if (strippedString.length > 127) strippedString.substring(0, 127) else strippedString
}

fun CharSequence.stripInvalidChars(): String = this.sanitizeFileName("")

fun String.stripExtension(): String {

    var index: Int = indexOf(".")
    return if (index != -1 && index < length) {
        substring(0, index)
    } else {
        this
    }
}

/**
 * The folder beside a downloaded file, named after the file without its extension, where its
 * browsable copy is kept.
 */
fun String.toBrowsableLocationPath(): String {
    val file = File(this)
    return File(file.parentFile, file.name.stripExtension()).absolutePath
}

fun File.replaceFileExtension(extension: String?): File {
    return File(this.absoluteFile.parentFile, this.name.replaceExtensionIfMatches(extension) ?: this.name)
}

/**
 * Removes the extension only when it equals the given one exactly. For example, ("a.pdf", "pdf")
 * gives "a", but "a.b.pdf" keeps its name because "b.pdf" is not "pdf".
 */
fun String?.replaceExtensionIfMatches(extension: String?): String? {
    this ?: return null

    var index: Int = this.indexOf(".")
    return if (index != -1 && index < length) {
        val fileExtension: String = this.substring(index + 1)
        if (fileExtension == extension) {
            this.substring(0, index)
        } else {
            this
        }
    } else {
        this
    }
}

/**
 * Renames a File, keeping its original extension when [keepExtension] is true
 * @param name a String to replace the old name with
 * @return a File pointing to file with new name
 */
fun File.renameFileKeepExtension(name: String?, keepExtension: Boolean): File {
    val destination = this.parentFile?.absolutePath + File.separator
    val sourceExtension = this.name.getDotExtension()
    // For example, "x.png" renamed to "y" becomes "y.png" with keepExtension, and "y" without it.
    val oldFile = destination + name + (if (keepExtension) sourceExtension ?: "" else "")
    val newFile = File(oldFile)
    // Returns the original File when renameFile reports failure.
    return if (renameFile(this, newFile)) {
        newFile
    } else this
}

/**
 * Renames the file to [newName]; the original extension is not kept
 *
 * @param newName New file name
 * @return A File that points to the new file
 */
fun File.renameFile(newName: String?): File {
    return renameFileKeepExtension(newName, false)
}

/**
 * A file of the same name that does not exist yet, as ensureUniqueFile: "Math.explain" becomes
 * "Math_1.explain" when the first is taken.
 */
fun uniqueFile(file: File): File = file.ensureUniqueFile()

/**
 * This file with the given extension: "Math" gives "Math.explain"; a file that already has it is
 * returned as it is.
 */
fun File.withExtension(extension: String): File =
    if (this.extension.equals(extension, ignoreCase = true)) this else File("$path.$extension")
