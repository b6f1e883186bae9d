package com.weltaren.whiteboard.sdk.api.pdfpreview

import com.weltaren.whiteboard.sdk.api.common.Size

/**
 * Metadata about the PDF page.
 *
 * @param size page size
 * @param rotation page rotation
 */
data class PDFPreviewPageMetadata(
    val size: Size,
    val rotation: Double,
)
