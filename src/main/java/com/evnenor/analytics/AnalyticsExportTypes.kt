/*
 * Enumerates export output formats, each carrying a fixed integer code from 601 to 605.
 */
package com.evnenor.analytics

enum class AnalyticsExportTypes(val value: Int) {
    EXPORT_MP4(601),
    EXPORT_IMAGE(602),
    EXPORT_PDF(603),
    EXPORT_PROJECT(604),
    EXPORT_GIF(605)
}
