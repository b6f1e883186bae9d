/*
 * Lists the import modes, each holding an app string resource ID; PdfPagesData parcels a mode by
 * its constant name, not by its ID.
 */
package com.evnenor.pdfimporter.enums

import com.evnenor.evnenor.R as AppResources

enum class PdfImportMode(val stringId: Int) {
    Grid(AppResources.string.pdf_import_grid_on_current_slide),
    Stacked(AppResources.string.pdf_import_stacked_on_current_slide),
    Horizontal(AppResources.string.pdf_import_horizontal_on_current_slide),
    Vertical(AppResources.string.pdf_import_vertical_on_current_slide),
    SeparateSlides(AppResources.string.common_message_separate_slides);
}
