/*
 * Lists four ISO page formats whose declaration order is their raw value.
 */
package com.weltaren.whiteboard.sdk.api.convert

enum class ConvertedPDFISOStandardPageFormat {
    Format210x297,
    Format297x210,
    Format297x420,
    Format420x297
}
