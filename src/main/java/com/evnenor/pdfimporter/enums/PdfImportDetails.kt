/*
 * Lists four import contexts; PdfPagesData parcels the chosen one by name.
 */
package com.evnenor.pdfimporter.enums

enum class PdfImportDetails {
    SlideNormal, PlaceHolder, DragAndDrop, NewProject
}
