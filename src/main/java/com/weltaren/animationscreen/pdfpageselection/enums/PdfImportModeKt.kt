/*
 * Maps each importer layout mode onto the SDK's document import mode.
 */
package com.weltaren.animationscreen.pdfpageselection.enums

import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.whiteboard.sdk.source.wrappers.DocumentImportMode

/**
 * With no else branch, adding a PdfImportMode constant breaks compilation until it is mapped here.
 */
fun PdfImportMode.toDocumentImportMode() = when(this) {
    PdfImportMode.Grid -> DocumentImportMode.Grid
    PdfImportMode.Stacked -> DocumentImportMode.DiagonalStack
    PdfImportMode.Horizontal -> DocumentImportMode.Horizontal
    PdfImportMode.Vertical -> DocumentImportMode.Vertical
    PdfImportMode.SeparateSlides -> DocumentImportMode.SeperateSlides
}
