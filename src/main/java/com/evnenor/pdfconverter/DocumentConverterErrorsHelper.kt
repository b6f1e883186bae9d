/*
 * Turns converter error text into ErrorData, giving size-limit failures their own kind and pulling
 * the size label out of the message.
 */
package com.evnenor.pdfconverter

import com.evnenor.analytics.ErrorData
import com.evnenor.analytics.KnownError

internal fun extractFileSizeLabel(maxSizeError: String): String? {
    // Matches whole numbers with a unit, spaced or not, e.g. "limit 25 MB" gives "25 MB".
    val regex = Regex("\\b(\\d+\\s*(?:B|KB|MB|GB|TB))\\b")
    return regex.find(maxSizeError)?.value
}

internal fun String.toErrorData(): ErrorData {
    return if (this.contains("File size limit", ignoreCase = true)) {
        // Falls back to "50MB" when the text holds no size label.
        val detectedSize = extractFileSizeLabel(this) ?: "50MB"
        ErrorData(
            knownError = KnownError.PDFConversionSizeLimitError,
            param = detectedSize,
            debugMessage = this
        )
    } else {
        ErrorData(
            KnownError.PDFConversionError,
            this
        )
    }
}
