package com.evnenor.utility

import android.content.res.Resources
import android.text.InputFilter
import android.text.Spanned
import com.weltaren.common.storage.fileutils.invalidCharsRegex

object StringUtility {

/**
 * Matches any char outside ASCII letters and digits, so accented letters are removed too.
 */
private val alphanumericRegex = Regex("[^a-zA-Z0-9]")
private val fileNameRegex = Regex(invalidCharsRegex)
fun getAlphanumericRegex(): Regex {
    return alphanumericRegex
}

/**
 * Returns null to accept the inserted text unchanged, or the text with disallowed chars removed,
 * e.g. "a-b" becomes "ab".
 */
fun filterAlphanumeric(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
    val input = source.subSequence(start, end)
    val result = input.stripNonAlphanumeric()
    if (result.length == input.length) {
        return null
    }
    return result
}

@JvmStatic fun alphanumericFilter() = InputFilter { source, start, end, dest, dstart, dend ->
    filterAlphanumeric(source, start, end, dest, dstart, dend)
}

/**
 * Throws Resources.NotFoundException for an unknown id.
 */
@JvmStatic fun isPluralsResource(resources: Resources, res: Int): Boolean {
    val typeName = resources.getResourceTypeName(res)
    return typeName.startsWith("plurals")
}

/**
 * Example: ("a.b.a", "a", "x") gives "x.b.a". An empty oldValue matches at 0, so newValue is
 * prepended.
 */
@JvmStatic fun replaceFirst(s: String, oldValue: String, newValue: String): String {
    val occurrence = s.indexOf(oldValue) // occurrence of oldValue first
        .takeIf { it != -1 } ?: return s // if there's no occurrence, return s as is

    val prefix = s.substring(0, occurrence) // everything before occurrence
    val postfix = s.substring(occurrence + oldValue.length) // everything after occurrence

    return prefix + newValue + postfix // concatenate prefix, newValue, and postfix to obtain the final string
}

fun CharSequence.stripNonAlphanumeric(): CharSequence = replace(alphanumericRegex, "")
fun String.stripNonAlphanumeric() = replace(alphanumericRegex, "")

/**
 * A search query in the form a join code takes, e.g. "AB-12 3" gives "AB123".
 */
@JvmStatic fun normalizeQuery(query: CharSequence): CharSequence = query.stripNonAlphanumeric()

/**
 * Removes every char matched by getInvalidCharsRegex().
 */
@JvmStatic fun stripFileNameChars(s: String) = s.replace(fileNameRegex, "")
}
