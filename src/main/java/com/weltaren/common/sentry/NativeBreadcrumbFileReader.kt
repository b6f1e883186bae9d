/*
 * Turns a native breadcrumb text file into entries that Sentry can attach to crash events. Each
 * non-blank line is read as an optional "timestamp<TAB>message" pair.
 */
package com.weltaren.common.sentry

import io.sentry.android.core.SentryLogcatAdapter

import java.io.File

/**
 * Reads the last 30 native breadcrumbs from the breadcrumbs file in the given directory
 * and deletes the file afterwards.
 */
object NativeBreadcrumbFileReader {

    /**
     * Returns an empty list when the file is missing or reading fails, so callers never get an
     * exception from here.
     */
    fun readBreadcrumbs(path: String): List<NativeBreadcrumbEntry> {
        val file = File(path, "native_breadcrumbs.txt")
        if (!file.exists()) return emptyList()
        return try {
            val result = file.readLines()
                .filter { it.isNotBlank() }
                .takeLast(30)
                .mapNotNull { line ->
                    val tab = line.indexOf('\t')
                    // Only a tab after at least one character counts as a timestamp separator;
                    // "12345\tinit" gives (12345, "init").
                    if (tab > 0) {
                        // A line whose prefix is not a number, such as "abc\tinit", is dropped
                        // entirely.
                        val ts = line.substring(0, tab).toLongOrNull() ?: return@mapNotNull null
                        NativeBreadcrumbEntry(ts, line.substring(tab + 1))
                    } else {
                        // A line with no tab, or one starting with a tab, keeps its whole text as
                        // the message with timestamp 0.
                        NativeBreadcrumbEntry(0L, line)
                    }
                }
            // Deletion runs only after a successful parse, so a failed read leaves the file in
            // place for a later attempt.
            file.delete()
            result
        } catch (e: Exception) {
            SentryLogcatAdapter.e("NativeBreadcrumbFileReader", "Failed to read breadcrumbs file", e)
            emptyList()
        }
    }
}
