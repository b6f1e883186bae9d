/*
 * Converts native page metadata into the public PDFPreviewPageMetadata, copying width, height and
 * rotation unchanged.
 */
package com.weltaren.whiteboard.sdk.source.pdfpreview

import com.weltaren.whiteboard.sdk.api.common.Size
import com.weltaren.whiteboard.sdk.api.pdfpreview.PDFPreviewPageMetadata
import com.weltaren.whiteboard.sdk.source.wrappers.PDFPreviewInterfacePageMetadata

fun PDFPreviewInterfacePageMetadata.toPageMetadata() = PDFPreviewPageMetadata(
    size = Size(size.width, size.height),
    rotation = rotation
)
