/*
 * Names the two page format families, with ISO as the default.
 */
package com.weltaren.whiteboard.sdk.api.convert

enum class ConvertedPDFPageFormatType {
    US, ISO;

    companion object {
        val defaultValue = ISO
    }
}
