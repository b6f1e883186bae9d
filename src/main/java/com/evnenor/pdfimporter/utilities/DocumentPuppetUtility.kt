/*
 * Builds the warning text for a PDF import that would go over the page limit, creates a document
 * puppet for one page of an asset, and counts the document puppets on a slide.
 * buildImportLimitText picks one of three message families from the page counts, or returns null
 * when nothing is over the limit. createDocumentPuppet opens the asset file only around the
 * factory call and then may add a scaled shadow. countDocumentPuppets counts only puppets that are
 * not dirty.
 */
package com.evnenor.pdfimporter.utilities

import com.evnenor.core.ActivityInterfaceProvider
import com.weltaren.common.ExplainApplication
import com.evnenor.core.Project
import com.evnenor.core.assets.MCDocumentAsset
import com.evnenor.core.interfaces.ISlide
import com.evnenor.core.puppets.IGraphicPuppet
import com.evnenor.core.puppets.PuppetFactory
import com.evnenor.core.puppets.interfaces.IDocumentPuppet
import com.evnenor.evnenor.R
import com.evnenor.pdf.DocumentRadaee
import com.evnenor.pdfimporter.viewmodels.PdfImportViewModel
import com.evnenor.persistentparams.ApplicationPreferences
import java.io.File

/**
 * The first branch covers new pages that push the total over the limit. The second covers a slide
 * that is already over the limit. For example, with a limit of 100, 80 existing pages plus 30 new
 * pages give a total of 110 and a delta of 10, so the plural text_2 form for 10 is used.
 */
fun buildImportLimitText(existingPages: Int, newPages: Int, isDuplication: Boolean): String? {
    val totalPages = existingPages + newPages
    // deltaPages is how many pages the total exceeds the limit by, or zero when the total fits.
    val deltaPages = if (totalPages > PdfImportViewModel.MAX_IMPORT_PAGES) totalPages - PdfImportViewModel.MAX_IMPORT_PAGES else 0

    return if (newPages > 0 && deltaPages > 0) {
        // Importing exactly the limit in new pages selects a fixed, non-plural message.
        if (newPages == PdfImportViewModel.MAX_IMPORT_PAGES) {
            if (isDuplication) {
                ExplainApplication.getInstance().resources.getString(R.string.pdf_import_limit_text_1_duplication)
            } else {
                ExplainApplication.getInstance().resources.getString(R.string.pdf_import_limit_text_1)
            }
        } else {
            if (isDuplication) {
                // The plural form is chosen by deltaPages, and the format arguments are the limit,
                // the new page count and the overflow.
                ExplainApplication.getInstance().resources.getQuantityString(
                    R.plurals.pdf_import_limit_text_2_duplication, deltaPages, PdfImportViewModel.MAX_IMPORT_PAGES, newPages, deltaPages
                )
            } else {
                ExplainApplication.getInstance().resources.getQuantityString(
                    R.plurals.pdf_import_limit_text_2, deltaPages, PdfImportViewModel.MAX_IMPORT_PAGES, newPages, deltaPages
                )
            }
        }
    } else if (existingPages > PdfImportViewModel.MAX_IMPORT_PAGES && deltaPages > 0) {
        // Reached only when newPages is zero or less, because an existing count over the limit
        // already makes deltaPages positive. The overflow shown is existingPages minus the limit.
        if (isDuplication) {
            ExplainApplication.getInstance().resources.getQuantityString(
                R.plurals.pdf_import_limit_text_3_duplication, deltaPages, PdfImportViewModel.MAX_IMPORT_PAGES, existingPages - PdfImportViewModel.MAX_IMPORT_PAGES
            )
        } else {
            ExplainApplication.getInstance().resources.getQuantityString(
                R.plurals.pdf_import_limit_text_3, deltaPages, PdfImportViewModel.MAX_IMPORT_PAGES, existingPages - PdfImportViewModel.MAX_IMPORT_PAGES
            )
        }
    } else {
        // null tells the caller that no limit message is needed.
        null
    }

}

fun createDocumentPuppet(pageIndex: Int, asset: MCDocumentAsset, scale: Float): IGraphicPuppet<*>? {
    val project = ActivityInterfaceProvider.getInstance().project as Project
    val assetManager = project.assetManager
    val documentFile = File(assetManager.getAssetPath(asset))
    // The document is opened only for the factory call and closed right after it, whether or not a
    // puppet came back.
    with(DocumentRadaee(documentFile)) {
        open()
        val reportImagePuppet = PuppetFactory.createDocumentPuppet(assetManager, asset, pageIndex, this)
        close()
        if (reportImagePuppet != null && ApplicationPreferences.getInstance().isPDFShadowOn) {
            val shadow = reportImagePuppet.shadow
            // The radius is 19 times the scale, truncated to a whole number. For example, a scale
            // of 1.5 gives 28.5, which becomes 28.0.
            shadow.mRadius = (19 * scale).toInt().toFloat()
            shadow.mIsVisible = true
            // The edited shadow is assigned back through the property setter.
            reportImagePuppet.shadow = shadow
        }
        return reportImagePuppet
    }
}

/**
 * Returns 0 when access is denied or when the slide, canvas or document-puppet entry is absent.
 */
fun countDocumentPuppets(currSlide: ISlide?, accessDenied: Boolean): Int {
    if (accessDenied) return 0
    else {
        val pagesCount: Int = currSlide?.canvas?.allGraphicPuppets?.get(IDocumentPuppet::class.java)?.filter {
            !it.isDirty
        }?.size ?: 0
        return pagesCount.toInt()
    }
}
