/*
 * Turns a user's PDF page selection into the SDK import request, always fitting pages to project
 * size.
 */
package com.weltaren.animationscreen.pdfpageselection.model

import com.evnenor.pdfimporter.enums.PdfImportMode
import com.weltaren.animationscreen.pdfpageselection.enums.toDocumentImportMode
import com.weltaren.whiteboard.sdk.api.filesystem.IFile
import com.weltaren.whiteboard.sdk.api.importer.FileToImport
import com.weltaren.whiteboard.sdk.api.importer.FileToImportLockOptions
import com.weltaren.whiteboard.sdk.source.wrappers.ImportFitType

fun PdfPagesData.toFileToImport(): FileToImport =
    FileToImport(
        IFile.from(filePath),
        mode == PdfImportMode.SeparateSlides,
        ImportFitType.FitToProjectSize,
        FileToImportLockOptions(
            lockPages,
            false,
            false,
            false,
            false,
            false,
        ),
        pageNumbers = pagesToImport,
        mode = mode.toDocumentImportMode(),
    )
